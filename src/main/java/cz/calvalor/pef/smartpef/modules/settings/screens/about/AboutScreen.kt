/*
 * Renders the settings "about" page: a back-arrow screen holding a card of fixed content followed
 * by two people lists, one for current members and one for past members. People and the loading
 * flag come from the view model's state flow, which is collected into Compose state, so new
 * emissions recompose the lists. The back action is passed to the settings navigation router.
 */
package cz.calvalor.pef.smartpef.modules.settings.screens.about

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.common.themeOld.shapes
import cz.calvalor.pef.smartpef.compose.components.BackArrowScreen
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions
import cz.calvalor.pef.smartpef.modules.settings.components.PeopleList
import cz.calvalor.pef.smartpef.modules.settings.navigation.ISettingsNavigationRouter

/**
 * The view model defaults to a Hilt-provided instance scoped to the current navigation entry, and
 * a caller may pass its own.
 */
@Composable
fun AboutScreen(
    navigation: ISettingsNavigationRouter,
    viewModel: SettingsAboutViewModel = hiltViewModel(),
) {
    // Reading state.value below subscribes this composition, so each new state emission redraws
    // both lists.
    val state = viewModel.state.collectAsState()

    BackArrowScreen(
        title = stringResource(id = R.string.settings_about_tab),
        onBackClick = {
            navigation.navigateBack()
        }
    ) {
            // Padding covers start, top and end but not the bottom, and items sit 16 apart.
            Column(
                modifier = Modifier.padding(
                    start = AppDimensions.D16,
                    top = AppDimensions.D16,
                    end = AppDimensions.D16,
                ),
                verticalArrangement = Arrangement.spacedBy(AppDimensions.D16),
                horizontalAlignment = Alignment.Start
            ) {

                // Zero elevation leaves the card set apart only by its background colour and large
                // rounded shape.
                Card(
                    modifier = Modifier.fillMaxWidth(),
                    shape = shapes.large,
                    backgroundColor = colorResource(id = R.color.cardBackground),
                    elevation = AppDimensions.D0
                ) {
                    ComposableSingletonsAboutScreenKt.aboutContent()
                }

                // Both lists get the same isLoading flag, so they switch between loading and
                // loaded together.
                PeopleList(
                    state.value.activePeople,
                    R.string.about_current_members_title,
                    R.string.alphabetical_order,
                    state.value.isLoading
                )
                PeopleList(
                    state.value.passivePeople,
                    R.string.about_past_members_title,
                    R.string.alphabetical_order,
                    state.value.isLoading
                )
            }
    }
}
