/*
 * Builds a Compose onboarding screen inside BackArrowScreen, with caller-supplied buttons in the
 * bottom bar and a vertically scrolling body. The body shows a flat header card (title,
 * description, optional second description, then an image), followed by a padded section with a
 * heading and one icon row per text resource. Two overloads exist: the one that takes a composable
 * image slot does all the rendering, and the one that takes a drawable id wraps that id in an
 * Image and forwards every other argument unchanged.
 */
package cz.calvalor.pef.smartpef.compose.components.layouts

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.foundation.layout.Spacer
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.common.themeOld.CalvalorTypography
import cz.calvalor.pef.smartpef.common.themeOld.body2NormalGray
import cz.calvalor.pef.smartpef.common.themeOld.headline6
import cz.calvalor.pef.smartpef.common.themeOld.subtitle1Medium
import cz.calvalor.pef.smartpef.compose.components.BackArrowScreen
import cz.calvalor.pef.smartpef.compose.components.OnBoardingIconRow
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions

/**
 * Full version, where the image is any composable content. The card and text sizes follow from the
 * fixed AppDimensions spacing below, so only the strings, rows, buttons and image vary per screen.
 */
@Composable
fun OnboardingLayout(
    onBackClick: () -> Unit,
    hasXIcon: Boolean = false,
    backButtonIcon: Int? = R.drawable.ic_arrow_back,
    bottomButtons: @Composable () -> Unit,
    @StringRes title: Int,
    @StringRes description: Int,
    @StringRes description2: Int? = null,
    @StringRes indicatorText: Int = R.string.study_new,
    @StringRes aboutModuleText: Int = R.string.study_about_module,
    @StringRes textInRows: List<Int>,
    image: @Composable () -> Unit
) {
    // The screen title is passed as an empty string because the heading is drawn as the first text
    // inside the scrolling content. showBackArrow is always true here, while hasXIcon and
    // backButtonIcon are passed through to BackArrowScreen unchanged.
    BackArrowScreen(
        title = "",
        showBackArrow = true,
        hasXIcon = hasXIcon,
        backButtonIcon = backButtonIcon,
        backgroundColor = colorResource(id = R.color.cardBackgroundSecondary),
        onBackClick = onBackClick,
        bottomBar = {
            Column(
                modifier = Modifier.padding(top = AppDimensions.d4, bottom = AppDimensions.d16)
            ){
                // The caller's buttons are placed in the bottom bar, padded d4 above and d16 below.
                bottomButtons()
            }
        },
        drawFullScreenContent = true,
        content = {
            val scrollState = rememberScrollState()
            Column (
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(scrollState),
                verticalArrangement = Arrangement.Top
            ){
                // The card uses a rectangular shape, zero elevation and the same
                // cardBackgroundSecondary color as the screen background. As a result it shows as
                // a flat band rather than a raised card, and its children are centred
                // horizontally.
                Card(
                    modifier = Modifier.fillMaxWidth(),
                    shape = RectangleShape,
                    backgroundColor = colorResource(id = R.color.cardBackgroundSecondary),
                    elevation = AppDimensions.d0
                ){
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ){
                        // The vertical rhythm inside the card is a 16 gap above the title, 8
                        // before the description, 8 before the optional second description and 8
                        // before the image.
                        Spacer(modifier = Modifier.height(AppDimensions.d16))
                        Text(
                            text = stringResource(id = title),
                            style = CalvalorTypography.headline6,
                            textAlign = TextAlign.Center
                        )
                        Spacer(modifier = Modifier.height(AppDimensions.d8))
                        Text(
                            text = stringResource(id = description),
                            modifier = Modifier.padding(horizontal = AppDimensions.d8),
                            style = CalvalorTypography.body2NormalGray,
                            textAlign = TextAlign.Center
                        )
                        // When description2 is null, both its spacer and its text are skipped, so
                        // the image sits only 8 below the first description instead of leaving an
                        // empty 8-plus-8 gap.
                        if (description2 != null) {
                            Spacer(modifier = Modifier.height(AppDimensions.d8))
                            Text(
                                text = stringResource(id = description2),
                                modifier = Modifier.padding(horizontal = AppDimensions.d8),
                                style = CalvalorTypography.body2NormalGray,
                                textAlign = TextAlign.Center
                            )
                        }
                        Spacer(modifier = Modifier.height(AppDimensions.d8))
                        image()
                    }
                }
                // The section below the card starts 16 down and is inset 16 on each side, unlike
                // the card texts, which are inset only 8.
                Spacer(modifier = Modifier.height(AppDimensions.d16))
                Column (
                    modifier = Modifier.padding(horizontal = AppDimensions.d16)
                ){
                    Text(
                        text = stringResource(id = aboutModuleText),
                        style = CalvalorTypography.subtitle1Medium
                    )
                    Spacer(modifier = Modifier.height(AppDimensions.d12))
                    // Rows appear in list order, and every row uses the same ic_position icon. An
                    // empty list leaves only the heading and its 12 spacer.
                    textInRows.forEach{ textForRow->
                        OnBoardingIconRow(
                            text = textForRow,
                            icon = R.drawable.ic_position
                        )
                    }
                }
            }
        }
    )
}

/**
 * Overload for a plain drawable resource id. It lets callers pass an image without writing a
 * composable lambda.
 */
@Composable
fun OnboardingLayout(
    onBackClick: () -> Unit,
    hasXIcon: Boolean = false,
    backButtonIcon: Int? = R.drawable.ic_arrow_back,
    bottomButtons: @Composable () -> Unit,
    @StringRes title: Int,
    @StringRes description: Int,
    @StringRes description2: Int? = null,
    @StringRes indicatorText: Int = R.string.study_new,
    @StringRes aboutModuleText: Int = R.string.study_about_module,
    @StringRes textInRows: List<Int>,
    @DrawableRes image: Int,
) {
    // Forwards every argument to the composable-slot overload. The image is wrapped in an Image
    // with a null contentDescription, so accessibility services treat it as decorative.
    OnboardingLayout(
        onBackClick = onBackClick,
        hasXIcon= hasXIcon,
        backButtonIcon= backButtonIcon,
        bottomButtons = bottomButtons,
        title = title,
        description = description,
        description2 = description2,
        indicatorText = indicatorText,
        aboutModuleText = aboutModuleText,
        textInRows = textInRows,
        image = {
            Image(
                painter = painterResource(id = image),
                contentDescription = null
            )
        }
    )
}
