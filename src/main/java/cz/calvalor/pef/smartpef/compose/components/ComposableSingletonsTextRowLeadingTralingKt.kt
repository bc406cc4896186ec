package cz.calvalor.pef.smartpef.compose.components

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions

// Gray right-arrow icon used by TextRowLeadingTraling
internal val trailingArrowIcon: @Composable () -> Unit = {
    Icon(
        painter = painterResource(id = R.drawable.ic_arrow_right),
        contentDescription = "",
        modifier = Modifier.size(AppDimensions.d16),
        tint = colorResource(id = R.color.gray)
    )
}
