/*
 * Defines a single text field that can be set, read and given or cleared of an error.
 */
package cz.calvalor.pef.smartpef.views.inputs.interfaces

interface InputTextViewAPI {

    fun setText(text: String)

    fun getText(): String

    fun showErrorMessage(text: String)

    fun hideErrorMessage()
}
