/*
 * Holds a language entry as an Int name with an abbreviation string.
 */
package cz.calvalor.pef.smartpef.modules.settings.data

data class Language(val name: Int, val abbreviation: String)
