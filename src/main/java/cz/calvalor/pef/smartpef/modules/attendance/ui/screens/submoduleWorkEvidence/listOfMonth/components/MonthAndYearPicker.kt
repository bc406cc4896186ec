/*
 * Renders the body of a month-and-year picker. It shows a title, a heading with the pending
 * choice, and a year toggle. Below that comes either a three-column month grid or a scrollable
 * three-column year grid, then Cancel and OK buttons. Taps change only local remembered state
 * seeded from selectedMonth and selectedYear, so the heading and highlights update at once while
 * the caller hears nothing. Only OK passes the choices out, through onMonthSelected and then
 * onYearSelected, before calling showDialog(false). Cancel calls only showDialog(false), so the
 * local choices are dropped.
 */
package cz.calvalor.pef.smartpef.modules.attendance.ui.screens.submoduleWorkEvidence.listOfMonth.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Divider
import androidx.compose.material.TextButton
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions
import cz.calvalor.pef.smartpef.compose.theme.AppTheme
import cz.calvalor.pef.smartpef.compose.theme.body1
import cz.calvalor.pef.smartpef.compose.theme.body2Medium
import cz.calvalor.pef.smartpef.compose.theme.headline5
import cz.calvalor.pef.smartpef.modules.attendance.data.local.MonthsEnum

/**
 * selectedYear is matched against the entries of years by plain string equality. If it is not
 * among them, no year cell is highlighted, but the heading and toggle still show it.
 */
