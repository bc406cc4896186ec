/*
 * Immutable state for the warnings settings screen: loading and error flags, the original and
 * edited audience lists, and selection and change flags.
 */
package cz.calvalor.pef.smartpef.modules.warnings.screens.settings

import androidx.compose.runtime.snapshots.SnapshotStateList
import cz.calvalor.pef.smartpef.modules.news.data.AudienceResponse

/**
 * Both audience lists default to null, and changes inside a SnapshotStateList are observed by
 * Compose.
 */
data class WarningsSettingsUiState(

    val isLoading: Boolean = false,
    val isError: Boolean = false,

    val originalAudiences: SnapshotStateList<AudienceResponse>? = null,
    val editedAudiences: SnapshotStateList<AudienceResponse>? = null,

    val audienceSwitchSelected: Boolean = false,
    val wereChangesMade: Boolean = false,
    val isLeastOneSelected: Boolean = false,
)
