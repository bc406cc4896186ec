package cz.calvalor.pef.smartpef.modules.todo.holders

import android.view.View
import android.widget.TextView

import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.architecture.viewholder.BaseHeader

class TodoBaseHeaderListRowViewHolder(view: View) : TodoBasicListRowViewHolder(view), BaseHeader {
    /**
     * Looked up once at construction, so the row layout must contain headerText.
     */
    override var header: TextView = view.findViewById(R.id.headerText)
}
