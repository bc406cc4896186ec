/*
 * Shows one notification setting as a card: a title and a description, looked up from string
 * resources, beside a switch. The switch only shows the isChecked value it is given. Toggling it
 * sends the requested new state to onClick. The caller must store that value and pass it back as
 * isChecked, or the switch will not move.
 */
package cz.calvalor.pef.smartpef.modules.settings.screens.notifications.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Card
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource

import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.common.themeOld.body2Medium
import cz.calvalor.pef.smartpef.common.themeOld.captionMediumGrey
import cz.calvalor.pef.smartpef.common.themeOld.calvalorTypography
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions

/**
 * title and description are string resource IDs, not text. Passing an ID that does not exist fails
 * when stringResource looks it up during composition.
 */
@Composable
fun NotificationRow(
    title: Int, description: Int, isChecked: Boolean, onClick: (Boolean) -> Unit
) {
    Card(
        modifier = Modifier
            .fillMaxWidth(),
        backgroundColor = colorResource(id = R.color.cardBackground),
        elevation = AppDimensions.d0
    ) {
        Row(
            modifier = Modifier
                .padding(AppDimensions.d16),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // This column is the only weighted child, so it takes all the width left after the
            // Switch and the 0.9 value has no effect on its own. Long text therefore wraps instead
            // of pushing the switch off the card.
            Column(
                modifier = Modifier
                    .weight(0.9f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = stringResource(title),
                    style = calvalorTypography.body2Medium
                )
                Spacer(modifier = Modifier.height(AppDimensions.d2))
                Text(
                    text = stringResource(description),
                    style = calvalorTypography.captionMediumGrey
                )
            }
            // onClick is passed straight through, so it receives the negated current value, for
            // example false when isChecked is true.
            Switch(
                checked = isChecked,
                onCheckedChange = onClick,
                modifier = Modifier
                    .padding(start = AppDimensions.d10),
                colors = SwitchDefaults.colors(
                    checkedThumbColor = colorResource(id = R.color.colorPrimary),
                    checkedTrackColor = colorResource(id = R.color.switch_button_track),
                    uncheckedThumbColor = colorResource(id = R.color.veryLightGray),
                    uncheckedTrackColor = colorResource(id = R.color.gray)
                )
            )
        }
    }
}
