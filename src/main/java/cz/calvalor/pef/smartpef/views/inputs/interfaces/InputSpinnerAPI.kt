/*
 * Defines a dropdown input that is filled with items, selected by item or by index, and read back.
 */
package cz.calvalor.pef.smartpef.views.inputs.interfaces

interface InputSpinnerAPI {

    fun setInitItem(item: String)

    fun setItems(items: ArrayList<String>)

    fun setPositionByItem(item: String)

    fun setPositionByPosition(position: Int)

    fun getSelectedItem(): String
}
