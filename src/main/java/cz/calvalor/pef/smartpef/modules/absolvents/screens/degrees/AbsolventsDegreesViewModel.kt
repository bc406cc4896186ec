/*
 * Keeps one immutable UI state for a degree-picking screen in a StateFlow, and the methods replace
 * it through update and copy. The user edits a working list of chosen degrees and searches all
 * degrees by text. The user then either saves that list into the prenominal or postnominal saved
 * list, or discards it. Saved lists carry an order field: copyDegreesToUnsaved loads them sorted
 * by it, and saveChanges writes order back as each entry's list index. The caller's arePrenominal
 * flag picks which saved list each step reads or writes, and navigateBack compares that saved list
 * with the working list to decide whether to show the save dialog.
 */
package cz.calvalor.pef.smartpef.modules.absolvents.screens.degrees

import android.annotation.SuppressLint
import android.app.Application
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.AndroidViewModel
import cz.calvalor.pef.smartpef.modules.absolvents.data.AbsolventDetailDegreeResponse
import cz.calvalor.pef.smartpef.modules.absolvents.data.AbsolventsDegreeResponse
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

@SuppressLint("StaticFieldLeak")
@HiltViewModel
open class AbsolventsDegreesViewModel @Inject constructor(
    val app: Application
) : AndroidViewModel(app) {

    /**
     * Backing flow for all state changes; degreesState exposes the same values read-only.
     */
    val _degreesState = MutableStateFlow(AbsolventsDegreesUiState())
    val degreesState: StateFlow<AbsolventsDegreesUiState> = _degreesState.asStateFlow()

    /**
     * Does nothing here; it is open so a subclass can give it behaviour.
     */
    open fun checkFirstContentFieldsOnChange() {}

    /**
     * Toggles one degree: if present, every equal entry is removed; otherwise it is appended. The
     * list order is therefore the selection order, which saveChanges turns into order values.
     * Example: toggling A on [A, B] gives [B], then toggling C gives [B, C].
     */
    open fun alterDegrees(degree: AbsolventsDegreeResponse){
        if (degreesState.value.chosenDegrees.contains(degree)) {
            val remainingDegrees = degreesState.value.chosenDegrees.filter { it != degree }
            _degreesState.update { uiState ->
                uiState.copy(
                    chosenDegrees = remainingDegrees
                )
            }
        } else {
            _degreesState.update { uiState ->
                uiState.copy(
                    chosenDegrees = degreesState.value.chosenDegrees + degree
                )
            }
        }
    }

    /**
     * Flips the flag rather than clearing it, so calling this while the dialog is hidden would
     * show it.
     */
    fun onDialogCancel() {
        _degreesState.update { uiState ->
            uiState.copy(showSaveDialog = !uiState.showSaveDialog)
        }
    }

    /**
     * Replaces the working list with the chosen saved list, sorted by order. For example, saved
     * entries with order 2, 0, 1 arrive as the order 0, 1, 2 sequence.
     */
    fun copyDegreesToUnsaved(arePrenominal: Boolean) {
        _degreesState.update { uiState ->
            uiState.copy(
                chosenDegrees = if (arePrenominal) uiState.savedPrenominalDegrees
                    .sortedBy { it.order }
                    .map { it.asDegreeResponse() }
                else uiState.savedPostnominalDegrees
                    .sortedBy { it.order }
                    .map { it.asDegreeResponse() }
            )
        }
    }

    /**
     * Stores the typed value first, keeping text and selection, then recomputes matches from
     * allDegrees. Blank or whitespace-only text empties the matches.
     */
    fun onDegreesTextChange(changedText: TextFieldValue) {
        _degreesState.update { uiState ->
            uiState.copy(
                degreesSearchText = TextFieldValue(
                    text = changedText.text,
                    selection = changedText.selection
                )
            )
        }
        if (changedText.text.isNotBlank()) {
            val filteredDegrees = _degreesState.value.allDegrees
                .filter { degree ->

                    // Remove all dots for better searching
                    val strippedChangedText = changedText.text.replace(".","")
                    val strippedDegree = degree.value.replace(".","")

                    // Matching is a case-insensitive substring test after dots are removed from
                    // both sides. Typing "phd" or "ph.d" matches "Ph.D.", and so does "hd".
                    strippedDegree.startsWith(
                        prefix = strippedChangedText,
                        ignoreCase = true
                    ) ||
                            strippedDegree.contains(
                                other = strippedChangedText,
                                ignoreCase = true
                            )
                }
            _degreesState.update { uiState ->
                uiState.copy(
                    matchingDegrees = filteredDegrees
                )
            }
        } else {
            _degreesState.update { uiState ->
                uiState.copy(
                    matchingDegrees = listOf()
                )
            }
        }
    }

    /**
     * Empties the search text with the cursor at position zero and clears matches; saveChanges and
     * navigateBack also call this.
     */
    fun onClearClick(){
        _degreesState.update { uiState ->
            uiState.copy(
                degreesSearchText = TextFieldValue(
                    text = "",
                    selection = TextRange.Zero
                ),
                matchingDegrees = listOf()
            )
        }
    }

    /**
     * When saving, only the saved list named by arePrenominal is rebuilt from the working list,
     * with order set to the index. For example, [B, C] becomes B with order 0 and C with order 1,
     * and the other saved list is kept. When not saving, only the working list is emptied. Both
     * paths end by resetting the search.
     */
    fun saveChanges(arePrenominal: Boolean, shouldSave: Boolean) {
        if (shouldSave) {
            _degreesState.update { uiState ->
                uiState.copy(
                    savedPrenominalDegrees = if (arePrenominal) {
                        uiState.chosenDegrees
                            .mapIndexed { index, degree ->
                                AbsolventDetailDegreeResponse(
                                    id = degree.id,
                                    order = index,
                                    value = degree.value
                                )
                            }
                    } else uiState.savedPrenominalDegrees,
                    savedPostnominalDegrees = if (!arePrenominal) {
                        uiState.chosenDegrees
                            .mapIndexed { index, degree ->
                                AbsolventDetailDegreeResponse(
                                    id = degree.id,
                                    order = index,
                                    value = degree.value
                                )
                            }
                    } else uiState.savedPostnominalDegrees
                )
            }
        } else {
            _degreesState.update { uiState ->
                uiState.copy(chosenDegrees = listOf())
            }
        }
        onClearClick()
    }

    /**
     * If the working list differs from the saved one, this shows the dialog and stays on the
     * screen. Otherwise it resets the search and calls the callback, leaving the working list as
     * it is.
     */
    fun navigateBack(arePrenominal: Boolean, onNavigateBack: () -> Unit) {
        if (checkAbsolventDataChanged(arePrenominal)) {
            _degreesState.update { uiState ->
                uiState.copy(showSaveDialog = true)
            }
        } else {
            onClearClick()
            onNavigateBack()
        }
    }

    /**
     * Two empty lists count as unchanged right away. Otherwise the saved list is sorted and
     * converted so it can be compared in the same form as the working list.
     */
    private fun checkAbsolventDataChanged(arePrenominal: Boolean) : Boolean {
        if (arePrenominal) {
            if (degreesState.value.savedPrenominalDegrees.isEmpty()
                && degreesState.value.chosenDegrees.isEmpty()) return false

            val existingDegrees = degreesState.value.savedPrenominalDegrees
                .sortedBy { it.order }
                .map { it.asDegreeResponse() }
            return havePropertiesChanged(existingDegrees, degreesState.value.chosenDegrees)
        } else {
            if (degreesState.value.savedPostnominalDegrees.isEmpty()
                && degreesState.value.chosenDegrees.isEmpty()) return false

            val existingDegrees = degreesState.value.savedPostnominalDegrees
                .sortedBy { it.order }
                .map { it.asDegreeResponse() }
            return havePropertiesChanged(existingDegrees, degreesState.value.chosenDegrees)
        }
    }

    /**
     * Two lists are compared element by element with equals. For other objects, reads every field
     * declared on each object's runtime class, including private ones, and compares their values
     * in declaration order. Inherited fields are not read.
     */
    private fun havePropertiesChanged(obj1: Any, obj2: Any): Boolean {
        // Both callers pass lists, so this line gives their result. Lists are equal only when they
        // have the same elements at the same positions, so a reordering counts as a change.
        if (obj1 is List<*> && obj2 is List<*>) return obj1 != obj2
        val properties1 = obj1::class.java.declaredFields.map {
            it.isAccessible = true
            it.get(obj1)
        }.toMutableList()

        val properties2 = obj2::class.java.declaredFields.map {
            it.isAccessible = true
            it.get(obj2)
        }.toMutableList()

        // Skip the first declared field of both objects
        if (properties1.isNotEmpty() && properties2.isNotEmpty()) {
            properties1.removeAt(0)
            properties2.removeAt(0)
        }

        return properties1 != properties2
    }
}
