/*
 * Shows an editable list of degrees, either the pre-name or post-name set depending on
 * arePrenominal, and adds a few helpers that join degree values into display strings. The screen
 * only renders state collected from AbsolventsDegreesViewModel and forwards user actions back to
 * it. On entry, degrees are copied into an unsaved working set. Rows and search edits then call
 * the view model, and the screen recomposes from each new state. Saving always runs in the same
 * order: saveChanges, then onNavigateBack, then checkFirstContentFieldsOnChange.
 */
package cz.calvalor.pef.smartpef.modules.absolvents.screens.degrees

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow

import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.common.themeOld.body1Medium
import cz.calvalor.pef.smartpef.common.themeOld.body2MediumGrey
import cz.calvalor.pef.smartpef.common.themeOld.body2NormalGray
import cz.calvalor.pef.smartpef.common.themeOld.calvalorTypography
import cz.calvalor.pef.smartpef.common.themeOld.subtitle2Medium
import cz.calvalor.pef.smartpef.compose.components.BackArrowScreen
import cz.calvalor.pef.smartpef.compose.components.SearchBarCursorRepositionActions
import cz.calvalor.pef.smartpef.compose.components.buttons.CustomButton
import cz.calvalor.pef.smartpef.compose.components.dialog.alert.AlertDialog
import cz.calvalor.pef.smartpef.compose.components.dialog.utils.AlertDialogType
import cz.calvalor.pef.smartpef.compose.components.dialog.utils.DialogButtonConfig
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions
import cz.calvalor.pef.smartpef.modules.absolvents.data.AbsolventDetailDegreeResponse
import cz.calvalor.pef.smartpef.modules.absolvents.data.AbsolventsDegreeResponse

/**
 * Because the LaunchedEffect key is the constant null, copyDegreesToUnsaved runs once when the
 * screen enters composition. It is not repeated on recomposition or when arePrenominal changes.
 */
