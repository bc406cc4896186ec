/*
 * Draws one tappable row with a checkbox in front of a string resource. The caller owns the
 * checked state: isChecked only mirrors it, and both a checkbox tap and a row tap call
 * onCheckClick. That callback must flip the caller's state, or the checkbox never changes.
 */
package cz.calvalor.pef.smartpef.absolvents.components

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.LocalMinimumInteractiveComponentEnforcement
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.common.themeOld.body2NormalDark
import cz.calvalor.pef.smartpef.common.themeOld.calvalorTypography
import cz.calvalor.pef.smartpef.compose.components.TextRowLeadingTrailing
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions

/**
 * Opting in is required because LocalMinimumInteractiveComponentEnforcement is experimental.
 * Turning it off lets the checkbox drop its enforced minimum touch size, so it fits the 56dp row
 * with zero padding.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun AbsolventsPrivacyCheckRow(@StringRes text: Int, isChecked: Boolean, onCheckClick: () -> Unit){
    TextRowLeadingTrailing(
        modifier = Modifier.height(AppDimensions.d56),
        leadingComposable = {CompositionLocalProvider(
            LocalMinimumInteractiveComponentEnforcement provides false) {
            // The Boolean passed to onCheckedChange is discarded. The three colors are passed by
            // position as the checked, unchecked and checkmark colors.
            Checkbox(checked = isChecked, modifier = Modifier.padding(AppDimensions.d0), onCheckedChange = { onCheckClick() }, colors = CheckboxDefaults.colors(
                colorResource(R.color.colorPrimary),
                colorResource(R.color.textAlt),
                colorResource(R.color.warnings_checkmark_color)
            ))
        }},
        text = {Text(text = stringResource(id = text), style = calvalorTypography.body2NormalDark)},
        onClick = { onCheckClick() }
    ) {}
}
