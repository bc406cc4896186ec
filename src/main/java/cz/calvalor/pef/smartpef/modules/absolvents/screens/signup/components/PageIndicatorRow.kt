/*
 * Draws a three-step progress header for the sign-up flow. Each step below currentPage becomes a
 * check icon, the step equal to it becomes an active numbered circle, and later steps stay
 * inactive circles. Padding and spacers frame the row.
 */
package cz.calvalor.pef.smartpef.modules.absolvents.screens.signup.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import cz.calvalor.pef.smartpef.compose.components.CirclePageIndicator
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions

@Composable
fun PageIndicatorRow(currentPage: Int) {
    Column(
        modifier = Modifier.padding(horizontal = AppDimensions.d8),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(modifier = Modifier.height(AppDimensions.d8))
        // The three indicators are centered with d8 gaps, whichever kind each one shows.
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(
                space = AppDimensions.d8,
                Alignment.CenterHorizontally
            ),
            verticalAlignment = Alignment.Top
        ) {
            // Pages before the current one are shown as completed
            if (currentPage > 1) {
                ScreenDoneIcon()
            } else {
                // For example, currentPage = 2 gives a check, an active 2 and an inactive 3. A
                // value of 0 or below leaves all three inactive, and 4 or more turns all three
                // into checks.
                CirclePageIndicator(number = "1", isActive = currentPage == 1)
            }
            if (currentPage > 2) {
                ScreenDoneIcon()
            } else {
                CirclePageIndicator(number = "2", isActive = currentPage == 2)
            }
            if (currentPage > 3) {
                ScreenDoneIcon()
            } else {
                CirclePageIndicator(number = "3", isActive = currentPage == 3)
            }
        }

        Spacer(modifier = Modifier.height(AppDimensions.d24))
    }
}
