package cz.calvalor.pef.smartpef.common.dashboard.database

import androidx.room.Entity
import androidx.room.PrimaryKey
import cz.calvalor.pef.smartpef.common.dashboard.newmodules.NewModulesLocalizedAttributesDTO

/**
 * @see showAgain atribut, ktery je pouzity v tzv. dropdownu. Kdyz uzivatel zvoli moznost necist info o novych modulech je vzdy odkaz
 */
@Entity
data class ModuleEntity(
    var name: String? = null,
    var moduleNewUntil: Long? = null,
    var moduleImage: Int? = null,
    var showAgain : Boolean = true,
    var localizedAttributes : MutableMap<String, NewModulesLocalizedAttributesDTO> = HashMap()
) {

    /**
     * Declared outside the constructor, so the data class equals, hashCode and copy ignore id.
     * Null lets Room generate it on insert.
     */
    @PrimaryKey(autoGenerate = true)
    var id: Long? = null

}
