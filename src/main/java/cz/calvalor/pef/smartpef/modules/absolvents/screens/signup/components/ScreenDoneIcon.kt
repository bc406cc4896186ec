/*
 * Renders the completed-step marker as a check drawable at size d32, tinted with the primary
 * color. PageIndicatorRow shows it in place of a numbered circle for each finished step.
 */
package cz.calvalor.pef.smartpef.modules.absolvents.screens.signup.components

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource

import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions

@Composable
fun ScreenDoneIcon() {

        Icon(
            modifier = Modifier.size(AppDimensions.d32),
            painter = painterResource(id = R.drawable.ic_check),
            contentDescription = "",
            tint = colorResource(id = R.color.colorPrimary)
        )


}
