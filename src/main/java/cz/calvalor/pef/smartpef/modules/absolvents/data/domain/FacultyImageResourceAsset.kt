/*
 * Maps faculty keys to the drawable shown as that faculty's symbol.
 */
package cz.calvalor.pef.smartpef.modules.absolvents.data.domain

import cz.calvalor.pef.smartpef.R

object FacultyImageResourceAsset {

    private val facultyImagesResource = mapOf<String, Int>(
        "AF" to R.drawable.af_symbol,
        "FRRMS" to R.drawable.frrms_symbol,
        "LDF" to R.drawable.ldf_symbol,
        "PEF" to R.drawable.pef_symbol,
        "ZF" to R.drawable.zf_symbol,
        "ICV" to R.drawable.icv_symbol
    )

    fun getImageResource(facultyKey: String) : Int {
        // Any key not in the map, including a differently cased one, falls back to the PEF symbol.
        return facultyImagesResource[facultyKey] ?: R.drawable.pef_symbol
    }
}
