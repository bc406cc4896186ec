/*
 * Request body for setAudiences, carrying the audience ids to send.
 */
package cz.calvalor.pef.smartpef.modules.warnings.communication.models

class UserAudienceRequest(
    val audienceIds: List<Int>
)
