package cz.calvalor.pef.smartpef.modules.todo.constants

/**
 * Constants for passing data in intent
 */
object IntentConstants {

    /**
     * Keys used to put and read intent extras; sender and receiver must use the same key.
     */
    const val SHOW_TAB_EXTRA = "TAB_OPTION"

    const val REMOVE_TASK = "remove_task"

    const val TASK_ID = "task_id"
}
