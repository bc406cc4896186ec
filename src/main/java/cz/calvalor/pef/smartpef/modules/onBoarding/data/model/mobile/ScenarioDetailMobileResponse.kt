/*
 * Scenario detail holding its string-keyed localized attributes, optional images and the full list
 * of its locations.
 */
package cz.calvalor.pef.smartpef.modules.onBoarding.data.model.mobile

import cz.calvalor.pef.smartpef.modules.onBoarding.data.model.ScenarioLocalizedAttributesDTO
import java.util.HashMap

/**
 * imageUrls may be null here, so callers must check it before use.
 */
data class ScenarioDetailMobileResponse(
    val id: Int,
    val imageUrls: List<String>?,
    val localizedAttributes: HashMap<String, ScenarioLocalizedAttributesDTO>,
    val locations: List<ScenarioLocationMobileResponse>
)
