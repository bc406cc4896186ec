/*
 * Mutable data record for one reported problem, which sendProblems returns wrapped in a
 * CommunicationResult.
 */
package cz.calvalor.pef.smartpef.modules.sendproblem.model

/**
 * Every property has a default, so an instance can be built with no arguments.
 */
data class ProblemResponse(
    var archived: Boolean = false,
    var created: Long? = null,
    var description: String? = null,
    var firebaseId: String? = null,
    var id: Int = 0,
    var lastUpdate: Long? = null,
    var location: String? = null,
    var number: Int? = null,
    var photosCount: Int = 0,
    var response: String? = null,
    var state: String? = null,
    var target: String? = null,
    var type: String? = null
)
