/*
 * Draws one stateless row: a question-icon button, a localized label and a checkbox, plus a
 * preview. The caller owns the checked state and passes it in as isChecked. Taps on the row and on
 * the checkbox both go to onCheckClick, so the caller must flip its own state for the box to
 * change. Only the icon button calls onQuestionClick.
 */
package cz.calvalor.pef.smartpef.modules.absolvents.components

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LocalMinimumInteractiveComponentEnforcement
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.common.themeOld.body2NormalDark
import cz.calvalor.pef.smartpef.common.themeOld.calvalorTypography
import cz.calvalor.pef.smartpef.compose.components.TextRowLeadingTrailing
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions
import cz.calvalor.pef.smartpef.compose.utils.ComponentPreview

/**
 * The opt-in is required because LocalMinimumInteractiveComponentEnforcement is marked
 * experimental in Compose Material.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun AbsolventsCheckRow(
    @StringRes text: Int,
    isChecked: Boolean,
    onCheckClick: () -> Unit,
    onQuestionClick: () -> Unit,
) {
    // The content is handed to TextRowLeadingTrailing as three slot lambdas, plus an onClick for
    // the whole row.
    TextRowLeadingTrailing(
        trailingComposable = {
            // removing 48dp tap target size by disabling
            // LocalMinimumInteractiveComponentEnforcement
            CompositionLocalProvider(
                LocalMinimumInteractiveComponentEnforcement provides false,
            ) {
                // onCheckedChange ignores the new value it receives, because onCheckClick takes no
                // argument. For example, tapping while isChecked is false changes nothing visible
                // until the caller recomposes with true.
                Checkbox(
                    checked = isChecked,
                    onCheckedChange = {
                        onCheckClick()
                    },
                    modifier = Modifier.padding(AppDimensions.d0),
                    colors = CheckboxDefaults.colors(
                        checkedColor = colorResource(id = R.color.colorPrimary),
                        uncheckedColor = colorResource(id = R.color.textAlt),
                        checkmarkColor = colorResource(id = R.color.warnings_checkmark_color)
                    )
                )
            }
        },
        // clicking the whole row toggles the checkbox as well
        onClick = { onCheckClick() },
        leadingComposable = {
            IconButton(
                onClick = { onQuestionClick() },
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_question),
                    contentDescription = null,
                    tint = colorResource(id = R.color.colorPrimary)
                )
            }
        },
        text = {
        Text(
            text = stringResource(id = text),
            style = calvalorTypography.body2NormalDark,
        )
        }
    )
}

@ComponentPreview
@Composable
fun AbsolventsCheckRowPreview() {
    // The preview shows only the unchecked state, and its callbacks do nothing, so tapping never
    // changes it.
    AbsolventsCheckRow(
        text = R.string.absolvent,
        isChecked = false,
        onCheckClick = {},
        onQuestionClick = {},
    )
}
