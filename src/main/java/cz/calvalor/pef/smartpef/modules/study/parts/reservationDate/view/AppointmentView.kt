/*
 * Shows one day's bookable appointment times. setFreeSlots cuts each assistant's free ranges into
 * 15-minute segments. It drops segments that overlap a pause or closed hours applying to that
 * assistant or to everyone, and when the date is today it also drops segments that have already
 * started. While checking overlaps it collects the relevant restrictions into a shared list, which
 * setRestrictionsAndPauses then sorts and displays. Both lists are sorted by start hour and minute
 * before they reach their adapters. setOpeningTime only fills the opening-hours label.
 */
package cz.calvalor.pef.smartpef.modules.study.parts.reservationDate.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.databinding.AppointmentViewLayoutBinding
import cz.calvalor.pef.smartpef.modules.study.activity.DateSelectionActivity
import cz.calvalor.pef.smartpef.modules.study.parts.reservationDate.RestrictionPauseItem
import cz.calvalor.pef.smartpef.modules.study.parts.reservationDate.adapter.FreeTimeSlotsAdapter
import cz.calvalor.pef.smartpef.modules.study.parts.reservationDate.adapter.RestrictionsPausesAdapter
import cz.calvalor.pef.smartpef.modules.study.parts.reservationDate.model.FreeTimeSlot
import cz.calvalor.pef.smartpef.modules.study.parts.reservationDate.model.FreeTimeSlotsResponse
import cz.calvalor.pef.smartpef.modules.study.parts.reservationDate.model.LocalTime
import cz.calvalor.pef.smartpef.modules.study.utils.StudyDateAndTimeUtils
import java.util.Calendar
import java.util.Date

/**
 * Must be placed inside a DateSelectionActivity, because the slot adapter receives the context
 * cast to that type.
 */
