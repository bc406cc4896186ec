/*
 * Wraps content in the older Material theme with calvalorTypography and the shapes defined
 * alongside.
 */
package cz.calvalor.pef.smartpef.common.themeOld

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable

@Composable
fun MyCalvalorTheme(content: @Composable () -> Unit) {
    MaterialTheme(
        typography = calvalorTypography,
        shapes = shapes,
        content = content
    )
}
