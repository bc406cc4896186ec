/*
 * Study-field data class that adds queueDemandsIds; both id lists default to empty lists when
 * omitted, while the nullable text properties have no defaults.
 */
package cz.calvalor.pef.smartpef.modules.study.parts.studyfields

data class StudyFieldRequest(
    override var assistantsIds: List<Int> = ArrayList(),
    override var name: String?,
    override var nameEn: String?,
    override var shortCode: String?,
    override var studyType: String?,
    override var type: String?,
    var queueDemandsIds: List<Int> = ArrayList()
) : StudyFieldAbstract()
