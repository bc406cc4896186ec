package cz.calvalor.pef.smartpef.modules.todo.adapters

import cz.calvalor.pef.smartpef.modules.todo.model.TodoTask

interface OnTaskCheckedChangedListener {
    /**
     * Receives the task's new completion state after the checkbox animation ends.
     */
    fun checkedChanged(task : TodoTask, checked : Boolean)
}
