/*
 * Renders the top bar title as one line of h6 text in the textMain color, cut off with an ellipsis
 * when it is too long. searchBarTitle turns a null title into an empty string before rendering, so
 * a null title and an empty one draw the same.
 */
package cz.calvalor.pef.smartpef.compose.components

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextOverflow
import cz.calvalor.pef.smartpef.R

private class SearchBarScreenTopBarTitle(
    private val topBarText: String
) {
    @Composable
    operator fun invoke() {
        Text(
            text = topBarText,
            color = colorResource(R.color.textMain),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = MaterialTheme.typography.h6
        )
    }
}

/**
 * Top bar title of SearchBarScreen; a null text shows an empty title.
 */
@Composable
internal fun searchBarTitle(text: String?) = SearchBarScreenTopBarTitle(text.orEmpty()).invoke()
