/*
 * Compose screen where the user picks which kind of report to start. It keeps no state and hands
 * all navigation to the router. The back arrow calls navigateBack. A single lazy column shows a
 * header (illustration, message and gap) and then one tappable row for each ReportType. Tapping a
 * row passes that type's id to navigateToSendReportScreen, which decides what the next screen
 * shows.
 */
package cz.calvalor.pef.smartpef.modules.reporting.screens.selectReportType

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow

import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.compose.components.BackArrowScreen
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions
import cz.calvalor.pef.smartpef.compose.theme.AppTheme
import cz.calvalor.pef.smartpef.compose.theme.body2Medium
import cz.calvalor.pef.smartpef.compose.theme.subtitle1Medium
import cz.calvalor.pef.smartpef.modules.faq.components.IconTextRow
import cz.calvalor.pef.smartpef.modules.reporting.data.ReportType
import cz.calvalor.pef.smartpef.modules.reporting.navigation.IReportingNavigationRouter

/**
 * Because the router is the only parameter, previews or tests can pass a fake
 * IReportingNavigationRouter to record which calls the screen makes.
 */
@Composable
fun SelectReportTypeScreen(navigation: IReportingNavigationRouter) {
    BackArrowScreen(
        title = stringResource(R.string.reporting_new_report),
        // the LazyColumn below scrolls and pads itself
        disableScroll = true,
        disablePadding = true,
        onBackClick = { navigation.navigateBack() },
        content = {
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(
                        horizontal = AppDimensions.d16,
                        vertical = AppDimensions.d68
                    ),
                verticalArrangement = Arrangement.spacedBy(AppDimensions.d8),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The header is added without a key, so it cannot clash with the keyed report rows
                // added below it.
                item {
                    // A null contentDescription marks the illustration as decorative for
                    // accessibility services. FillWidth scales it to the 300 width while keeping
                    // its aspect ratio.
                    Image(
                        painter = painterResource(id = R.drawable.problem_report),
                        contentDescription = null,
                        modifier = Modifier
                            .width(AppDimensions.d300)
                            .padding(
                                top = AppDimensions.d24,
                                bottom = AppDimensions.d32
                            ),
                        contentScale = ContentScale.FillWidth
                    )
                    Text(
                        text = stringResource(R.string.reporting_new_report_message),
                        color = AppTheme.colors.textHeading,
                        style = AppTheme.typography.subtitle1Medium
                    )
                    // Adds 32 of extra space below the message, on top of the column's 8 spacing
                    // between items, so the rows sit clearly apart from the header.
                    Spacer(
                        modifier = Modifier.height(AppDimensions.d32)
                    )
                }
                // Each report type becomes its own lazy item, in the order of ReportType.entries,
                // keyed by its id. Lazy list keys must be unique, so two types with the same id
                // would make Compose throw at runtime.
                ReportType.entries.forEach { reportType ->
                    item(key = reportType.id) {
                        // The label is cut to one line with an ellipsis so that long translations
                        // cannot wrap. The row passes only the type id onward, never the whole
                        // enum value.
                        IconTextRow(
                            rowTitleText = {
                                Text(
                                    text = stringResource(reportType.typeButtonMessage),
                                    modifier = Modifier.fillMaxWidth(),
                                    color = AppTheme.colors.textHeading,
                                    style = AppTheme.typography.body2Medium,
                                    overflow = TextOverflow.Ellipsis,
                                    maxLines = 1
                                )
                            },
                            leadingIcon = reportType.iconId,
                            trailingIcon = R.drawable.ic_arrow_right,
                            onClick = { navigation.navigateToSendReportScreen(reportType.id) }
                        )
                    }
                }
            }
        }
    )
}
