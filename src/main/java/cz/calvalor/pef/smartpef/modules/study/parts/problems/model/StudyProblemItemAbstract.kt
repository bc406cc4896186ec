/*
 * Nullable fields shared by the request and the response model, so code can handle either through
 * one type.
 */
package cz.calvalor.pef.smartpef.modules.study.parts.problems.model

abstract class StudyProblemItemAbstract() {
    abstract var code: String?
    abstract var defaultTime: Int?
    abstract var description: String?
    abstract var descriptionEn: String?
    abstract var name: String?
    abstract var nameEn: String?
    abstract var shortCode: String?
}
