/*
 * Defines a to-do time input with an optional task date-time, a whole-day flag and an optional
 * notification date-time, for adding or editing.
 */
package cz.calvalor.pef.smartpef.views.inputs.interfaces

interface InputToDoTimeAndNotificationAPI {

    fun initViewForAdd()

    fun initViewForEdit(taskDatetime: Long?, isWholeDay: Boolean, notificationDateTime: Long?)

    fun getDateTime(): Long?

    fun isWholeDay(): Boolean

    fun getNotificationDateTime(): Long?

}
