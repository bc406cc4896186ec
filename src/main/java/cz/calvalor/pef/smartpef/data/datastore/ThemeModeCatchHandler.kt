/*
 * Recovers a failing preferences flow, shaped like a Flow.catch handler: it prints the stack
 * trace, then emits empty preferences, so later key lookups yield null.
 */
package cz.calvalor.pef.smartpef.data.datastore

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import kotlinx.coroutines.flow.FlowCollector

class ThemeModeCatchHandler : suspend (FlowCollector<Preferences>, Throwable) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Preferences>, exception: Throwable) {
        exception.printStackTrace()
        collector.emit(emptyPreferences())
    }

}
