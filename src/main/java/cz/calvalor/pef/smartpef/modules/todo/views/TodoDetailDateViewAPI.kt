package cz.calvalor.pef.smartpef.modules.todo.views

import cz.calvalor.pef.smartpef.modules.todo.model.TodoTask

interface TodoDetailDateViewAPI  {
    /**
     * Fills the view's date, time and notification rows from one task.
     */
    fun setValues(task: TodoTask)
}
