/*
 * Scenario summary: localized attributes, location count and optional title image URL.
 */
package cz.calvalor.pef.smartpef.modules.onBoarding.data.model.mobile

import cz.calvalor.pef.smartpef.modules.onBoarding.data.model.ScenarioLocalizedAttributesDTO
import java.util.HashMap

/**
 * Carries only the number of locations, not the locations themselves.
 */
data class ScenarioMobileResponse(
    val id: Int,
    val localizedAttributes: HashMap<String, ScenarioLocalizedAttributesDTO>,
    val locationCount: Int,
    val titleImageUrl: String?
)
