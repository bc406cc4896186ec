package unnamed

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource

import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions

// Gray right arrow icon shown at the end of a text row
val lambda1: @Composable () -> Unit = {
    Icon(painterResource(R.drawable.ic_arrow_right), contentDescription = null, modifier = Modifier.size(AppDimensions.d16), tint = colorResource(R.color.gray))
}
