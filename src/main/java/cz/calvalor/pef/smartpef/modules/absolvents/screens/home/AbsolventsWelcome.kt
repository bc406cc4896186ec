/*
 * Renders the absolvents module's welcome screen inside a back-arrow scaffold. The body shows a
 * placeholder with a title, an image and a message that embeds the user's email. A single bottom
 * button hands control to the caller through navigateToHome, and the back arrow calls
 * navigateToStart.
 */
package cz.calvalor.pef.smartpef.modules.absolvents.screens.home

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.common.themeOld.calvalorTypography
import cz.calvalor.pef.smartpef.compose.components.BackArrowScreen
import cz.calvalor.pef.smartpef.compose.components.buttons.CustomButton
import cz.calvalor.pef.smartpef.compose.components.layouts.placeholders.BasicPlaceholder
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions

/**
 * The screen holds no state of its own, so every navigation decision is left to the two lambdas
 * the caller passes in.
 */
@Composable
fun AbsolventsWelcome(
    navigateToHome: () -> Unit,
    navigateToStart: () -> Unit,
    email:String?
) {
    // A null email is passed to the description string as an empty string, so the format argument
    // is always filled and the message still renders.
    BackArrowScreen(
        title = stringResource(id = R.string.absolvents_module_name),
        drawFullScreenContent = true,
        onBackClick = navigateToStart,
        bottomBar = {
            Row(
                modifier = Modifier
                    .padding(
                        start = AppDimensions.d16,
                        end = AppDimensions.d16,
                        top = AppDimensions.d16,
                    ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // The button's click lambda only forwards to navigateToHome and does nothing else
                // first.
                CustomButton(
                    content = {
                        Text(
                            text = stringResource(R.string.absolvents_welcome_go_to_login),
                            style = calvalorTypography.button
                        )
                    },
                    onClick = {
                        navigateToHome()
                    }
                )
            }
        },
        content ={
            BasicPlaceholder(
                title = R.string.absolvents_welcome_title,
                message = stringResource(R.string.absolvents_welcome_desc,email?:""),
                placeholderImage = R.drawable.new_feature
            )
        }
    )
}
