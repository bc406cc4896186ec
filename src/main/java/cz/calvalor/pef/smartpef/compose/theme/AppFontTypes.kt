/*
 * Describes four weights of the device's sans-serif system family as Compose Font objects, found
 * on the device by family name rather than bundled with the app.
 */
package cz.calvalor.pef.smartpef.compose.theme

import androidx.compose.ui.text.ExperimentalTextApi
import androidx.compose.ui.text.font.DeviceFontFamilyName
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontWeight

object AppFontTypes {

    /**
     * DeviceFontFamilyName is marked experimental in the Compose text API, so each font opts in on
     * its own.
     */
    @OptIn(ExperimentalTextApi::class)
    val light = Font(
        DeviceFontFamilyName("sans-serif"),
        FontWeight.Light
    )

    @OptIn(ExperimentalTextApi::class)
    val regular = Font(
        DeviceFontFamilyName("sans-serif"),
        FontWeight.Normal
    )

    @OptIn(ExperimentalTextApi::class)
    val medium = Font(
        DeviceFontFamilyName("sans-serif"),
        FontWeight.Medium
    )

    @OptIn(ExperimentalTextApi::class)
    val bold = Font(
        DeviceFontFamilyName("sans-serif"),
        FontWeight.Bold
    )

}