@Composable
fun MonthAndYearPicker(
    years: List<String>,
    selectedMonth: MonthsEnum,
    selectedYear: String,
    onMonthSelected: (MonthsEnum) -> Unit,
    onYearSelected: (String) -> Unit,
    showDialog: (Boolean) -> Unit
) {
    // remember has no keys, so these values are taken from the parameters only on first
    // composition. If the parent later passes a different selectedMonth or selectedYear while this
    // stays composed, the local state keeps its own value.
    var localSelectedYear by remember { mutableStateOf(selectedYear) }
    var localSelectedMonth by remember { mutableStateOf(selectedMonth) }
    // Switches the area under the year toggle between the month grid and the year list. It starts
    // false, so the month grid shows first.
    var showYearSelection by remember { mutableStateOf(false) }

    // Only the title and heading sit inside this padded Column. Everything after it is emitted
    // straight into the caller's layout, so how those elements stack depends on the parent
    // composable.
    Column(
        modifier = Modifier
            .padding(AppDimensions.d12),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Titulek
        Row(
            horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top
        ) {
            Text(
                text = stringResource(R.string.attendance_select_date),
                modifier = Modifier.fillMaxWidth(),
                color = AppTheme.colors.textPrimary,
                textAlign = TextAlign.Start,
                style = AppTheme.typography.body2Medium
            )
        }

        Spacer(modifier = Modifier.height(AppDimensions.d36))

        // Vybrané datum
        Row(
            horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top
        ) {
            // Reads the local state rather than the parameters, so it reflects each tap before OK
            // is pressed. The text is the month's string resource, a comma, a space and the year
            // string.
            Text(
                text = "${stringResource(localSelectedMonth.label)}, $localSelectedYear",
                modifier = Modifier.fillMaxWidth(),
                color = AppTheme.colors.textPrimary,
                textAlign = TextAlign.Start,
                style = AppTheme.typography.headline5
            )
        }
    }

    // The spacers and divider here start the part of the picker that sits outside the padded
    // Column.
    Spacer(modifier = Modifier.height(AppDimensions.d12))

    Divider(
        modifier = Modifier.fillMaxWidth(),
        color = AppTheme.colors.backgroundInput
    )

    Spacer(modifier = Modifier.height(AppDimensions.d12))

    // Roky
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = AppDimensions.d16,
            ),
        horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top
    ) {
        // The clickable covers only the year text and arrow. Each tap flips the list open or
        // closed, and the arrow is drawn turned 180 degrees while the list is open.
        Row(modifier = Modifier.clickable { showYearSelection = !showYearSelection },
            verticalAlignment = Alignment.CenterVertically) {
            Text(
                text = localSelectedYear,
                color = AppTheme.colors.textPrimary,
                textAlign = TextAlign.Start,
                style = AppTheme.typography.body1
            )
            Spacer(modifier = Modifier.width(AppDimensions.d8))

            Icon(
                painter = painterResource(id= R.drawable.ic_triangle),
                contentDescription = null,
                modifier = Modifier
                    .rotate(if (showYearSelection) 180f else 0f),
                tint = AppTheme.colors.textPrimary
            )
        }

    }

    // chunked(3) splits the enum entries into rows of three, with a shorter last row if the count
    // is not a multiple of three. Each cell has weight 1f, so the cells in a row share its width
    // equally. The cells of a shorter row are therefore wider and do not line up with the rows
    // above.
    if (!showYearSelection) {
        // Měsíce (rozložené ve 3 sloupcích)
        MonthsEnum.entries.chunked(3).forEach { rowMonths ->
            Spacer(modifier = Modifier.height(AppDimensions.d12))

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top
            ) {
                rowMonths.forEach { month ->
                    val isSelected = month == localSelectedMonth
                    Box(
                        modifier = Modifier
                            .weight(1f)
                            .fillMaxWidth()
                            .padding(AppDimensions.d4),
                        contentAlignment = Alignment.Center
                    ) {
                        // clip comes before clickable, so the touch area and ripple follow the
                        // rounded shape. The accent background is added after them only for the
                        // selected month. The final padding puts space inside that highlight. A
                        // tap changes only localSelectedMonth and leaves the year list closed.
                        Text(
                            text = stringResource(month.label),
                            modifier = Modifier
                                .clip(AppTheme.shapes.roundedCornerD12)
                                .clickable { localSelectedMonth = month }
                                .then(
                                    if (isSelected)
                                        Modifier.background(AppTheme.colors.backgroundAccentPrimary)
                                    else
                                        Modifier
                                )
                                .padding(
                                    horizontal = AppDimensions.d6,
                                    vertical = AppDimensions.d4
                                ),
                            color = if (isSelected)
                                AppTheme.colors.textPrimaryReverse
                            else
                                AppTheme.colors.textPrimary,
                            textAlign = TextAlign.Center,
                            style = AppTheme.typography.body1
                        )
                    }
                }
            }
        }
    } else {
        // The height cap takes the number of body1's font size in sp, uses it as dp, adds
        // AppDimensions.d8 and multiplies by seven. For a 16sp font that gives (16 + 8) × 7 =
        // 168dp, and rows beyond that scroll.
        LazyColumn(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(max = (AppTheme.typography.body1.fontSize.value.dp + AppDimensions.d8) * 7f),
            contentPadding = PaddingValues(vertical = AppDimensions.d8),
            verticalArrangement = Arrangement.spacedBy(AppDimensions.d4)
        ) {
            // Each chunk of three years becomes one lazy item holding a whole row, so the list
            // scrolls by rows, not by single years.
            years.chunked(3).forEach { rowYears ->
                item {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.Top
                    ) {
                        rowYears.forEach { year ->
                            val isSelected = year == localSelectedYear
                            // As in the month grid, weight 1f splits the row equally, so a shorter
                            // final row of years gets wider cells.
                            Box(
                                modifier = Modifier
                                    .weight(1f)
                                    .fillMaxWidth()
                                    .padding(AppDimensions.d4),
                                contentAlignment = Alignment.Center
                            ) {
                                Text(
                                    text = year,
                                    modifier = Modifier
                                        .clip(AppTheme.shapes.roundedCornerD12)
                                        .clickable {
                                            // Choosing a year also closes the list and returns to
                                            // the month grid, unlike a month tap, which changes
                                            // nothing else.
                                            localSelectedYear = year
                                            showYearSelection = false
                                        }
                                        .then(
                                            if (isSelected)
                                                Modifier.background(AppTheme.colors.backgroundAccentPrimary)
                                            else
                                                Modifier
                                        )
                                        .padding(
                                            horizontal = AppDimensions.d12,
                                            vertical = AppDimensions.d4
                                        ),
                                    color = if (isSelected)
                                        AppTheme.colors.textPrimaryReverse
                                    else
                                        AppTheme.colors.textPrimary,
                                    textAlign = TextAlign.Center,
                                    style = AppTheme.typography.body1
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    // Oddělovač
    Divider(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = AppDimensions.d12),
        color = AppTheme.colors.backgroundInput
    )

    // The buttons are pushed to the right end of the row, with Cancel before OK.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.End, verticalAlignment = Alignment.Top
    ) {

        // Cancel only closes the picker. The local month and year are never sent to the caller.
        TextButton(
            onClick = { showDialog(false) },
        ) {
            Text(text = "Zrušit")
        }

        // Both callbacks fire even when nothing was changed, the month first and then the year,
        // before the picker is closed.
        TextButton(onClick = {
            onMonthSelected(localSelectedMonth)
            onYearSelected(localSelectedYear)
            showDialog(false)
        }) {
            Text(text = "OK")
        }
    }
}