class AppointmentView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding: AppointmentViewLayoutBinding =
        AppointmentViewLayoutBinding.inflate(LayoutInflater.from(context), this, true)

    private val freeTimeSlotsRV = binding.availableRV
    private val freeTimeSlotsEmptyDesc = binding.availableEmptyDesc
    private val restrictionTitle = binding.restrictionTitle
    private val restrictionRV = binding.restrictionRV
    /**
     * Captured once at construction, so "today" in isStartTimeAfterCurrentTime means the day the
     * view was created, not the day setFreeSlots runs.
     */
    private val todayDateCalendar = Calendar.getInstance()
    /**
     * Filled as a side effect of restrictionTimeConflict and cleared at the start of each
     * setFreeSlots call. The contains check keeps it from holding the same item twice.
     */
    private val restrictions = mutableListOf<RestrictionPauseItem>()

    init {
        freeTimeSlotsRV.layoutManager = LinearLayoutManager(context)
        restrictionRV.layoutManager = LinearLayoutManager(context)
    }

    fun setOpeningTime(from: String, to: String) {
        binding.tvOpenTime.text = resources.getString(R.string.study_date_selection_opening_time, from, to)
    }

    fun setFreeSlots(
        freeTimeSlotsResponse: MutableList<FreeTimeSlotsResponse>,
        restrictionsPauses: List<RestrictionPauseItem>?,
        date: Date) {

        // Clearing first keeps restrictions from a previous date off screen. On the empty branch
        // this also makes setRestrictionsAndPauses hide the restriction section.
        restrictions.clear()

        if (freeTimeSlotsResponse.isEmpty()) {
            freeTimeSlotsRV.visibility = View.GONE

            freeTimeSlotsEmptyDesc.visibility = View.VISIBLE

            setRestrictionsAndPauses()
        }

        else {
            val segregatedFreeTimeSlotRequests = mutableListOf<FreeTimeSlot>()
            freeTimeSlotsResponse.forEach { response: FreeTimeSlotsResponse ->
                response.freeTimeSlots.forEach { slot ->
                    val startTime = Calendar.getInstance()
                    // Calendar.getInstance carries today's date and the current seconds, and only
                    // hour and minute are overwritten. Start and end therefore share a day, and
                    // comparisons work within it.
                    startTime.set(Calendar.HOUR_OF_DAY, slot.startOfFreeSlot!!.hour!!)
                    startTime.set(Calendar.MINUTE, slot.startOfFreeSlot!!.minute!!)

                    val segregatedFreeTimeEnd = Calendar.getInstance()
                    segregatedFreeTimeEnd.set(Calendar.HOUR_OF_DAY, slot.endOfFreeSlot!!.hour!!)
                    segregatedFreeTimeEnd.set(Calendar.MINUTE, slot.endOfFreeSlot!!.minute!!)

                    // Split the free slot into 15-minute segments
                    while (startTime.before(segregatedFreeTimeEnd)) {
                        val hour = startTime.get(Calendar.HOUR_OF_DAY)
                        val minute = startTime.get(Calendar.MINUTE)
                        startTime.add(Calendar.MINUTE, 15)
                        // A segment must fit entirely. For example, a 9:00–9:40 range yields
                        // 9:00–9:15 and 9:15–9:30; then 9:30 plus 15 is 9:45, which is past 9:40,
                        // so the 10-minute remainder is dropped. A segment ending exactly at the
                        // range end is kept because after is strict.
                        if (startTime.after(segregatedFreeTimeEnd)) break
                        // The first LocalTime is the time after the 15-minute step, and the second
                        // is the segment's own beginning, read before the step.
                        val segregatedFreeTimeSlot = FreeTimeSlot(
                            LocalTime(startTime.get(Calendar.HOUR_OF_DAY), startTime.get(Calendar.MINUTE), 0, 0),
                            LocalTime(hour, minute, 0, 0)
                        )
                        // The conflict check runs first on every segment, so restrictions are
                        // collected even for segments later rejected as already past. The
                        // response's assistant id must be non-null here.
                        if (!restrictionTimeConflict(segregatedFreeTimeSlot, restrictionsPauses, response.assistantId!!) && isStartTimeAfterCurrentTime(segregatedFreeTimeSlot, date)) {
                            segregatedFreeTimeSlotRequests.add(segregatedFreeTimeSlot)
                        }
                    }
                }
            }

            if (segregatedFreeTimeSlotRequests.isEmpty()) {
                freeTimeSlotsRV.visibility = View.GONE
                freeTimeSlotsEmptyDesc.visibility = View.VISIBLE
            }
            else {
                freeTimeSlotsRV.visibility = View.VISIBLE
                freeTimeSlotsEmptyDesc.visibility = View.GONE
                // Segments from several assistants interleave, hence the sort. Segments with equal
                // times from different assistants are all kept.
                freeTimeSlotsRV.adapter = FreeTimeSlotsAdapter((context as DateSelectionActivity), sortFreeTimeSlotsByStartTime(segregatedFreeTimeSlotRequests), date)
            }

            setRestrictionsAndPauses()
        }
    }

    private fun restrictionTimeConflict(
        segregatedFreeTimeSlot: FreeTimeSlot,
        restrictionsPauses: List<RestrictionPauseItem>?,
        assistantId: Int
    ): Boolean {

        // Returns true at the first restriction that overlaps the segment and applies to this
        // assistant or to all. Later items are then not scanned for this segment, though other
        // segments still reach them.
        restrictionsPauses?.forEach { item ->
            var startTime = ""
            var endTime = ""
            var assistantResponse: RestrictionPauseItem.AssistantPausesResponse? = null
            var studyHoursResponse: RestrictionPauseItem.StudyClosedHoursResponse? = null
            // -1 marks a restriction without an assistant, which applies to every assistant.
            var restrictionAssistantId = -1

            var isConflict = false

            val segregatedFreeTimeStart = StudyDateAndTimeUtils.getTimeSlot(segregatedFreeTimeSlot.startOfFreeSlot!!.hour!!, segregatedFreeTimeSlot.startOfFreeSlot!!.minute!!)
            val segregatedFreeTimeEnd = StudyDateAndTimeUtils.getTimeSlot(segregatedFreeTimeSlot.endOfFreeSlot!!.hour!!, segregatedFreeTimeSlot.endOfFreeSlot!!.minute!!)

            when (item) {
                is RestrictionPauseItem.AssistantPausesResponse -> {
                    assistantResponse = item
                    restrictionAssistantId = assistantResponse!!.assistantId ?: -1
                    startTime = assistantResponse.startTime!!
                    // Pauses store a start string and a duration, so their end is derived with
                    // getEndTime.
                    endTime = StudyDateAndTimeUtils.getEndTime(assistantResponse.startTime!!, assistantResponse.duration!!)
                }

                is RestrictionPauseItem.StudyClosedHoursResponse -> {
                    studyHoursResponse = item
                    restrictionAssistantId = studyHoursResponse!!.assistantId
                        ?: -1
                    startTime = StudyDateAndTimeUtils.getTimeSlot(
                        studyHoursResponse.timeFrom!!.hour!!,
                        studyHoursResponse.timeFrom!!.minute!!
                    )
                    endTime = StudyDateAndTimeUtils.getTimeSlot(
                        studyHoursResponse.timeTo!!.hour!!,
                        studyHoursResponse.timeTo!!.minute!!
                    )
                }
            }

            // This is an open-interval overlap test on the time strings. A segment 10:00–10:15 and
            // a pause starting at 10:15 only touch, so they do not conflict. The string comparison
            // relies on getTimeSlot and getEndTime producing text that sorts like times.
            if ((segregatedFreeTimeEnd > startTime) && (segregatedFreeTimeStart < endTime)) {
                isConflict = true
            }

            // A conflict with another assistant's restriction falls through both branches, so it
            // is neither counted nor listed.
            if (isConflict && (assistantId == restrictionAssistantId) || (isConflict && (restrictionAssistantId == -1))) {
                if (!restrictions.contains(item)) {
                    restrictions.add(item)
                }
                return true
            }

            else if ((assistantId == restrictionAssistantId) || (restrictionAssistantId == -1)) {
                // Restrictions of this assistant, or of all assistants, are listed even when this
                // segment does not overlap them.
                if (!restrictions.contains(item)) {
                    restrictions.add(item)
                }
            }
        }

        return false
    }

    private fun isStartTimeAfterCurrentTime(segregatedFreeTimeSlot: FreeTimeSlot, slotsDate: Date): Boolean {

        // Other dates, including past ones, pass without filtering.
        if (StudyDateAndTimeUtils.isSameDay(todayDateCalendar.time, slotsDate)) {
            val segregatedFreeTimeStart = Calendar.getInstance()
            segregatedFreeTimeStart.set(Calendar.HOUR_OF_DAY, segregatedFreeTimeSlot.startOfFreeSlot!!.hour!!)
            segregatedFreeTimeStart.set(Calendar.MINUTE, segregatedFreeTimeSlot.startOfFreeSlot!!.minute!!)
            // Compares against the clock read at call time, not against todayDateCalendar.
            return (segregatedFreeTimeStart.timeInMillis >= Calendar.getInstance().timeInMillis)
        }
        return true
    }

    private fun setRestrictionsAndPauses() {
        if (restrictions.isNotEmpty()) {
            restrictionRV.visibility = View.VISIBLE
            restrictionTitle.visibility = View.VISIBLE
            // Sorts the shared restrictions list in place before handing it to the adapter.
            restrictionRV.adapter = RestrictionsPausesAdapter(context, sortRestrictionsAndPausesByStartTime(restrictions))
        }

        else {
            restrictionRV.visibility = View.GONE
            restrictionTitle.visibility = View.GONE
        }
    }

    private fun sortFreeTimeSlotsByStartTime(freeTimeSlots: MutableList<FreeTimeSlot>): MutableList<FreeTimeSlot> {
        // compareBy orders a null hour or minute before any number.
        freeTimeSlots.sortWith(compareBy<FreeTimeSlot> { it.startOfFreeSlot?.hour }
            .thenBy { it.startOfFreeSlot?.minute })
        return freeTimeSlots
    }

    private fun sortRestrictionsAndPausesByStartTime(restrictionsPauses: MutableList<RestrictionPauseItem>): MutableList<RestrictionPauseItem> {
        restrictionsPauses.sortWith(
            compareBy<RestrictionPauseItem> {
                // Assumes every item is one of these two subtypes; any other type would fail the
                // cast below.
                if (it is RestrictionPauseItem.StudyClosedHoursResponse) {
                    it.timeFrom?.hour
                } else {
                    // Pause start times are strings, so the hour and minute are read through
                    // getHour and getMinute.
                    StudyDateAndTimeUtils.getHour((it as RestrictionPauseItem.AssistantPausesResponse).startTime!!)
                }
            }
            .thenBy {
                if (it is RestrictionPauseItem.StudyClosedHoursResponse) {
                    it.timeFrom?.minute
                } else {
                    StudyDateAndTimeUtils.getMinute((it as RestrictionPauseItem.AssistantPausesResponse).startTime!!)
                }
            }
        )
        return restrictionsPauses
    }
}
