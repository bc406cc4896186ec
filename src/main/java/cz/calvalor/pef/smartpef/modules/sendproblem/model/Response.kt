/*
 * Mutable status record; lastUpdate defaults to 0.0 and the others to null.
 */
package cz.calvalor.pef.smartpef.modules.sendproblem.model

data class Response(
    var lastUpdate: Double = 0.0,
    var message: String? = null,
    var state: String? = null,
    var isSolved: Boolean? = null
)
