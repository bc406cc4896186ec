/*
 * Immutable snapshot of the news settings screen. It covers loading and error flags, the available
 * audiences and faculties, the user's current selections, two switch states and whether saving is
 * allowed.
 */
package cz.calvalor.pef.smartpef.modules.news.screens.settings

import androidx.compose.runtime.snapshots.SnapshotStateList

import cz.calvalor.pef.smartpef.modules.news.data.AudienceResponse
import cz.calvalor.pef.smartpef.modules.news.data.FacultyResponse

import kotlin.collections.emptyList

/**
 * The defaults describe an idle screen. Nothing is loading, there are no option lists, the
 * selections are empty and saving is disabled.
 */
data class NewsSettingsUiState(
    val isLoading: Boolean = false,
    val isError: Boolean = false,
    val audiences: SnapshotStateList<AudienceResponse>? = null,
    val faculties: SnapshotStateList<FacultyResponse>? = null,
    val audienceSwitchSelected: Boolean = false,
    val facultiesSwitchSelected: Boolean = false,
    val userFaculty: List<FacultyResponse> = emptyList(),
    val userAudience: List<AudienceResponse> = emptyList(),
    val saveButtonEnabled: Boolean = false
)
