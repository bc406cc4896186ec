/*
 * Draws a settings card row with a leading image, a title, an optional secondary line and an
 * optional trailing arrow. The Int-title overload turns the title resource into a string and hands
 * everything to the String-title overload. That overload builds the layout. It passes the subtitle
 * on as a resource id and resolves it only when it is present.
 */
package cz.calvalor.pef.smartpef.modules.settings.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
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
import androidx.compose.ui.res.stringResource
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.common.themeOld.CalvalorTypography
import cz.calvalor.pef.smartpef.common.themeOld.captionNormal
import cz.calvalor.pef.smartpef.common.themeOld.subtitle1Medium
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions

/**
 * Only the title is resolved here. The text stays a nullable resource id, so a null subtitle still
 * means no second line.
 */
@Composable
fun ProfileRow(
    onCardClick: () -> Unit = {},
    withTrailingIcon: Boolean = false,
    leadingImage: Int = R.drawable.im_pea,
    title: Int,
    text: Int? = null
) {
    ProfileRow(
        onCardClick = onCardClick,
        withTrailingIcon = withTrailingIcon,
        leadingImage = leadingImage,
        title = stringResource(title),
        text = text
    )
}

/**
 * The opt-in is needed because this Material Card overload, the one taking onClick, is marked
 * experimental.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ProfileRow(
    onCardClick: () -> Unit = {},
    withTrailingIcon: Boolean = false,
    leadingImage: Int = R.drawable.im_pea,
    title: String,
    text: Int? = null
) {
    // The same shape object is given to the Card, so its background is clipped to these rounded
    // corners.
    val shape = RoundedCornerShape(AppDimensions.D16)

    // Elevation D0 keeps the card flat. Only the background colour sets it apart from the screen.
    Card(
        // Clicks are only forwarded when the row shows the trailing arrow
        onClick = if (withTrailingIcon) onCardClick else {
            {}
        },
        shape = shape,
        backgroundColor = colorResource(id = R.color.cardBackground),
        elevation = AppDimensions.D0
    ) {
        Column(
            modifier = Modifier
                .padding(AppDimensions.D12)
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start,
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The empty contentDescription marks the image as decorative, so accessibility
                // services skip it.
                Image(
                    painter = painterResource(id = leadingImage),
                    contentDescription = "",
                    modifier = Modifier.size(AppDimensions.D56)
                )

                Spacer(modifier = Modifier.width(AppDimensions.D16))
                // Weight 15f shares the width left after the fixed-size image, spacer and icon
                // with the 1f spacer below. For example, 320dp left over gives 300dp to the text
                // and 20dp to the spacer. Without the arrow, this column is the only weighted
                // child and takes all of it.
                Column(
                    modifier = Modifier.weight(15f),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = title,
                        style = CalvalorTypography.subtitle1Medium
                    )

                    // When text is null, nothing is emitted at all, so the title alone sets the
                    // column's height.
                    if (text != null) {
                        Text(
                            text = stringResource(text),
                            color = colorResource(id = R.color.textAlt),
                            style = CalvalorTypography.captionNormal
                        )
                    }
                }

                // The weighted spacer pushes the arrow to the far end of the row.
                if (withTrailingIcon) {
                    Spacer(modifier = Modifier.weight(1f))
                    Icon (
                        painter = painterResource(id = R.drawable.ic_arrow_right),
                        contentDescription = null,
                        modifier = Modifier.size(AppDimensions.D16),
                        tint = colorResource(id = R.color.textAltDark)
                    )
                }
            }
        }
    }
}
