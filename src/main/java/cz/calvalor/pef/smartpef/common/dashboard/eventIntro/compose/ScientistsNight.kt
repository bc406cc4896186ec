/*
 * Builds an event intro screen by filling the slots and resource fields of OnboardingLayout:
 * titles, descriptions, an indicator string, a list of about texts, a cropped banner image and two
 * stacked buttons. It keeps no state of its own. The three caller callbacks are forwarded straight
 * to the back action and the two buttons.
 */
package cz.calvalor.pef.smartpef.common.dashboard.eventIntro.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.common.themeOld.Dimensions
import cz.calvalor.pef.smartpef.compose.components.CustomButton
import cz.calvalor.pef.smartpef.compose.components.layouts.OnboardingLayout

/**
 * Each callback is invoked with no arguments. The continue button calls onButtonClick, the
 * secondary button calls onDontShowClick, and onBackClick goes to OnboardingLayout unchanged.
 */
@Composable
fun ScientistsNight(
    onBackClick: () -> Unit,
    onButtonClick: () -> Unit,
    onDontShowClick: () -> Unit
) {
    // The seven string resource IDs go to OnboardingLayout as textsList in this order. The list is
    // built again on every recomposition because it is not remembered.
    val aboutTexts = listOf(
        R.string.scientists_banner_about_text1,
        R.string.scientists_banner_about_text2,
        R.string.scientists_banner_about_text3,
        R.string.scientists_banner_about_text4,
        R.string.scientists_banner_about_text5,
        R.string.scientists_banner_about_text6,
        R.string.scientists_banner_about_text7

    )

    // The buttons and image are passed as composable lambdas, so OnboardingLayout decides where
    // and when they are drawn. In the image modifier, padding comes before clip, so the rounded
    // corners apply inside the 32/32/24 padding, and the height is capped at 170.dp with Crop
    // scaling.
    OnboardingLayout(
        onBackClick = onBackClick,
        isNavBackVisible = true,
        showButton = {
            Column(
                modifier = Modifier.padding(horizontal = Dimensions.d16),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Continue button
                CustomButton(onClick = { onButtonClick.invoke() },
                    content = { Text(stringResource(id = R.string.scientists_banner_continue).uppercase()) },
                    contentPadding = PaddingValues()
                )
                // A Dimensions.d8 gap separates the primary button from the secondary one. Both
                // labels are uppercased at render time and use empty content padding.
                Spacer(modifier = Modifier.height(Dimensions.d8))
                // Don't show again button
                CustomButton(onClick = { onDontShowClick.invoke() },
                    content = { Text(stringResource(id = R.string.scientists_banner_dont_show).uppercase()) },
                    contentPadding = PaddingValues(),
                    isSecondary = true
                )

            }
        },
        scaffoldTitle = R.string.scientists_banner_title,
        description = R.string.scientists_banner_description,
        description2 = R.string.scientists_banner_description2,
        year = R.string.scientists_banner_indicator,
        aboutEventTitles = R.string.scientists_banner_about,
        textsList = aboutTexts,
        universityImage = {
            Image(
                painter = painterResource(id = R.drawable.im_scientists_night_banner),
                modifier = Modifier
                    .padding(
                        start = Dimensions.d32,
                        end = Dimensions.d32,
                        bottom = Dimensions.d24
                    )
                    .clip(RoundedCornerShape(Dimensions.d8))
                    .height(170.dp),
                contentDescription = null,
                contentScale = ContentScale.Crop
            )
        }
    )

}
