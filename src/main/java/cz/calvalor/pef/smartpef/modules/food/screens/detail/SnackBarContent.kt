/*
 * Draws the food detail snackbar host, taking its message and icon from the current UI state and
 * adding a hide action. Tapping the action calls changeSnackbarState(false) on the view model
 * rather than dismissing the host state directly, so the view model decides visibility.
 */
package cz.calvalor.pef.smartpef.modules.food.screens.detail

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.common.themeOld.confirm
import cz.calvalor.pef.smartpef.common.themeOld.calvalorTypography
import cz.calvalor.pef.smartpef.compose.components.snackBar.CustomSnackBarHost
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions

class SnackBarContent(
    private val snackState: SnackbarHostState,
    private val uiState: State<FoodDetailUiState>,
    private val viewModel: FoodDetailViewModel
) {
    @Composable
    operator fun invoke() {
        CustomSnackBarHost(
            hostState = snackState,
            message = uiState.value.snackBarMessage,
            icon = uiState.value.snackBarIcon,
            action = {
                Text(
                    text = stringResource(id = R.string.absolvents_profile_snackbar_hide),
                    modifier = Modifier
                        .padding(horizontal = AppDimensions.d16)
                        .clickable { viewModel.changeSnackbarState(false) },
                    style = calvalorTypography.confirm
                )
            }
        )
    }
}
