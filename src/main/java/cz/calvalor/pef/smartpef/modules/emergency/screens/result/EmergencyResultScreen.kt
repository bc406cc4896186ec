/*
 * Shows the emergency result step as a titled back-arrow screen whose body is a placeholder built
 * from two string resources.
 */
package cz.calvalor.pef.smartpef.modules.emergency.screens.result

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.compose.components.BackArrowScreen
import cz.calvalor.pef.smartpef.modules.emergency.components.EmergencyPlaceholder
import cz.calvalor.pef.smartpef.modules.emergency.navigation.IEmergencyNavigationRouter

@Composable
fun EmergencyResultScreen(navigation: IEmergencyNavigationRouter){
    // The back arrow jumps to the emergency start, not just one screen back.
    BackArrowScreen(
        title = stringResource(R.string.emergency_screen_title),
        onBackClick = {navigation.navigateToStart()}
    ){
        EmergencyPlaceholder(R.string.emergency_result_first_text,R.string.emergency_result_second_text)
    }
}
