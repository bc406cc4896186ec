/*
 * Compact location entry within a scenario detail: id, localized attributes, position and type
 * identifiers, with no images, URLs or question.
 */
package cz.calvalor.pef.smartpef.modules.onBoarding.data.model.mobile

import cz.calvalor.pef.smartpef.modules.onBoarding.data.model.Position
import cz.calvalor.pef.smartpef.modules.onBoarding.data.model.ScenarioLocalizedAttributesDTO
import java.util.HashMap

/**
 * Not Serializable, unlike LocationMobileResponse.
 */
data class ScenarioLocationMobileResponse(
    val id: Int,
    val localizedAttributes: HashMap<String, ScenarioLocalizedAttributesDTO>,
    val position: Position,
    val type: String,
    val typeId: String
)
