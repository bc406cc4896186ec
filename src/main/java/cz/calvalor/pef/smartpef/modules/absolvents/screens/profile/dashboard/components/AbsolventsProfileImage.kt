/*
 * Draws a profile picture from a drawable resource id, with optional volunteer and mentor badges
 * chosen by flags that default to false. The image and badge column have no wrapping container, so
 * the caller's layout decides how they stack.
 */
package cz.calvalor.pef.smartpef.modules.absolvents.screens.profile.dashboard.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.compose.components.TextColorBox
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions

@Composable
fun AbsolventsProfileImage(image: Int, showVolunteerBadge: Boolean = false, showMentorBadge: Boolean = false) {
    // With a null content description, accessibility services treat the picture as decorative.
    Image(painter = painterResource(image), contentDescription = null)
    // Badges are pulled up so they overlap the bottom edge of the image
    Column(
        modifier = Modifier.offset(y = -AppDimensions.d16),
        verticalArrangement = Arrangement.spacedBy(AppDimensions.d4),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Volunteer comes first, so with both flags set it sits above the mentor badge, d4 apart.
        if (showVolunteerBadge) {
            TextColorBox(
                text = stringResource(R.string.absolvents_volunteer),
                textColor = colorResource(R.color.on_badge),
                backgroundColor = colorResource(R.color.blue_volunteer_badge)

            )
        }
        // Both badges share the on_badge text color and differ only in label and background.
        if (showMentorBadge) {
            TextColorBox(
                text = stringResource(R.string.absolvents_mentor),
                textColor = colorResource(R.color.on_badge),
                backgroundColor = colorResource(R.color.orange_mentor_badge)
            )
        }
    }
}
