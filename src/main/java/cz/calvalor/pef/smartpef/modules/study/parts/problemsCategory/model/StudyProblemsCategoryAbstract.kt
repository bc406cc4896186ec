/*
 * Requires subclasses to expose mutable code, name, English name and type strings.
 */
package cz.calvalor.pef.smartpef.modules.study.parts.problemsCategory.model

abstract class StudyProblemsCategoryAbstract {
    abstract var code: String
    abstract var name: String
    abstract var nameEn: String
    abstract var type: String
}
