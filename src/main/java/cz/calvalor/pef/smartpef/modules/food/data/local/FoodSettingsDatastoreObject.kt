/*
 * Holds the user's food filter choices, defaulting to the Student person type and to empty food
 * type, facility and allergen id lists.
 */
package cz.calvalor.pef.smartpef.modules.food.data.local

import cz.calvalor.pef.smartpef.modules.food.data.local.enums.PersonTypes

data class FoodSettingsDatastoreObject(
    var selectedPersonTypeId: Int = PersonTypes.Student.id,
    val selectedFoodTypeIds: MutableList<Int> = mutableListOf(),
    val selectedFacilityIds: MutableList<Int> = mutableListOf(),
    val selectedAllergenIds: MutableList<Int> = mutableListOf(),
)
