/*
 * Renders one audience as a tappable card row in the warnings settings list, with an icon, the
 * localized audience name and a checkbox. The row keeps no state of its own. The checkbox shows
 * `audience.selected`, and both the card tap and the checkbox tap call the same `onCheckClick`, so
 * the caller must supply an updated audience for the tick to change. A preview composes the row
 * with a sample audience.
 */
package cz.calvalor.pef.smartpef.modules.warnings.screens.settings.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.Checkbox
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.common.themeOld.CalvalorTypography
import cz.calvalor.pef.smartpef.common.themeOld.body2NormalDark
import cz.calvalor.pef.smartpef.compose.components.CircleScaffold
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions
import cz.calvalor.pef.smartpef.compose.utils.LocalizationUtils
import cz.calvalor.pef.smartpef.modules.news.data.AudienceLocalizedAttributesDTO
import cz.calvalor.pef.smartpef.modules.news.data.AudienceResponse
import cz.calvalor.pef.smartpef.modules.news.tools.extensions.getAudienceIconRefFromString

/**
 * The opt-in is needed because the `Card` overload taking `onClick` is marked experimental in
 * Compose Material.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun WarningsSettingsRow(
    audience: AudienceResponse,
    onCheckClick: () -> Unit
) {

    val cardColor = colorResource(id = R.color.cardBackground)
    // Passing `onClick` makes the whole card a tap target, so a tap anywhere on the row triggers
    // the same toggle as the checkbox.
    Card(
        modifier = Modifier.padding(horizontal = AppDimensions.d16, vertical = AppDimensions.d4).fillMaxWidth(),
        shape = RoundedCornerShape(AppDimensions.d16),
        elevation = AppDimensions.d0,
        backgroundColor = cardColor,
        onClick = onCheckClick
    ) {

        Row(
            modifier = Modifier.padding(start = AppDimensions.d16).fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            CircleScaffold {
                // The modifier order matters. The background fills the clipped 32 dp circle first,
                // and the later 8 dp padding shrinks the painted icon to 16 dp inside it.
                Icon(
                    // falls back to the generic user icon when the audience has no icon
                    painter = painterResource(
                        audience.iconName?.let { it.getAudienceIconRefFromString() } ?: R.drawable.ic_user
                    ),
                    contentDescription = "",
                    modifier = Modifier
                        .clip(CircleShape)
                        .background(colorResource(id = R.color.cardGray))
                        .size(AppDimensions.d32)
                        .padding(AppDimensions.d8),
                    tint = colorResource(id = R.color.colorPrimary)
                )
            }

            // The `!!` assertion throws a `NullPointerException` during composition if the lookup
            // returns null, so every audience passed in must yield localized attributes.
            val locAttr = LocalizationUtils.getLocalizedAttributes(audience.localizedAttributes)!!
            // The 24 dp top and bottom padding on the text sets the row's height, since the icon
            // and checkbox are smaller.
            Text(
                text = locAttr.name,
                modifier = Modifier.padding(
                    start = AppDimensions.d16,
                    top = AppDimensions.d24,
                    bottom = AppDimensions.d24
                ),
                style = CalvalorTypography.body2NormalDark
            )

            // The weighted spacer takes all leftover width, which pushes the checkbox to the
            // card's end edge.
            Spacer(modifier = Modifier
                .weight(1f)
                .fillMaxWidth())

            // The new checked value is ignored and only `onCheckClick` is called. The box reflects
            // whatever `audience.selected` is on the next recomposition.
            Checkbox(
                checked = audience.selected,
                onCheckedChange = {
                    onCheckClick()
                },
                colors = CheckboxDefaults.colors(
                    checkedColor = colorResource(id = R.color.colorPrimary),
                    uncheckedColor = colorResource(id = R.color.warnings_checkbox_unchecked),
                    checkmarkColor = colorResource(id = R.color.warnings_checkmark_color)
                )
            )
        }
    }
}

@Preview
@Composable
fun WarningsSettingsRowPreview() {
    // The sample fills both the "cz" and "en" keys with the same name, so whichever entry the
    // localization lookup picks, the preview has text.
    val audience1 = AudienceResponse(
        id = -1,
        iconName = "briefcase",
        localizedAttributes = hashMapOf(
            "cz" to AudienceLocalizedAttributesDTO(name = "Test"),
            "en" to AudienceLocalizedAttributesDTO(name = "Test"),
        ),
        selected = true
    )

    // The empty callback means taps in the preview change nothing, because `selected` stays true.
    WarningsSettingsRow(
        audience = audience1,
        onCheckClick = {

        },
    )
}
