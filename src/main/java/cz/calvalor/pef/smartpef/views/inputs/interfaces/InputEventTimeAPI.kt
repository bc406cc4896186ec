/*
 * Defines an event time input that can start blank for a new event or be prefilled with date,
 * start and end times and iteration count, then read back.
 */
package cz.calvalor.pef.smartpef.views.inputs.interfaces

interface InputEventTimeAPI {

    fun initViewForAdd()

    fun initViewForEdit(date: Long, startTime: String, endTime: String, numberOfIterations: Int)

    fun getDate(): Long

    fun getDay(): String

    fun getStartTime(): String

    fun getEndTime(): String

    fun getIteration(): Int

}
