/*
 * Holds a food court record; only id has a default, so callers must pass every other field.
 */
package cz.calvalor.pef.smartpef.common.deprecatedDependencies.model

data class FoodCourtEntity(
    var id: Long? = null,
    var name: String?,
    var foodCourtKey: String?,
    var enabled: Int?,
    var order: Int?,
    var graph: Int?
)
