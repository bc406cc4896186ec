/*
 * Outgoing study problem payload: every shared field defaults to null and queueItemsIds to an
 * empty list, so callers set only what they send.
 */
package cz.calvalor.pef.smartpef.modules.study.parts.problems.model

data class StudyProblemItemRequest (

        override var code: String? = null,
        override var defaultTime: Int? = null,
        override var description: String? = null,
        override var descriptionEn: String? = null,
        override var name: String? = null,
        override var nameEn: String? = null,
        override var shortCode: String? = null,
        var queueItemsIds: List<Int> = ArrayList<Int>()
        ) : StudyProblemItemAbstract()
