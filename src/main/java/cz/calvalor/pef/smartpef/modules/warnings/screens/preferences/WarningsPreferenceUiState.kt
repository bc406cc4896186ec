/*
 * Holds the immutable state of the warnings preference screen; every flag defaults to false and
 * the audience list to null.
 */
package cz.calvalor.pef.smartpef.modules.warnings.screens.preferences

import androidx.compose.runtime.snapshots.SnapshotStateList
import cz.calvalor.pef.smartpef.modules.news.data.AudienceResponse

data class WarningsPreferenceUiState(
    val isLoading: Boolean = false,
    val isError: Boolean = false,
    val audiences: SnapshotStateList<AudienceResponse>? = null,
    val audienceSwitchSelected: Boolean = false,
    val saveButtonEnabled: Boolean = false
    )
