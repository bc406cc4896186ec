/*
 * Shows a screen where the user picks whether they are a student or an employee for their
 * timetable, stores that choice through the view model, and then navigates. The isEdit flag splits
 * two flows. In first-time setup it shows a page indicator and moves on to faculty selection. When
 * editing an existing choice it hides the indicator and returns to the previous screen. Each click
 * saves and then navigates inside one coroutine, so navigation happens only after the save call
 * has returned.
 */
package cz.calvalor.pef.smartpef.timetable.compose.screens.typeOfLogin

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.compose.components.BackArrowScreen
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions
import cz.calvalor.pef.smartpef.compose.theme.AppTheme
import cz.calvalor.pef.smartpef.compose.theme.subtitle2
import cz.calvalor.pef.smartpef.modules.absolvents.screens.signup.components.PageIndicatorRow
import cz.calvalor.pef.smartpef.modules.news.components.FacultyTargetGroupListItem
import cz.calvalor.pef.smartpef.timetable.compose.navigation.routers.ITimetableNavigationRouter
import kotlinx.coroutines.launch

/**
 * The model defaults to a Hilt-provided instance scoped to the current navigation destination, so
 * callers normally pass only navigation and isEdit.
 */
@Composable
fun TimetableFirstChoiceScreen(
    navigation: ITimetableNavigationRouter,
    model: TimetableFirstChoiceViewModel = hiltViewModel(),
    isEdit: Boolean
) {
    // This scope is tied to the composition, so a save-and-navigate job that is still running is
    // cancelled if the screen leaves composition.
    val coroutineScope = rememberCoroutineScope()

    // Scrolling on the outer screen is turned off, so the lazy grid below is the only scrolling
    // container in the layout.
    BackArrowScreen(
        title = stringResource(id = R.string.add_timetable),
        onBackClick = { navigation.navigateBack() },
        disableScroll = true,
        content = {

            Column(modifier = Modifier.fillMaxSize(), horizontalAlignment = Alignment.CenterHorizontally) {
                // The page indicator is only part of the first-time setup flow
                if (!isEdit) {
                    // Marks this as the first page of the setup sequence.
                    PageIndicatorRow(currentPage = 1)
                }

                Spacer(Modifier.height(AppDimensions.D16))
                // The illustration has a fixed 169 dp size, so it does not scale with the
                // available space.
                Image(
                    painter = painterResource(R.drawable.im_timetable_download),
                    contentDescription = "",
                    modifier = Modifier.size(169.dp),
                    alignment = Alignment.Center
                )

                Spacer(Modifier.height(AppDimensions.D24))

                Text(
                    text = stringResource(R.string.timetable_few_more_steps),
                    modifier = Modifier.padding(horizontal = AppDimensions.D16),
                    textAlign = TextAlign.Center,
                    style = AppTheme.typography.subtitle2,
                )

                Spacer(Modifier.height(AppDimensions.D24))

                // With two fixed columns and two items, both choices sit side by side in a single
                // row, each taking half the width minus the 16 dp spacing.
                LazyVerticalGrid(
                    columns = GridCells.Fixed(2),
                    contentPadding = PaddingValues(horizontal = AppDimensions.D16, vertical = AppDimensions.D8),
                    verticalArrangement = Arrangement.spacedBy(AppDimensions.D16),
                    horizontalArrangement = Arrangement.spacedBy(AppDimensions.D16)
                ) {
                    item {
                        FacultyTargetGroupListItem(
                            title = stringResource(R.string.i_am_student),
                            icon = R.drawable.ic_study,
                            iconBackgroundColor = AppTheme.colors.iconBackground,
                            iconTint = AppTheme.colors.iconAccentPrimary,
                            onClick = {
                                coroutineScope.launch {
                                    // This runs before either navigation call in the same
                                    // coroutine, so the chosen audience is already stored when the
                                    // screen changes.
                                    model.setTimetableChosenAudience("student")
                                    // In edit mode, picking an option only updates the stored
                                    // audience and returns. Otherwise the setup flow continues to
                                    // the faculty list.
                                    if (isEdit) {
                                        navigation.navigateBack()

                                    } else {
                                        navigation.navigateToTimetableFaculties()
                                    }
                                }
                            }
                        )
                    }
                    item {
                        FacultyTargetGroupListItem(
                            title = stringResource(R.string.i_am_employee),
                            icon = R.drawable.ic_work,
                            iconBackgroundColor = AppTheme.colors.iconBackground,
                            iconTint = AppTheme.colors.iconAccentPrimary,
                            onClick = {
                                coroutineScope.launch {
                                    // This handler matches the student one and differs only in the
                                    // stored value, so any change to the navigation logic must be
                                    // made in both places.
                                    model.setTimetableChosenAudience("employee")
                                    if (isEdit) {
                                        navigation.navigateBack()

                                    } else {
                                        navigation.navigateToTimetableFaculties()
                                    }
                                }
                            }
                        )
                    }
                }

            }


        }
    )
}
