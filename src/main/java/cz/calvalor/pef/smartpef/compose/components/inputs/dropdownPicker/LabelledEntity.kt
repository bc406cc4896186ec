/*
 * Declares an abstract entity with a mutable label and item id.
 */
package cz.calvalor.pef.smartpef.compose.components.inputs.dropdownPicker

abstract class LabelledEntity(var label: String, var itemId: String) {
    abstract fun setAttributesOfLabeledEntity()
}
