/*
 * Picks what to draw from three flags: the caller's content when none is set, and otherwise the
 * loading, empty and error slots for whichever flags are true.
 */
package cz.calvalor.pef.smartpef.compose.components.layouts

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import cz.calvalor.pef.smartpef.compose.components.EmptyPlaceholder
import cz.calvalor.pef.smartpef.compose.components.ErrorPlaceholder

@Composable
fun <DATA> PlaceholderLayout(
    data: DATA,
    isLoading: Boolean,
    isEmpty: Boolean,
    isError: Boolean,
    modifier: Modifier = Modifier,
    onRetry: (() -> Unit)? = null,
    loading: @Composable () -> Unit = {
        LoadingPlaceholder(modifier)
    },
    empty: @Composable () -> Unit = {
        EmptyPlaceholder(modifier)
    },
    error: @Composable () -> Unit = {
        ErrorPlaceholder(modifier, buttonOnclick = onRetry)
    },
    content: @Composable (DATA) -> Unit
) {
    if (!isLoading && !isEmpty && !isError) {
        content(data)
    }

    // These checks are independent, so if both isLoading and isError are true, the loading slot
    // and then the error slot are both drawn.
    if (isLoading) {
        loading()
    }
    if (isEmpty) {
        empty()
    }
    if (isError) {
        error()
    }
}
