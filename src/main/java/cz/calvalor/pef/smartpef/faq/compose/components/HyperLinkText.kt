/*
 * Renders a paragraph in which given substrings are styled as links and reported back when tapped.
 * The text is built as an annotated string with layered styles and URL-tagged annotations, and the
 * click handler reads those annotations back by character offset.
 */
package cz.calvalor.pef.smartpef.faq.compose.components

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.ClickableText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import cz.calvalor.pef.smartpef.compose.theme.AppTheme
import cz.calvalor.pef.smartpef.compose.theme.body2

@Composable
fun HyperlinkText(
    modifier: Modifier = Modifier,
    fullText: String,
    onClick: (String) -> Unit,
    linkTextFontWeight: FontWeight = FontWeight.Medium,
    linkTextDecoration: TextDecoration = TextDecoration.Underline,
    hyperlinks: List<String>
) {
    // Rebuilt on each composition from the current parameters, so styling and click lookup both
    // follow changes to fullText or hyperlinks.
    val annotatedString = buildAnnotatedString {
        append(fullText)
        // The base style spans the whole text; the link styles added below overlap it and take
        // precedence over it.
        addStyle(
            style = SpanStyle(
                color = AppTheme.colors.textNormal,
                fontSize = AppTheme.typography.body2.fontSize,
            ),
            start = 0,
            end = length
        )
        hyperlinks.forEachIndexed { index, hyperlink ->
            val start = fullText.indexOf(hyperlink)
            val end = start + hyperlink.length
            addStyle(
                style = SpanStyle(
                    color = AppTheme.colors.linkAccentPrimary,
                    fontSize = AppTheme.typography.body2.fontSize,
                    fontWeight = linkTextFontWeight,
                    textDecoration = linkTextDecoration,
                ),
                start = start,
                end = end
            )
            // The link itself is stored as the annotation so a click can report it
            addStringAnnotation(
                tag = "URL",
                annotation = hyperlinks[index],
                start = start,
                end = end
            )
        }
    }

    // A tap looks up URL annotations covering the tapped character and reports the link text
    // itself; a tap outside every link finds none, so onClick is not called.
    ClickableText(
        modifier = modifier.padding(top = 7.dp, bottom = 4.dp),
        text = annotatedString,
        onClick = { offset ->
            annotatedString.getStringAnnotations("URL", offset, offset)
                .firstOrNull()?.let { stringAnnotation ->
                    onClick(stringAnnotation.item)
                }
        }
    )
}
