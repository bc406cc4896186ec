/*
 * Provides the header text for the alphabetical people list, styled as grey medium body text with
 * d16 padding on the start, end and bottom sides.
 */
package cz.calvalor.pef.smartpef.modules.absolvents.screens.otherAbsolvents

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.common.themeOld.body2MediumGrey
import cz.calvalor.pef.smartpef.common.themeOld.calvalorTypography
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions

/**
 * The LazyItemScope receiver lets this lambda be passed directly as the content of a lazy list
 * item; no top padding is set.
 */
internal val alphabeticalOrderHeader: @Composable LazyItemScope.() -> Unit = {
    Text(
        stringResource(R.string.map_alphabet_people_list),
        Modifier.padding(
            start = AppDimensions.d16,
            end = AppDimensions.d16,
            bottom = AppDimensions.d16
        ),
        style = calvalorTypography.body2MediumGrey
    )
}
