/*
 * Turns text marked with double asterisks into an AnnotatedString, dropping the markers and giving
 * each enclosed run the given style, bold by default. The String extension only forwards its
 * receiver here.
 */
package cz.calvalor.pef.smartpef.modules.settings.util

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import kotlin.jvm.JvmName

@Composable
fun parseStyledText(text: String, style: SpanStyle = SpanStyle(fontWeight = FontWeight.Bold)): AnnotatedString {
    return buildAnnotatedString {
        // The lazy match pairs each opening marker with the nearest closing one, so **a** and
        // **b** yields two styled runs. A marked span that crosses a line break stays literal.
        val regex = "\\*\\*(.+?)\\*\\*".toRegex()
        var currentIndex = 0

        regex.findAll(text).forEach { matchResult ->
            append(text.substring(currentIndex, matchResult.range.first))

            withStyle(style) {
                append(matchResult.groupValues[1])
            }

            // range.last is inclusive: in a **b** c the match covers 2..6, so copying resumes at
            // 7.
            currentIndex = matchResult.range.last + 1
        }

        if (currentIndex < text.length) {
            append(text.substring(currentIndex))
        }
    }
}

/**
 * The same parsing, called on the text itself.
 */
@Composable
@JvmName("parseStyledTextOf")
fun String.parseStyledText(style: SpanStyle = SpanStyle(fontWeight = FontWeight.Bold)): AnnotatedString =
    parseStyledText(this, style)
