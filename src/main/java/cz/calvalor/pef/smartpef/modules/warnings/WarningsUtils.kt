/*
 * Keeps only the warnings whose date is later than the last-seen value stored in shared
 * preferences.
 */
package cz.calvalor.pef.smartpef.modules.warnings

import android.content.Context

import cz.calvalor.pef.smartpef.data.sharedpreferences.SharedPreferencesManager
import cz.calvalor.pef.smartpef.modules.warnings.communication.models.WarningsResponse

object WarningsUtils {
    fun filterNewWarnings(context: Context, newWarnings : List<WarningsResponse>) : List<WarningsResponse> {
        val lastSight = SharedPreferencesManager.getWarningsLastSight(context)
        return newWarnings.filter {
            // The comparison is strict, so a warning dated exactly at the stored last sight is
            // dropped.
            it.date > lastSight!!
        }
    }
}
