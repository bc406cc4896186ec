/*
 * Answer option identified by id, with string-keyed localized attributes.
 */
package cz.calvalor.pef.smartpef.modules.onBoarding.data.model.mobile

import cz.calvalor.pef.smartpef.modules.onBoarding.data.model.TestAnswerLocalizedAttributesDTO
import java.io.Serializable
import java.util.HashMap

/**
 * Java serialization also needs the map's attribute values to be serializable.
 */
data class TestAnswerMobileResponse(
    val id: Int,
    val localizedAttributes: HashMap<String, TestAnswerLocalizedAttributesDTO>
) : Serializable
