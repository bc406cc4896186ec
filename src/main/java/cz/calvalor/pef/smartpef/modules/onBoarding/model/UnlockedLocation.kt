package cz.calvalor.pef.smartpef.modules.onBoarding.model

/**
 * All fields default to null, so an instance can be created without arguments.
 */
data class UnlockedLocation(
    var id: Int? = null,
    var locations: List<Int>? = null,
    var testsDone: List<Int>? = null,
)