@Composable
fun AbsolventsDegreesScreen(
    arePrenominal: Boolean,
    viewModel: AbsolventsDegreesViewModel,
    onNavigateBack: () -> Unit
) {
    //inicializace dat + priprava
    LaunchedEffect(key1 = null, block = {
        viewModel.copyDegreesToUnsaved(arePrenominal)
    })

    // Every value emitted by the view model's state recomposes the screen, including the dialog
    // flag, the search text, the lists and the chosen degrees.
    val uiState by viewModel._degreesState.collectAsState()

    // The dialog is composed only while showSaveDialog is set. Each button calls onDialogCancel
    // first so the dialog does not reappear on the next recomposition. Dismissing only clears the
    // flag and keeps the user on this screen. The save button repeats the bottom-bar save
    // sequence.
    if (uiState.showSaveDialog) {
        AlertDialog(
            title = stringResource(id = R.string.common_save_changes),
            message = stringResource(id = R.string.absolvents_you_have_unsaved_changes),
            type = AlertDialogType.SAVE,
            onDismissRequest = {
                viewModel.onDialogCancel()
            },
            primaryButton =
            DialogButtonConfig(
                text = stringResource(id = R.string.save_button),
                onClick = {
                    viewModel.onDialogCancel()
                    viewModel.saveChanges(arePrenominal, true)
                    onNavigateBack()
                    viewModel.checkFirstContentFieldsOnChange()
                }
            ),
            secondaryButton =
            DialogButtonConfig(
                text = stringResource(id = R.string.common_dont_save),
                onClick = {
                    viewModel.onDialogCancel()
                    onNavigateBack()
                }
            )
        )
    }

    // The back arrow hands onNavigateBack to navigateBack instead of calling it directly, so
    // whether and when the screen is left is decided inside the view model.
    BackArrowScreen(
        title = stringResource(id = if (arePrenominal) R.string.absolvents_before_name_degrees else R.string.absolvents_after_name_degrees),
        // the degrees list below is a lazy list of its own
        drawFullScreenContent = true,
        onBackClick = {
            viewModel.navigateBack(arePrenominal, onNavigateBack)
        },
        bottomBar = {
            Row(
                modifier = Modifier
                    .background(
                        colorResource(id = R.color.foodDetailRatingBackground),
                    )
                    .padding(AppDimensions.d16),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // With weights 2 and 1, the summary column takes two thirds of the width left
                // after the spacer, and the button takes one third.
                Column(
                    modifier = Modifier
                        .weight(2f),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The count is passed twice: once to pick the plural form and once as the
                    // format argument. For example, three chosen degrees select the form for 3 and
                    // insert the number 3.
                    Text(
                        text = pluralStringResource(
                            id = R.plurals.common_number_of_selected,
                            uiState.chosenDegrees.size,
                            uiState.chosenDegrees.size
                        ),
                        style = calvalorTypography.subtitle2Medium
                    )
                    // The joined names appear only when at least one degree is chosen. Long
                    // selections are cut to two lines with an ellipsis.
                    if (uiState.chosenDegrees.isNotEmpty()) {
                        Spacer(modifier = Modifier.height(AppDimensions.d8))

                        Text(
                            text = uiState.chosenDegrees.degreesToText(),
                            style = calvalorTypography.body2NormalGray,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 2
                        )
                    }
                }
                Spacer(modifier = Modifier.width(AppDimensions.d16))

                // Saves with the same arguments as the dialog's save button, then leaves the
                // screen, then calls checkFirstContentFieldsOnChange.
                CustomButton(
                    modifier = Modifier.weight(1f),
                    onClick = {
                        viewModel.saveChanges(arePrenominal, true)
                        onNavigateBack()
                        viewModel.checkFirstContentFieldsOnChange()
                    },
                    text = R.string.absolvents_year_chosen_process
                )
            }
        }
    ){
        Column {
            Column(
                modifier = Modifier.padding(
                    horizontal = AppDimensions.d16
                )
            ) {
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    modifier = Modifier
                        .background(
                            colorResource(id = R.color.inputBackground),
                            shape = RoundedCornerShape(AppDimensions.d32)
                        )
                        .padding(
                            horizontal = AppDimensions.d16
                        )
                ) {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_search),
                        modifier = Modifier.size(AppDimensions.d24),
                        tint = colorResource(id = R.color.textAlt),
                        contentDescription = null
                    )
                    // The field receives the whole TextFieldValue from state, so the cursor and
                    // selection come from the view model. Every edit and the clear action are
                    // routed back there.
                    SearchBarCursorRepositionActions(
                        textFieldValue = uiState.degreesSearchText,
                        autoFocus = false,
                        onSearchTextChanged = {
                            viewModel.onDegreesTextChange(it)
                        },
                        onClearClick = viewModel::onClearClick,
                        placeholderText = stringResource(id = R.string.absolvents_find_degree)
                    )
                }

                Spacer(modifier = Modifier.height(AppDimensions.d28))
                Text(
                    text = stringResource(id = R.string.absolvents_list_degrees),
                    style = calvalorTypography.body2MediumGrey
                )
                Spacer(modifier = Modifier.height(AppDimensions.d4))
            }
            LazyColumn() {
                // Non-empty search text shows matchingDegrees, or a single "nothing found" item
                // when that list is empty. Empty search text shows allDegrees.
                if (uiState.degreesSearchText.text.isNotEmpty()) {
                    if (uiState.matchingDegrees.isEmpty()) {
                        item {
                            Text(
                                text = stringResource(R.string.common_nothing_found),
                                style = calvalorTypography.body1Medium,
                                textAlign = TextAlign.Center,
                                modifier = Modifier
                                    .padding(AppDimensions.d24)
                                    .fillMaxWidth()
                            )
                        }
                    } else {
                        // A row is shown as checked when chosenDegrees contains an item equal to
                        // it. Clicking passes the same degree object to alterDegrees.
                        items(uiState.matchingDegrees) {degree ->
                            AbsolventsCheckRow(
                                text = degree.value,
                                isChecked = uiState.chosenDegrees.contains(degree),
                                onRowClick = {
                                    viewModel.alterDegrees(degree)
                                }
                            )

                        }
                    }
                } else {
                    // This is the unfiltered branch. Rows are built the same way as in the search
                    // results, so checked state matches across both lists.
                    items(uiState.allDegrees) {degree ->
                        AbsolventsCheckRow(
                            text = degree.value,
                            isChecked = uiState.chosenDegrees.contains(degree),
                            onRowClick = {
                                viewModel.alterDegrees(degree)
                            }
                        )
                    }
                }
            }
        }

    }
}

/**
 * Appends each value followed by ", ", then strips the single trailing separator. For example,
 * values A and B give "A, B, " and then "A, B". An empty list gives an empty string.
 */
fun List<AbsolventsDegreeResponse>.degreesToText(): String {
    var result = ""
    this.forEach {
        result = "$result${it.value}, "
    }
    return result.removeSuffix(", ")
}

/**
 * Joins with single spaces and strips the final space. For example, A and B give "A B", and an
 * empty list gives an empty string.
 */
fun List<AbsolventDetailDegreeResponse>.detailDegreesToText(): String {
    var result = ""
    this.forEach {
        result = "$result${it.value} "
    }
    return result.removeSuffix(" ")
}

/**
 * Each value is prefixed with ", " and nothing is stripped, so the result keeps its leading
 * separator. For example, A and B give ", A, B", while an empty list stays empty.
 */
fun List<AbsolventDetailDegreeResponse>.detailDegreesPostToText(): String {
    var result = ""
    this.forEach {
        result = "$result, ${it.value}"
    }
    return result
}

/**
 * Produces the same comma-separated form as degreesToText, but for detail degree items. For
 * example, A and B give "A, B".
 */
fun List<AbsolventDetailDegreeResponse>.detailDegreesToTextWithComma(): String {
    var result = ""
    this.forEach {
        result = "$result${it.value}, "
    }
    return result.removeSuffix(", ")
}
