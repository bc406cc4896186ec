/*
 * Draws the search field's placeholder as a single Text in the textAlt color at 14sp, which ends
 * in an ellipsis when it overflows its space. searchBarPlaceholder builds a fresh instance for
 * each call and renders it at once.
 */
package cz.calvalor.pef.smartpef.compose.components

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import cz.calvalor.pef.smartpef.R

private class SearchBarActionsPlaceholder(
    private val placeholderText: String
) {
    @Composable
    operator fun invoke() {
        Text(
            text = placeholderText,
            color = colorResource(R.color.textAlt),
            fontSize = 14.sp,
            overflow = TextOverflow.Ellipsis
        )
    }
}

/**
 * Placeholder of the search bar's text field.
 */
@Composable
internal fun searchBarPlaceholder(text: String) = SearchBarActionsPlaceholder(text).invoke()
