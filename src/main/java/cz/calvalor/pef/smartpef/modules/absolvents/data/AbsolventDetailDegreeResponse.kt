/*
 * Holds one degree entry from a detail response; the conversion keeps its id and value and drops
 * order.
 */
package cz.calvalor.pef.smartpef.modules.absolvents.data

data class AbsolventDetailDegreeResponse(
    val id: Int,
    val order: Int,
    val value: String,
) {

    fun asDegreeResponse() = AbsolventsDegreeResponse(
        id = id,
        value = value
    )
}
