/*
 * Shows a day's free time slots as tappable rows, and tapping a row ends the hosting activity with
 * a result. onCreateViewHolder inflates a row holding an AppointmentItemView. onBindViewHolder
 * fills that row from the slot at its position and attaches the click handler, and getItemCount
 * limits positions to the size of the slot list. The day comes from the constructor's date, so
 * every row returns the same day with its own start and end times.
 */
package cz.calvalor.pef.smartpef.modules.study.parts.reservationDate.adapter

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.architecture.adapter.BaseRecyclerViewAdapter
import cz.calvalor.pef.smartpef.architecture.viewholder.BaseViewHolder
import cz.calvalor.pef.smartpef.modules.study.parts.reservationDate.model.FreeTimeSlot
import cz.calvalor.pef.smartpef.modules.study.parts.reservationDate.model.LocalTime
import cz.calvalor.pef.smartpef.modules.study.parts.reservationDate.view.AppointmentItemView
import cz.calvalor.pef.smartpef.modules.study.utils.StudyDateAndTimeUtils

import java.util.Date

/**
 * The activity is the one whose result is set and which is finished on tap; date is used only to
 * format the day put into the result.
 */
class FreeTimeSlotsAdapter(private val activity: Activity, private val timeSlots: List<FreeTimeSlot>, private val date: Date) : BaseRecyclerViewAdapter<LocalTime>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val view =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.appointment_row_view, parent, false)
        return FreeTimeSlotItemViewHolder(view)
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val item = timeSlots[position]

        // The cast holds because onCreateViewHolder creates only FreeTimeSlotItemViewHolder
        // instances.
        val viewHolder = holder as FreeTimeSlotItemViewHolder

        viewHolder.appointmentItemView.setLabelColor(R.color.colorPrimary)
        viewHolder.appointmentItemView.setTimeTitle(item)

        // Returns the chosen slot and day to the calling activity
        viewHolder.appointmentItemView.setOnClickListener {
            val resultIntent = Intent()
            // Start and end are turned into strings by the same utility, so the caller reads both
            // times in one format under these keys, next to the day string.
            resultIntent.putExtra(
                "study_date_selection_time_from_intent_code",
                StudyDateAndTimeUtils.localTimeToString(item.startOfFreeSlot)
            )
            resultIntent.putExtra(
                "study_date_selection_time_to_intent_code",
                StudyDateAndTimeUtils.localTimeToString(item.endOfFreeSlot)
            )
            resultIntent.putExtra(
                "study_date_selection_date_intent_code",
                StudyDateAndTimeUtils.getStringRequestDayDate(date)
            )

            // The result is set before finish so that it reaches the caller with RESULT_OK and
            // this intent; the activity then closes.
            activity.setResult(Activity.RESULT_OK, resultIntent)
            activity.finish()
        }
    }

    override fun getItemCount() = timeSlots.size

    class FreeTimeSlotItemViewHolder(view: View) : BaseViewHolder(view) {
        val appointmentItemView: AppointmentItemView = view.findViewById(R.id.appointmentItemView)
    }
}
