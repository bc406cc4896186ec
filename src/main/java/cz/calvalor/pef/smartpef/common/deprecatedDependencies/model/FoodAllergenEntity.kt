/*
 * Holds one allergen record; enabled is an Int flag that defaults to 0 and can be read through
 * toBoolValue.
 */
package cz.calvalor.pef.smartpef.common.deprecatedDependencies.model

data class FoodAllergenEntity(
    var id: Long? = null,
    var allergenId: Int? = null,
    var enabled: Int? = 0,
    var name: String? = null,

    )
