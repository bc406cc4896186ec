/*
 * Shows an introduction screen for an event by filling the shared OnboardingLayout with string
 * resources, seven rows of about text, a cropped banner image and two stacked buttons. The
 * composable keeps no state. It only forwards its three callbacks: back goes to the layout, and
 * continue and "don't show" go to the buttons.
 */
package cz.calvalor.pef.smartpef.compose.dashboard.widgets.items.eventIntro.compose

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
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.compose.components.buttons.CustomButton
import cz.calvalor.pef.smartpef.compose.components.layouts.OnboardingLayout
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions

/**
 * What back, continue and hiding actually do is decided entirely by the caller's lambdas, which
 * are passed through unchanged.
 */
@Composable
fun ScientistsNight(
    onBackClick: () -> Unit,
    onButtonClick: () -> Unit,
    onDontShowClick: () -> Unit
) {

    // Resource IDs are passed rather than resolved strings, so the layout does the resolving. The
    // order of this list is the order the rows are handed over, and the list is rebuilt on each
    // recomposition.
    val aboutTexts = listOf(
        R.string.scientists_banner_about_text1,
        R.string.scientists_banner_about_text2,
        R.string.scientists_banner_about_text3,
        R.string.scientists_banner_about_text4,
        R.string.scientists_banner_about_text5,
        R.string.scientists_banner_about_text6,
        R.string.scientists_banner_about_text7
    )

    // In the image modifier, padding comes before clip, so the rounded corners apply to the inset
    // area. The fixed d170 height combined with ContentScale.Crop fills that box and trims
    // whatever overflows.
    OnboardingLayout(
        onBackClick = onBackClick,
        title = R.string.scientists_banner_title,
        description = R.string.scientists_banner_description,
        description2 = R.string.scientists_banner_description2,
        indicatorText = R.string.scientists_banner_indicator,
        aboutModuleText = R.string.scientists_banner_about,
        textInRows = aboutTexts,
        image = {
            Image(
                modifier = Modifier
                    .padding(
                        start = AppDimensions.d32,
                        end = AppDimensions.d32,
                        bottom = AppDimensions.d24
                    )
                    .clip(shape = RoundedCornerShape(AppDimensions.d8))
                    .height(AppDimensions.d170),
                painter = painterResource(id = R.drawable.im_scientists_night_banner),
                contentDescription = null,
                contentScale = ContentScale.Crop
            )
        }, bottomButtons = {
            Column(
                modifier = Modifier.padding(horizontal = AppDimensions.d16),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // uppercase() without a locale uses the root locale. The empty PaddingValues
                // removes the button's inner padding around the label.
                CustomButton(
                    content = {
                        Text(text = stringResource(id = R.string.scientists_banner_continue).uppercase())
                    },
                    contentPadding = PaddingValues(),
                    onClick = {
                        onButtonClick()
                    }
                )
                // Keeps an AppDimensions.d8 gap between the two vertically stacked buttons.
                Spacer(modifier = Modifier.height(AppDimensions.d8))
                // This button mirrors the first, except that enabled is set explicitly and a click
                // calls onDontShowClick.
                CustomButton(
                    content = {
                        Text(text = stringResource(id = R.string.scientists_banner_dont_show).uppercase())
                    },
                    contentPadding = PaddingValues(),
                    enabled = true,
                    onClick = {
                        onDontShowClick()
                    }
                )
            }
        })
}
