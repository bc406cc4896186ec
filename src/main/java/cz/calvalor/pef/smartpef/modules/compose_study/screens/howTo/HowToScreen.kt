/*
 * Shows a static, scrollable guide to how reservations work. It has an illustration followed by
 * three titled text sections, inside a screen frame with a back arrow. The only interaction is the
 * back action, which hands control to the study navigation router.
 */
package cz.calvalor.pef.smartpef.modules.compose_study.screens.howTo

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.compose.components.BackArrowScreen
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions
import cz.calvalor.pef.smartpef.modules.compose_study.screens.components.HowToTextRow
import cz.calvalor.pef.smartpef.modules.compose_study.navigation.IStudyNavigationRouter

/**
 * Holds no state of its own, and navigation is used only when back is tapped.
 */
@Composable
fun HowToScreen(navigation: IStudyNavigationRouter) {
    BackArrowScreen(
        title = stringResource(id = R.string.study_how_reservation_works),
        // The screen scrolls and pads its own LazyColumn content
        disablePadding = true,
        disableScroll = true,
        onBackClick = { navigation.navigateBack() },
    ) {
        // contentPadding insets the whole list while items can still scroll through the padded
        // edge, which is why the frame's own padding is turned off.
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(
                horizontal = AppDimensions.D16,
                vertical = AppDimensions.D12
            )
        ) {
            item {
                // A null contentDescription makes screen readers skip the illustration, treating
                // it as decorative.
                Image(
                    painter = painterResource(id = R.drawable.how_to),
                    contentDescription = null,
                    modifier = Modifier,
                )
            }
            // Each spacer sits inside its item, so the gap scrolls with the section it precedes.
            // The first gap (D24) is wider to set the text apart from the image, and later gaps
            // use D16.
            item {
                Spacer(modifier = Modifier.height(AppDimensions.D24))
                HowToTextRow(
                    title = stringResource(id = R.string.study_advice_why_reservation),
                    text = stringResource(id = R.string.study_advice_why_reservation_text)
                )
            }
            item {
                Spacer(modifier = Modifier.height(AppDimensions.D16))
                HowToTextRow(
                    title = stringResource(id = R.string.study_advice_how_create_reservation),
                    text = stringResource(id = R.string.study_advice_creating_reservation_text)
                )
            }
            // There is no trailing spacer, so the vertical contentPadding gives the bottom margin.
            item {
                Spacer(modifier = Modifier.height(AppDimensions.D16))
                HowToTextRow(
                    title = stringResource(id = R.string.study_advice_due_date),
                    text = stringResource(id = R.string.study_advice_deadline_approaching_text)
                )
            }
        }
    }
}
