/*
 * Holds one degree as a numeric id and its text value, and equality compares both.
 */
package cz.calvalor.pef.smartpef.modules.absolvents.data

data class AbsolventsDegreeResponse (
    val id: Int,
    val value: String
)
