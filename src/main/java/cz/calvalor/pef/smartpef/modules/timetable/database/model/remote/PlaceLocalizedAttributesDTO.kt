/*
 * Holds the description, name and nickname of a place in one language, and compares and hashes it
 * by all three text values.
 */
package cz.calvalor.pef.smartpef.modules.timetable.database.model.remote

data class PlaceLocalizedAttributesDTO(
    val description: String,
    val name: String,
    val nickname: String
) {
    // Equal only to instances of exactly the same class
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as PlaceLocalizedAttributesDTO

        // All three fields must match, and the first one that differs ends the comparison.
        if (description != other.description) return false
        if (name != other.name) return false
        if (nickname != other.nickname) return false

        return true
    }

    /**
     * Combines the three hashes in field order as 31*(31*d + n) + k, so equal objects hash alike,
     * and swapping the name and nickname values usually changes the hash.
     */
    override fun hashCode(): Int {
        var result = description?.hashCode() ?: 0
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (nickname?.hashCode() ?: 0)
        return result
    }
}
