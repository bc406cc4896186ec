/*
 * Request body for creating a report. Every field has a default, so a no-argument instance can be
 * built.
 */
package cz.calvalor.pef.smartpef.modules.sendproblem.model

data class ProblemRequest(
    var archived: Boolean = false,
    var description: String? = null,
    var location: String? = null,
    var photosCount: Int = 0,
    var response: String? = null,
    var state: String? = null,
    var target: String? = null,
    var type: String? = null
)
