/*
 * Room row for one searched absolvent, with its degree and faculty lists stored as columns. The id
 * starts null so Room can autogenerate it, and createdAt is a var so a repeated search can be
 * re-stamped.
 */
package cz.calvalor.pef.smartpef.modules.absolvents.database.entities

import androidx.room.Entity
import androidx.room.PrimaryKey
import cz.calvalor.pef.smartpef.modules.absolvents.data.AbsolventDetailDegreeResponse
import cz.calvalor.pef.smartpef.modules.absolvents.data.AbsolventsFacultyResponse

@Entity(tableName = "table_searched_absolvent")
data class SearchedAbsolvent(
    @PrimaryKey(autoGenerate = true) var id: Long? = null,
    val email: String,
    val firstName: String,
    val lastName: String,
    val birthname: String? = null,
    val degreesBeforeName: List<AbsolventDetailDegreeResponse>,
    val degreesAfterName: List<AbsolventDetailDegreeResponse>,
    val faculties: List<AbsolventsFacultyResponse>,
    var createdAt: Long
)
