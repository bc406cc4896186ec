/*
 * Body of both warnings/user/ calls: the user's current audience list.
 */
package cz.calvalor.pef.smartpef.modules.warnings.communication.models

import cz.calvalor.pef.smartpef.modules.news.data.AudienceResponse

data class MobileUserWarningResponse(
    val audience: List<AudienceResponse>,
)
