/*
 * Defines a name input paired with a type selection, read back as an integer id, with error
 * display.
 */
package cz.calvalor.pef.smartpef.views.inputs.interfaces

interface InputSpinnerTextAPI {

    fun initViewForEdit(name: String, type: Int)

    fun getNameText(): String

    fun getSelectedTypeId(): Int

    fun showErrorMessage(text: String)

    fun hideErrorMessage()
}
