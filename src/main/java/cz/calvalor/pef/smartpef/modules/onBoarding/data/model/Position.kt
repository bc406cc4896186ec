/*
 * Serializable coordinate pair with an id and an order value.
 */
package cz.calvalor.pef.smartpef.modules.onBoarding.data.model

import java.io.Serializable

data class Position(
    val id: Int,
    val lat: Double,
    val lon: Double,
    val order: Double
) : Serializable
