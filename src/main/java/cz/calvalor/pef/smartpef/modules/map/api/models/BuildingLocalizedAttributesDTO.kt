/*
 * Text attributes for a building, stored per string key in BuildingResponse; faculty alone may be
 * null.
 */
package cz.calvalor.pef.smartpef.modules.map.api.models

import java.io.Serializable

data class BuildingLocalizedAttributesDTO(
    val description: String,
    val faculty: String?,
    val name: String
) : Serializable
