/*
 * Lets a lazy list item draw the day's records. It wraps the given data, UI state and view model
 * in a DayDetailItemContent and then calls its Content.
 */
package cz.calvalor.pef.smartpef.modules.attendance.ui.screens.submoduleWorkEvidence.dayDetail.components

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import cz.calvalor.pef.smartpef.modules.attendance.data.mapperObjects.MappedEmploymentContract
import cz.calvalor.pef.smartpef.modules.attendance.data.mapperObjects.attendance.MappedCodeListWrapper
import cz.calvalor.pef.smartpef.modules.attendance.data.mapperObjects.attendance.MappedNonAcademicWork
import cz.calvalor.pef.smartpef.modules.attendance.data.mapperObjects.attendance.MappedWorkRecordItem
import cz.calvalor.pef.smartpef.modules.attendance.ui.screens.submoduleWorkEvidence.dayDetail.DayDetailItemContent
import cz.calvalor.pef.smartpef.modules.attendance.ui.screens.submoduleWorkEvidence.dayDetail.DayDetailUiState
import cz.calvalor.pef.smartpef.modules.attendance.ui.screens.submoduleWorkEvidence.dayDetail.DayDetailViewModel

/**
 * The day's records with their delete action and the note, drawn by DayDetailItemContent.
 */
@Composable
fun LazyItemScope.DayRecordsSection(
    selectedContract: MappedEmploymentContract,
    workRecords: List<MappedWorkRecordItem>,
    nonAcademicWork: MappedNonAcademicWork?,
    note: String?,
    uiState: DayDetailUiState,
    viewModel: DayDetailViewModel,
    codeList: MappedCodeListWrapper
) {
    // with makes the new DayDetailItemContent the receiver so Content() resolves on it, and a
    // fresh instance is built on every recomposition because nothing remembers it.
    with(DayDetailItemContent(selectedContract, workRecords, nonAcademicWork, note, uiState, viewModel, codeList)) {
        Content()
    }
}
