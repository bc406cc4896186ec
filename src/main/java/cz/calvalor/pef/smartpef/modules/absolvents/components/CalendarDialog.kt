/*
 * Shows a modal dialog where the user picks a year from pages of 15 consecutive years, and the
 * arrow buttons page back into the past. The composable keeps two saveable values, the picked year
 * and the page index, and every year cell derives its label, colours and font weight from both.
 * Tapping a cell changes only this local state. The caller learns of the choice only through
 * setFinalYear when OK is pressed, after which onClose runs. Cancel and dismissal call onClose
 * alone and leave the caller's year as it was.
 */
package cz.calvalor.pef.smartpef.modules.absolvents.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import com.google.accompanist.flowlayout.FlowCrossAxisAlignment
import com.google.accompanist.flowlayout.FlowRow
import com.google.accompanist.flowlayout.MainAxisAlignment
import com.google.accompanist.flowlayout.SizeMode
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.common.themeOld.Dimensions
import cz.calvalor.pef.smartpef.common.themeOld.body1NoColor
import cz.calvalor.pef.smartpef.common.themeOld.captionMediumGrey
import cz.calvalor.pef.smartpef.common.themeOld.calvalorTypography
import java.util.Calendar

/**
 * finalYear seeds the selection once, and null means no cell is highlighted and the newest page
 * opens. The dialog stays on screen while it is composed, so the caller must stop composing it
 * when onClose is called.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun CalendarDialog(finalYear: Int? = null,
                   setFinalYear: (Int?) -> Unit,
                   onClose: () -> Unit) {

    // This is read again on every recomposition from the default calendar. Page 0 ends at this
    // year, and every shown year is an offset back from it.
    val currentYear = Calendar.getInstance().get(Calendar.YEAR)
    // rememberSaveable keeps the pick across recreation such as rotation. The initial value is
    // used only on first composition, so a later change of finalYear from the caller does not
    // reset it.
    val chosenYear = rememberSaveable { mutableStateOf(finalYear) }

    // Index of the shown page of 15 years, counted back from the current year
    val yearMultiplicator = rememberSaveable {
        // Page p holds the years from currentYear-15p-14 to currentYear-15p, so the opening page
        // is the year difference divided by 15. For example, with currentYear 2024 and finalYear
        // 2000, 24 / 15 = 1, and page 1 shows 1995 to 2009. A year up to 14 after currentYear
        // gives a negative difference that truncating division turns into 0.
        mutableStateOf(
            if (chosenYear.value == null) {
                0
            } else {
                (currentYear - chosenYear.value!!) / 15
            }
        )
    }

    // Moves one page further into the past. The cap of 7 makes page 7 the oldest reachable page,
    // running from 119 to 105 years before currentYear. The same bound sets the left button's
    // enabled flag and its tint.
    fun onLeftClick() {
        if (yearMultiplicator.value < 7) {
            yearMultiplicator.value = yearMultiplicator.value + 1
        }
    }

    // Moves one page toward the present and stops at page 0, which ends at currentYear. The right
    // button's enabled flag and tint use the matching condition p > 0.
    fun onrRightClick() {
        if (yearMultiplicator.value >= 1) {
            yearMultiplicator.value = yearMultiplicator.value - 1
        }
    }

    // Tapping outside or pressing back calls onClose without setFinalYear, so it acts like Cancel.
    Dialog(onDismissRequest = { onClose() }) {
        Surface(
            shape = RoundedCornerShape(Dimensions.d4),
            color = colorResource(id = R.color.appBackground)
        ) {
            Column(
                modifier = Modifier.fillMaxWidth()
            )
            {
                Text(
                    text = stringResource(R.string.absolvents_choose_year),
                    style = calvalorTypography.captionMediumGrey,
                    modifier = Modifier.padding(
                        top = Dimensions.d16,
                        bottom = Dimensions.d12,
                        start = Dimensions.d16,
                        end = Dimensions.d16
                    )
                )
                Divider(color = colorResource(id = R.color.inputBackground))
                // The LazyColumn has two items: the arrow row, then the year grid together with
                // the action buttons.
                LazyColumn(){
                    item{
                        Row(modifier = Modifier.fillMaxWidth()) {
                            // The weighted spacer takes the free width, which pushes both arrow
                            // buttons to the end of the row.
                            Spacer(modifier = Modifier.weight(1f))
                            IconButton(
                                onClick = { onLeftClick() },
                                modifier = Modifier.size(Dimensions.d48),
                                enabled = yearMultiplicator.value < 7
                            ) {
                                Icon(
                                    painter = painterResource(id = R.drawable.ic_baseline_keyboard_arrow_left_24),
                                    contentDescription = null,
                                    tint = colorResource(
                                        id = if (yearMultiplicator.value < 7) R.color.textAlt
                                        else R.color.warnings_checkbox_unchecked
                                    ),
                                    modifier = Modifier.size(Dimensions.d40)
                                )
                            }
                            IconButton(
                                onClick = { onrRightClick() },
                                modifier = Modifier.size(Dimensions.d48),
                                enabled = yearMultiplicator.value > 0
                            ) {
                                Icon(
                                    painter = painterResource(id = R.drawable.ic_open),
                                    contentDescription = null,
                                    tint = colorResource(
                                        id = if (yearMultiplicator.value > 0) R.color.textAlt
                                        else R.color.warnings_checkbox_unchecked
                                    ),
                                    modifier = Modifier.size(Dimensions.d40)
                                )
                            }
                        }
                    }
                    item{
                        FlowRow(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = Dimensions.d8, vertical = Dimensions.d4),
                            mainAxisSize = SizeMode.Wrap,
                            mainAxisAlignment = MainAxisAlignment.SpaceAround,
                            crossAxisAlignment = FlowCrossAxisAlignment.Center,
                            crossAxisSpacing = Dimensions.d0
                        ) {
                            // Counting i down from 14 to 0 lists the page's years in ascending
                            // order. On page 0 in 2024, the first cell is 2010 and the last is
                            // 2024. The expression currentYear - i - p*15 is repeated for the
                            // colours, weight, label and click, so all copies must change
                            // together.
                            for (i in 14 downTo 0) {
                                // A cell equal to chosenYear gets the highlight background and
                                // white content, and every other cell uses the dialog background.
                                // The fixed 80 dp width with SpaceAround lets FlowRow wrap as many
                                // cells per line as fit. A click stores the cell's year and then
                                // recomputes the page from it. Because that year lies on the shown
                                // page, the page index comes out unchanged.
                                Card(
                                    elevation = Dimensions.d0,
                                    modifier = Modifier
                                        .width(80.dp)
                                        .padding(horizontal = Dimensions.d2, vertical = Dimensions.d2),
                                    shape = RoundedCornerShape(Dimensions.d16),
                                    backgroundColor = if (chosenYear.value == currentYear - i - yearMultiplicator.value * 15)
                                        colorResource(id = R.color.warnings_announcement_icon_new)
                                    else colorResource(id = R.color.appBackground),
                                    contentColor = if (chosenYear.value == currentYear - i - yearMultiplicator.value * 15)
                                        colorResource(id = R.color.white)
                                    else colorResource(id = R.color.textAlt),
                                    onClick = {
                                        chosenYear.value = currentYear - i - yearMultiplicator.value * 15
                                        yearMultiplicator.value = (currentYear - chosenYear.value!!) / 15
                                    }
                                ) {
                                    // The label is the same computed year, and its weight rises
                                    // from W400 to W500 when it is the current pick.
                                    Text(
                                        text = (currentYear - i - yearMultiplicator.value * 15).toString(),
                                        style = calvalorTypography.body1NoColor,
                                        fontWeight = if (chosenYear.value == currentYear - i - yearMultiplicator.value * 15) FontWeight.W500
                                        else FontWeight.W400,
                                        textAlign = TextAlign.Center,
                                        modifier = Modifier.padding(horizontal = Dimensions.d6, vertical = Dimensions.d8)
                                    )
                                }
                            }
                        }
                        // The action row is aligned to the end and holds Cancel, then an 8 dp gap,
                        // then OK.
                        Row(
                            modifier = Modifier
                                .padding(horizontal = Dimensions.d16, vertical = Dimensions.d8)
                                .fillMaxWidth(),
                            horizontalArrangement = Arrangement.End
                        ) {
                            // Cancel closes without calling setFinalYear, so any year tapped in
                            // the dialog is discarded.
                            TextButton(
                                colors = ButtonDefaults.buttonColors(
                                    contentColor = colorResource(id = R.color.warnings_announcement_icon_new),
                                    backgroundColor = colorResource(id = R.color.appBackground)
                                ),
                                onClick = { onClose() }
                            ) {
                                Text(text = stringResource(id = android.R.string.cancel))
                            }
                            Spacer(modifier = Modifier.width(Dimensions.d8))
                            // OK passes on chosenYear, which is still null if finalYear was null
                            // and no cell was tapped. setFinalYear runs before onClose, so the
                            // caller already holds the year when it handles the close.
                            TextButton(
                                colors = ButtonDefaults.buttonColors(
                                    contentColor = colorResource(id = R.color.warnings_announcement_icon_new),
                                    backgroundColor = colorResource(id = R.color.appBackground)
                                ),
                                onClick = {
                                    setFinalYear(chosenYear.value)
                                    onClose()
                                }
                            ) {
                                Text(text = stringResource(id = android.R.string.ok))
                            }
                        }
                    }
                }
            }
        }
    }
}
