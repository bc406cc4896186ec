/*
 * Renders a settings section as a full-width column with a title row above a list of
 * caller-supplied composable items spaced by AppDimensions.D8. The isScrollable flag picks between
 * a LazyColumn, which scrolls and composes items as they are needed, and a plain Column, which
 * composes every item at once. Preview helpers pass a fixed two-item list through the
 * non-scrollable path.
 */
package cz.calvalor.pef.smartpef.modules.food.screens.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions
import cz.calvalor.pef.smartpef.compose.theme.AppTheme
import cz.calvalor.pef.smartpef.compose.theme.subtitle2Medium

@Composable
fun SettingsListSection(
    sectionTitle: String,
    isScrollable:Boolean = true,
    content: List<@Composable () -> Unit>,
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    bottom = AppDimensions.D12
                ),
            verticalAlignment = Alignment.Top,
        ) {
            Text(
                text = sectionTitle,
                color = AppTheme.colors.textNormal,
                style = AppTheme.typography.subtitle2Medium,
            )
        }
        // A LazyColumn placed inside another vertically scrolling parent gets unbounded height, so
        // such callers pass false to use the plain Column instead.
        if (isScrollable){
            LazyColumn(
                verticalArrangement = Arrangement.spacedBy(
                    AppDimensions.D8
                )
            ) {
                // Each lambda in content becomes one lazy item; an empty list leaves only the
                // title visible.
                items(content) { item ->
                    item()
                }
            }
        }else {
            Column(
                verticalArrangement = Arrangement.spacedBy(
                    AppDimensions.D8
                )
            ) {
                content.forEach { item ->
                    item()
                }
            }
        }
    }
}

/**
 * Delegates to PreviewContent so every preview renders the same sample section.
 */
@Composable
private fun SettingsListSectionPreview() {
    PreviewContent()
}

@Composable
private fun SettingsListSectionPreviewDark() {
    PreviewContent()
}

@Composable
private fun PreviewContent() {
    // Passing isScrollable = false means the preview shows the plain Column branch.
    SettingsListSection(
        sectionTitle = "Section title",
        isScrollable = false,
        content = listOf(
            {
                Text(text = "item 1")
            },
            {
                Text(text = "item 2")
            }
        )
    )
}
