/*
 * Draws one clickable graduate row for lists. The caller supplies ready-made text and a click
 * handler. The card only lays out the name above the faculty, keeps the arrow at the end and makes
 * the whole surface one touch target.
 */
package cz.calvalor.pef.smartpef.modules.absolvents.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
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
import androidx.compose.ui.text.style.TextOverflow
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.common.themeOld.CalvalorTypography
import cz.calvalor.pef.smartpef.common.themeOld.captionNormalGray
import cz.calvalor.pef.smartpef.common.themeOld.subtitle2MediumAltDark
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions

/**
 * One graduate in a list: full name with degrees, the faculty below it and an arrow; a tap
 * anywhere on the card calls onClick.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun AbsolventsListCard(
    absolventFullName: String,
    facultyName: String,
    onClick: () -> Unit
) {
    // The clickable Card overload is experimental in Material, hence the opt-in. Zero elevation
    // keeps the card flat on the list background, and the horizontal padding insets it from the
    // screen edges.
    Card(
        onClick = onClick,
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = AppDimensions.d16, vertical = AppDimensions.d4),
        shape = RoundedCornerShape(AppDimensions.d12),
        backgroundColor = colorResource(id = R.color.cardBackground),
        elevation = AppDimensions.d0
    ) {
        Row(
            modifier = Modifier.padding(AppDimensions.d16),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the text column all the width the arrow leaves free. A long name
            // therefore wraps or ends in an ellipsis instead of pushing the arrow off the card.
            Column(modifier = Modifier.weight(1f)) {
                // The name is trimmed because callers build it as degrees, a space, then first and
                // last name, which starts with a space when there are no degrees before the name.
                // For example, " First Last" shows as "First Last". Past two lines, the text is
                // cut with an ellipsis.
                Text(
                    text = absolventFullName.trim(),
                    style = CalvalorTypography.subtitle2MediumAltDark,
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis
                )
                Spacer(modifier = Modifier.height(AppDimensions.d2))
                Text(
                    text = facultyName,
                    style = CalvalorTypography.captionNormalGray
                )
            }
            // The arrow has no content description because it is only a visual cue; the click
            // belongs to the whole card.
            Icon(
                painter = painterResource(id = R.drawable.ic_arrow_right),
                contentDescription = null,
                modifier = Modifier.size(AppDimensions.d16),
                tint = colorResource(id = R.color.gray)
            )
        }
    }
}
