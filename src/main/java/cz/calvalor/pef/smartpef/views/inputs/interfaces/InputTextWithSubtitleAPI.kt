/*
 * Defines a text field with a subtitle that can be set, read and given or cleared of an error.
 */
package cz.calvalor.pef.smartpef.views.inputs.interfaces

interface InputTextWithSubtitleAPI {

    fun setEditText(text: String)

    fun getEditText(): String

    fun showErrorMessage(text: String)

    fun hideErrorMessage()
}
