/*
 * Immutable search screen state that starts loading, without error, with empty search text and the
 * cursor at offset 0.
 */
package cz.calvalor.pef.smartpef.modules.absolvents.screens.search

import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue

data class AbsolventsSearchUiState(
    val isError: Boolean = false,
    val isLoading: Boolean = true,
    val searchText: TextFieldValue = TextFieldValue(text = "", selection = TextRange(0))
)
