/*
 * Fields that every study programme model must expose as mutable, non-null strings.
 */
package cz.calvalor.pef.smartpef.modules.study.parts.studyprogramme.database.model

abstract class StudyProgrammeAbstract {
    abstract var name: String
    abstract var nameEn: String
    abstract var shortCode: String
    abstract var type: String
    abstract var studyType: String
}
