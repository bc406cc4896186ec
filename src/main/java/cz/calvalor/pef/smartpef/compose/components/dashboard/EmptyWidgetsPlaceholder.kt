/*
 * Shows a centered illustration, a bold title and a description for a dashboard that has no
 * widgets. One phrase inside the description works as a link that calls onNavigateToSettings. The
 * description template is picked by isFullScreen and gets the link text as a format argument. The
 * resulting string is split around that link text, so only the link gets the accent color,
 * underline and a "settings" annotation. Tap handling compares the tapped character offset with
 * that annotation.
 */
package cz.calvalor.pef.smartpef.compose.components.dashboard

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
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
fun EmptyWidgetsPlaceholder(
    onNavigateToSettings: () -> Unit,
    modifier: Modifier = Modifier,
    isFullScreen: Boolean = false
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = AppDimensions.d16, vertical = AppDimensions.d32),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(AppDimensions.d8)
    ) {
        Image(
            painter = painterResource(R.drawable.placeholder_study_empty),
            contentDescription = null,
            modifier = Modifier.size(AppDimensions.d200)
        )

        Text(
            text = stringResource(R.string.dashboard_empty_title),
            color = AppTheme.colors.textPrimary,
            textAlign = TextAlign.Center,
            style = AppTheme.typography.subtitle1Medium.copy(fontWeight = FontWeight.Bold)
        )

        val linkText = stringResource(R.string.dashboard_empty_settings_link)
        // Passing the link text as a format argument lets each translation place it anywhere in
        // the sentence; isFullScreen only switches between the two description templates.
        val fullText = stringResource(
            if (isFullScreen) R.string.dashboard_empty_description
            else R.string.dashboard_empty_widgets_description,
            linkText
        )
        val annotatedText = buildAnnotatedString {
            // Splits at the first occurrence of linkText, so the split needs linkText to appear in
            // fullText. For example, fullText "Open Settings to add widgets" with linkText
            // "Settings" gives startIndex 5 and endIndex 13, so "Open " and " to add widgets" keep
            // the normal color.
            val startIndex = fullText.indexOf(linkText)
            val endIndex = startIndex + linkText.length

            withStyle(SpanStyle(color = AppTheme.colors.textNormal)) {
                append(fullText.substring(0, startIndex))
            }

            // The annotation covers exactly the link characters appended between push and pop, and
            // it is what the click handler looks up.
            pushStringAnnotation(tag = "settings", annotation = "settings")
            withStyle(
                SpanStyle(
                    color = AppTheme.colors.textAccentPositive,
                    textDecoration = TextDecoration.Underline
                )
            ) {
                append(linkText)
            }
            pop()

            withStyle(SpanStyle(color = AppTheme.colors.textNormal)) {
                append(fullText.substring(endIndex))
            }
        }

        ClickableText(
            text = annotatedText,
            style = AppTheme.typography.subtitle2.copy(textAlign = TextAlign.Center),
            onClick = { offset ->
                annotatedText
                    .getStringAnnotations(tag = "settings", start = offset, end = offset)
                    .firstOrNull()?.let { 
                        onNavigateToSettings() 
                    }
            }
        )
    }
}
