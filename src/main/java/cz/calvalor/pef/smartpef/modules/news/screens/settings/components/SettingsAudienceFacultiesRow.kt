/*
 * Draws one settings row with a circular icon, a title and a checkbox pinned to the end edge. The
 * icon comes from the first source that is present: an explicit painter, then an audience icon
 * name mapped to a drawable, then a default user drawable. The row keeps no state of its own. The
 * caller supplies selected and must change it from onClick, or the checkbox keeps showing the old
 * value.
 */
package cz.calvalor.pef.smartpef.modules.news.screens.settings.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.common.themeOld.calvalorTypography
import cz.calvalor.pef.smartpef.common.themeOld.subtitle1Medium
import cz.calvalor.pef.smartpef.compose.components.CircleScaffold
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions
import cz.calvalor.pef.smartpef.modules.news.tools.extensions.getAudienceIconRefFromString

@Composable
fun SettingsAudienceFacultiesRow(
    title: String,
    selected: Boolean,
    painter: Painter? = null,
    iconName: String? = null,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    // Padding is uneven (larger at the start, none at the bottom), and vertical centering lines up
    // the icon, title and checkbox despite their different heights.
    Row(
        Modifier
            .fillMaxWidth()
            .padding(
                start = AppDimensions.D24,
                top = AppDimensions.D16,
                end = AppDimensions.D16,
                bottom = AppDimensions.D0
            ),
        verticalAlignment = Alignment.CenterVertically
    ) {


        CircleScaffold {
            // A supplied painter is drawn as an Image with no tint, so it keeps its own colors
            // over the news icon background.
            if (painter != null) {
                // Modifier order matters: clip, then background, then size, then padding. This
                // gives a filled circle of size D32 with the artwork inset by D5 on every side.
                Image(
                    painter = painter,
                    contentDescription = null,
                    modifier = Modifier
                        .clip(CircleShape)
                        .background(colorResource(id = R.color.news_icon_background))
                        .size(AppDimensions.D32)
                        .padding(AppDimensions.D5),
                    alignment = Alignment.Center
                )
            } else {
                // The name is turned into a drawable resource id by the extension and then loaded
                // through painterResource, so it must map to an existing resource.
                if (iconName != null) {

                    Icon(
                        painter = painterResource(id = iconName.getAudienceIconRefFromString()),
                        contentDescription = "",
                        modifier = Modifier
                            .clip(CircleShape)
                            .background(colorResource(id = R.color.iconPersonBackground))
                            .size(AppDimensions.D32)
                            .padding(AppDimensions.D5),
                        tint = colorResource(id = R.color.iconDashboard)
                    )
                } else
                    Icon(
                        painter = painterResource(id = R.drawable.ic_user),
                        contentDescription = "",
                        modifier = Modifier
                            .clip(CircleShape)
                            .background(colorResource(id = R.color.iconPersonBackground))
                            .size(AppDimensions.D32)
                            .padding(AppDimensions.D5),
                        tint = colorResource(id = R.color.iconDashboard)
                    )
            }
        }


        // D10 start padding separates the title from the icon circle.
        Text(
            title,
            modifier = Modifier.padding(start = AppDimensions.D10),
            style = calvalorTypography.subtitle1Medium,
        )
        // A weight of 1f gives the spacer all leftover width, which pushes the checkbox to the end
        // of the row whatever the title length.
        Spacer(modifier = Modifier
            .weight(1f)
            .fillMaxWidth())
        Checkbox(
            checked = selected,
            onCheckedChange = {
                onClick()
            },
            colors = CheckboxDefaults.colors(
                checkedColor = colorResource(
                    id = R.color.colorPrimary
                ),
                uncheckedColor = colorResource(
                    id = R.color.warnings_checkbox_unchecked
                ),
                checkmarkColor = colorResource(
                    id = R.color.warnings_checkmark_color
                )
            ),
        )
    }
}
