/*
 * Declares the mutable study-field properties that the request and response data classes both
 * override.
 */
package cz.calvalor.pef.smartpef.modules.study.parts.studyfields

abstract class StudyFieldAbstract {
    abstract var name: String?
    abstract var nameEn: String?
    abstract var shortCode: String?
    abstract var studyType: String?
    abstract var type: String?
    abstract var assistantsIds: List<Int>
}
