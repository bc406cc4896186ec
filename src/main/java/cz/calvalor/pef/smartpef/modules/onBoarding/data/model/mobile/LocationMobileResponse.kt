/*
 * Value holder for one location: images, string-keyed localized attributes, position, type ids,
 * optional model and link URLs, and an optional test question.
 */
package cz.calvalor.pef.smartpef.modules.onBoarding.data.model.mobile

import cz.calvalor.pef.smartpef.modules.onBoarding.data.model.LocationLocalizedAttributesDTO
import cz.calvalor.pef.smartpef.modules.onBoarding.data.model.Position
import java.io.Serializable
import java.util.HashMap

/**
 * Java serialization of an instance also needs every nested value, such as question and the map
 * values, to be serializable.
 */
data class LocationMobileResponse(
    val id: Int,
    val imageUrls: List<String>,
    val localizedAttributes: HashMap<String, LocationLocalizedAttributesDTO>,
    val modelUrl: String?,
    val position: Position,
    val question: TestQuestionMobileResponse?,
    val scanningTypeId: String,
    val type: String,
    val typeId: String,
    val url: String?
) : Serializable
