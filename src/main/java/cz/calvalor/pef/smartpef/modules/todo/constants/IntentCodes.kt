/*
 * Distinct integer codes, one each for an added task, task detail and task editing.
 */
package cz.calvalor.pef.smartpef.modules.todo.constants

object IntentCodes {

    const val CODE_ADDED_TASK = 100

    const val CODE_TASK_DETAIL = 300

    const val CODE_EDIT_TASK = 900
}
