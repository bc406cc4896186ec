package cz.calvalor.pef.smartpef.modules.todo.holders

import android.view.View

import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.architecture.viewholder.BaseViewHolder
import cz.calvalor.pef.smartpef.modules.todo.views.TaskRowView

open class TodoBasicListRowViewHolder(view: View): BaseViewHolder(view) {

    /**
     * Non-null type: a layout without taskContent throws when the holder is built.
     */
    var content: TaskRowView = view.findViewById(R.id.taskContent)

}
