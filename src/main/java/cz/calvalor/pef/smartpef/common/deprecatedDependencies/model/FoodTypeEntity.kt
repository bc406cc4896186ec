/*
 * Holds a food type record that pairs a numeric type id with a name; all of its fields are
 * nullable.
 */
package cz.calvalor.pef.smartpef.common.deprecatedDependencies.model

data class FoodTypeEntity(
    var id: Long? = null,
    var typeId: Int? = null,
    var name: String? = null,

    )
