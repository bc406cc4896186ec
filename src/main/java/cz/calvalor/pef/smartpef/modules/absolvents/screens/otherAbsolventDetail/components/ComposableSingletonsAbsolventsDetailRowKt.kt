/*
 * Holds a reusable composable lambda that draws the right-arrow drawable in gray at the d16 size,
 * for use in an absolvent detail row.
 */
package cz.calvalor.pef.smartpef.modules.absolvents.screens.otherAbsolventDetail.components

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource

import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions

/**
 * As a top-level val, the lambda is created once, and every caller shares that same instance.
 */
internal val arrowRightIcon: @Composable () -> Unit = {
    Icon(
        painterResource(R.drawable.ic_arrow_right),
        contentDescription = "",
        modifier = Modifier
            .size(AppDimensions.d16),
        tint = colorResource(R.color.gray)
    )
}
