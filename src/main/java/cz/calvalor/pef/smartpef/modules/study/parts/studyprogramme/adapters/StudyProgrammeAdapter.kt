/*
 * Shows study programmes as a list of rows and hands the tapped programme's id back to whoever
 * started the hosting activity. Each row shows the name chosen by StudyUtils.getLanguageText from
 * the name and English name, plus the short code. A tap puts the id under the extra key "id", sets
 * RESULT_OK and finishes the activity.
 */
package cz.calvalor.pef.smartpef.modules.study.parts.studyprogramme.adapters

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.architecture.adapter.BaseRecyclerViewAdapter
import cz.calvalor.pef.smartpef.architecture.viewholder.BaseViewHolder
import cz.calvalor.pef.smartpef.modules.study.parts.studyprogramme.database.model.StudyProgrammeResponse
import cz.calvalor.pef.smartpef.modules.study.utils.StudyUtils
import cz.calvalor.pef.smartpef.views.ProgrammeRowView

class StudyProgrammeAdapter(
    private val activity: Activity,
    private var items: List<StudyProgrammeResponse>
):  BaseRecyclerViewAdapter<StudyProgrammeResponse>()
{
    inner class StudyProgrammeListViewHolder(view: View): BaseViewHolder(view){
        var programmeView: ProgrammeRowView = view.findViewById(R.id.programmeView)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return StudyProgrammeListViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.study_programme_list_row, parent, false)
        )
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val item = items[position]

        // The cast holds because onCreateViewHolder only ever creates StudyProgrammeListViewHolder
        // instances.
        val viewHolder = holder as StudyProgrammeListViewHolder
        viewHolder.programmeView.setProgrammeName(StudyUtils.getLanguageText(item.name, item.nameEn))
        viewHolder.programmeView.setProgrammeCode(item.shortCode)

        viewHolder.programmeView.setOnClickListener {
            val resultIntent = Intent()
            // The position is read again at click time from holder.adapterPosition instead of the
            // bound position, so the id follows the row's current place in items.
            resultIntent.putExtra("id", items[holder.adapterPosition].id)
            activity.setResult(Activity.RESULT_OK, resultIntent)
            activity.finish()
        }
    }
}
