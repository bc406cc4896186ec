/*
 * Renders the home menu of the graduates module as a Compose screen, with each clickable element
 * calling one method of the injected navigation router. The screen shell supplies the title and a
 * back action that returns to the start route. The shell's own scrolling is turned off so that the
 * inner column handles it. Inside, a search entry sits at the top, followed by a centered group of
 * three menu buttons and a decorative image framed by two equally weighted spacers.
 */
package cz.calvalor.pef.smartpef.modules.absolvents.screens.home

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.compose.components.BackArrowScreen
import cz.calvalor.pef.smartpef.compose.components.SearchBarButton
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions
import cz.calvalor.pef.smartpef.modules.absolvents.components.AbsolventsHomeButton
import cz.calvalor.pef.smartpef.modules.absolvents.navigation.IAbsolventsNavigationRouter

/**
 * The only state is the remembered scroll position; the router is the sole input, and every click
 * maps to exactly one of its navigate methods.
 */
@Composable
fun AbsolventsHome(
    navigation: IAbsolventsNavigationRouter
) {
    BackArrowScreen(
        title = stringResource(R.string.absolvents_module_name),
        // The content scrolls on its own
        disableScroll = true,
        onBackClick = {navigation.navigateToStart()},
        content = {
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .verticalScroll(rememberScrollState()),
                    verticalArrangement = Arrangement.SpaceBetween,
                    horizontalAlignment = Alignment.Start,

                ) {
                // Padding is set on start, end and bottom only, so this call adds no top padding
                // of its own. Tapping opens the search route rather than searching in place.
                SearchBarButton(
                    text = stringResource(R.string.absolvents_find_person),
                    onClick = {
                        navigation.navigateToAbsolventsSearch()
                    },
                    paddingValues = PaddingValues(
                        start = AppDimensions.D16,
                        end = AppDimensions.D16,
                        bottom = AppDimensions.D16,
                    ),
                    )

                // The same D16 side padding as the search button keeps the menu aligned with it;
                // CenterHorizontally overrides the outer Start alignment for this group only.
                Column(
                    modifier = Modifier
                        .padding(horizontal = AppDimensions.D16),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                // Text and icon are passed as resource IDs, so AbsolventsHomeButton resolves them
                // itself.
                AbsolventsHomeButton(
                    text = R.string.absolvents_card_title,
                    leadingIcon = R.drawable.ic_card,
                    onClick = navigation@{navigation.navigateToAbsolventCard()},
                )

                AbsolventsHomeButton(
                    text = R.string.absolvents_profile_title,
                    leadingIcon = R.drawable.ic_profile,
                    onClick = navigation@{navigation.navigateToProfile()},
                )

                    AbsolventsHomeButton(
                        text = R.string.absolvents_list_absolvents,
                        leadingIcon = R.drawable.ic_community,
                        onClick = navigation@{navigation.navigateToAbsolventsList()},
                    )

                }
                // Paired with the equal-weight spacer after the image, so any height the column
                // gives to weighted children is split evenly above and below it.
                Spacer(Modifier.weight(1f))

                // A null contentDescription marks the image as decorative, so accessibility
                // services skip it.
                Image(
                    painter = painterResource(id = R.drawable.graduates),
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(vertical = AppDimensions.D16),
                )

                // Its weight must match the earlier spacer, or the image shifts toward one side.
                Spacer(Modifier.weight(1f))
                }
            }
        )
}
