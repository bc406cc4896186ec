/*
 * Holds two fixed composable lambdas for the map people selection list: a header text with the
 * alphabetical people list title, and a user icon. Both read only string, color, drawable and
 * theme values, and keep no state of their own.
 */
package cz.calvalor.pef.smartpef.modules.map.compose.mapSelection

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp

import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions
import cz.calvalor.pef.smartpef.compose.theme.appTypography
import cz.calvalor.pef.smartpef.compose.theme.caption

/**
 * The header lambda has a LazyItemScope receiver, so it can only be called inside a lazy list's
 * item content. The icon lambda passes a null contentDescription, so accessibility services treat
 * the image as decorative.
 */
internal object `ComposableSingletons$MapSelectionPeopleScreenKt` {

    // Header item of the alphabetical people list
    internal val lambda_1: @Composable LazyItemScope.() -> Unit = {
        Text(
            text = stringResource(R.string.map_alphabet_people_list),
            modifier = Modifier.padding(vertical = AppDimensions.d4),
            style = appTypography.caption.copy(color = colorResource(R.color.textAlt), fontSize = 15.sp)
        )
    }

    // User icon shown next to a person
    internal val lambda_2: @Composable () -> Unit = {
        Image(
            painter = painterResource(R.drawable.ic_user),
            contentDescription = null,
            modifier = Modifier.padding(AppDimensions.d4).size(AppDimensions.d24)
        )
    }
}
