/*
 * Mutable task holder; numeric fields default to 0 and text fields to null.
 */
package cz.calvalor.pef.smartpef.modules.faq.data.model

data class Task(
    var name: String? = null,
    var id: Long = 0L,
    var description: String? = null,
    var dueDateTime: Long = 0L,
    var serverID: Long = 0L,
    var questionID: Long = 0L
)
