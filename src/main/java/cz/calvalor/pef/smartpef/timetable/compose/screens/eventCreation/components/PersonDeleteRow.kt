/*
 * Renders one person as a tappable card row with their full name on the left and a red-tinted
 * delete icon at the right edge. The whole card is the click target, so a tap anywhere calls
 * onDelete. The top corners are always square, and isLast only decides whether the bottom ones are
 * rounded.
 */
package cz.calvalor.pef.smartpef.timetable.compose.screens.eventCreation.components

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource

import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions
import cz.calvalor.pef.smartpef.compose.theme.AppTheme
import cz.calvalor.pef.smartpef.compose.theme.subtitle2Medium
import cz.calvalor.pef.smartpef.data.models.PeopleResponse

/**
 * The opt-in is needed because the Card overload that takes onClick is marked experimental in
 * Material.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun PersonDeleteRow(
    modifier: Modifier = Modifier,
    person: PeopleResponse,
    isLast: Boolean = false,
    onDelete: () -> Unit,
) {
    // Only the last row in the list gets rounded bottom corners
    val shape = RoundedCornerShape(
        topStart = AppDimensions.d0,
        topEnd = AppDimensions.d0,
        bottomEnd = if (isLast) AppDimensions.d12 else AppDimensions.d0,
        bottomStart = if (isLast) AppDimensions.d12 else AppDimensions.d0,
    )
    // The background comes from the app's color resource, and elevation zero keeps the rows flat
    // with no shadow between them.
    val cardBackground = colorResource(id = R.color.cardBackground)
    Card(
        onClick = onDelete,
        modifier = modifier,
        shape = shape,
        backgroundColor = cardBackground,
        elevation = AppDimensions.d0,
        content = {
            Row(
                modifier = Modifier.padding(horizontal = AppDimensions.d12, vertical = AppDimensions.d20),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = person.fullName,
                    style = AppTheme.typography.subtitle2Medium,
                )

                // The weighted spacer takes all leftover width, so the icon stays pinned to the
                // end however short or long the name is.
                Spacer(Modifier.weight(1f))

                // With a null content description the icon counts as decorative; screen readers
                // will read only the name.
                Icon(
                    painter = painterResource(R.drawable.ic_delete),
                    contentDescription = null,
                    tint = AppTheme.colors.iconAccentDestructive
                )
            }
        }
    )
}
