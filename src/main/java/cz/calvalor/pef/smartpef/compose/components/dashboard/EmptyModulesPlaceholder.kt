/*
 * Shows a centred empty-dashboard message whose description contains a tappable settings link. The
 * link text is formatted into the description and located there. The description is then rebuilt
 * as three styled spans, with a tag on the link span only. On a tap, the handler checks for that
 * tag at the tapped offset and calls onNavigateToSettings only inside the link.
 */
package cz.calvalor.pef.smartpef.compose.components.dashboard

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions
import cz.calvalor.pef.smartpef.compose.theme.AppTheme
import cz.calvalor.pef.smartpef.compose.theme.subtitle1Medium
import cz.calvalor.pef.smartpef.compose.theme.subtitle2

@Composable
fun EmptyModulesPlaceholder(
    onNavigateToSettings: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = AppDimensions.D16, vertical = AppDimensions.D32),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(AppDimensions.D8),
    ) {
        Text(
            text = stringResource(R.string.dashboard_empty_title),
            color = AppTheme.colors.textPrimary,
            textAlign = TextAlign.Center,
            style = AppTheme.typography.subtitle1Medium.copy(
                fontWeight = FontWeight.Bold,
            ),
        )

        val linkText = stringResource(R.string.dashboard_empty_settings_link)
        val fullText = stringResource(R.string.dashboard_empty_description, linkText)
        // Relies on the formatted description containing linkText; indexOf gives its first match.
        val linkStart = fullText.indexOf(linkText)
        // linkEnd is exclusive: an 8-character link starting at index 20 gives linkEnd 28,
        // covering indices 20 to 27.
        val linkEnd = linkStart + linkText.length
        // Only the link part carries the "settings" annotation used by the click handler
        val annotated = buildAnnotatedString {
            withStyle(SpanStyle(color = AppTheme.colors.textNormal)) {
                append(fullText.substring(0, linkStart))
            }
            // Closed by pop() below, so the tag covers only the appended linkText characters.
            pushStringAnnotation(tag = "settings", annotation = "settings")
            withStyle(
                SpanStyle(
                    color = AppTheme.colors.textAccentPositive,
                    textDecoration = TextDecoration.Underline,
                )
            ) {
                append(linkText)
            }
            pop()
            withStyle(SpanStyle(color = AppTheme.colors.textNormal)) {
                // Takes everything after the link; empty when the link ends the sentence.
                append(fullText.substring(linkEnd))
            }
        }
        // Using the tapped offset as both start and end finds only tags covering that character,
        // so taps outside the link do nothing.
        ClickableText(
            text = annotated,
            style = AppTheme.typography.subtitle2.copy(textAlign = TextAlign.Center),
            onClick = { offset ->
                annotated
                    .getStringAnnotations(tag = "settings", start = offset, end = offset)
                    .firstOrNull()
                    ?.let { onNavigateToSettings() }
            },
        )
    }
}
