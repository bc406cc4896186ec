/*
 * Lists the study department's closed hours and assistant pauses in one RecyclerView, with each
 * row shown by a RestrictionPauseItemView. Binding checks which RestrictionPauseItem subtype is at
 * the position. Closed hours supply a from time, a to time and a reason. Pauses supply a start
 * time, a duration and an optional note. Both kinds get the same orange label color, and tapping a
 * row toggles its hidden text.
 */
package cz.calvalor.pef.smartpef.modules.study.parts.reservationDate.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.architecture.adapter.BaseRecyclerViewAdapter
import cz.calvalor.pef.smartpef.architecture.viewholder.BaseViewHolder
import cz.calvalor.pef.smartpef.modules.study.parts.reservationDate.RestrictionPauseItem
import cz.calvalor.pef.smartpef.modules.study.parts.reservationDate.view.RestrictionPauseItemView

class RestrictionsPausesAdapter(private val context: Context, private val timeSlots: List<RestrictionPauseItem>) : BaseRecyclerViewAdapter<RestrictionPauseItem>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val view =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.restriction_pause_row_view, parent, false)
        return RestrictionPauseItemViewHolder(view)
    }

    override fun getItemCount() = timeSlots.size

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val viewHolder = holder as RestrictionPauseItemViewHolder
        viewHolder.restrictionPauseItemView.setLabelColor(R.color.accentOrangeDark)

        // The listener is set again on every bind, and setOnClickListener replaces the previous
        // one, so a recycled view never holds two listeners.
        viewHolder.restrictionPauseItemView.setOnClickListener {
            holder.restrictionPauseItemView.switchHiddenText()
        }

        // An item of any other subtype gets only the color and the listener, so its titles keep
        // whatever they were set to earlier.
        if(timeSlots[position] is RestrictionPauseItem.StudyClosedHoursResponse){
            val item = timeSlots[position] as RestrictionPauseItem.StudyClosedHoursResponse

            viewHolder.restrictionPauseItemView.setTimeTitle(
                item.timeFrom,
                item.timeTo
            )
            viewHolder.restrictionPauseItemView.setDescTitle(item.closedHoursReason?.reason!!)

        }else if (timeSlots[position] is RestrictionPauseItem.AssistantPausesResponse){
            val item = timeSlots[position] as RestrictionPauseItem.AssistantPausesResponse

            // Pauses give a start time and a duration instead of an end time.
            viewHolder.restrictionPauseItemView.setTimeTitle(item.startTime, item.duration)
            // A pause without a note shows an empty description.
            viewHolder.restrictionPauseItemView.setDescTitle(item.note ?: "")
        }
    }

    class RestrictionPauseItemViewHolder(view: View) : BaseViewHolder(view) {
        val restrictionPauseItemView: RestrictionPauseItemView = view.findViewById(R.id.restrictionPauseView)
    }
}
