/*
 * Describes one faculty by a String key plus a map from String keys to
 * FacultyLocalizedAttributesDTO entries.
 */
package cz.calvalor.pef.smartpef.modules.absolvents.data

import cz.calvalor.pef.smartpef.modules.news.data.FacultyLocalizedAttributesDTO
import java.util.HashMap

/**
 * The map is declared as java.util.HashMap rather than Map, so callers must supply that concrete
 * class.
 */
data class AbsolventsFacultyResponse (
    val key: String,
    val localizedAttributes : HashMap<String, FacultyLocalizedAttributesDTO>
)
