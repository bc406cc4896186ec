/*
 * Holds one compile-time integer constant for the map module.
 */
package cz.calvalor.pef.smartpef.modules.map.utils

object MapConstants {
    const val MAP_OFFICE_PERSON_CODE = 222
}
