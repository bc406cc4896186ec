/*
 * Builds an onboarding screen with a back arrow, a caller-supplied bottom bar, and a stacked,
 * horizontally centred body. NewOnboardingLayout wraps BackArrowScreen and passes every content
 * argument unchanged to NewOnboardingLayoutContent. That function draws, top to bottom, an
 * optional chip, the title, the description, an optional image and an optional "about" list. Each
 * optional part is skipped when its argument is null, and the about list also needs at least one
 * row. No state is held here; all values come in as parameters on each recomposition.
 */
package cz.calvalor.pef.smartpef.compose.components.layouts

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextAlign
import coil.compose.rememberAsyncImagePainter
import cz.calvalor.pef.smartpef.compose.components.BackArrowScreen
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions
import cz.calvalor.pef.smartpef.compose.theme.AppTheme
import cz.calvalor.pef.smartpef.compose.theme.captionMedium
import cz.calvalor.pef.smartpef.compose.theme.subtitle1Medium
import cz.calvalor.pef.smartpef.compose.theme.subtitle2
import cz.calvalor.pef.smartpef.modules.compose_study.screens.components.PromoIconTextRow

/**
 * Public entry point: callers supply only back handling and the bottom bar, and everything else is
 * forwarded to the content composable.
 */
@Composable
fun NewOnboardingLayout(
    onBackClick: () -> Unit,
    bottomBar: @Composable () -> Unit,
    chipText: String?,
    titleText: String,
    descriptionText: String,
    @DrawableRes image: Int?,
    aboutModuleTitle: String?,
    aboutRowsText: List<String>,
) {
    // The title is an empty string, so the top bar shows only the back arrow and no heading.
    BackArrowScreen(
        title = "",
        showBackArrow = true,
        elevation = AppDimensions.D0,
        onBackClick = onBackClick,
        bottomBar = bottomBar,
        content = {
            NewOnboardingLayoutContent(
                chipText = chipText,
                titleText = titleText,
                descriptionText = descriptionText,
                image = image,
                aboutModuleTitle = aboutModuleTitle,
                aboutRowsText = aboutRowsText,
            )
        }
    )
}

@Composable
private fun NewOnboardingLayoutContent(
    chipText: String?,
    titleText: String,
    descriptionText: String,
    @DrawableRes image: Int?,
    aboutModuleTitle: String?,
    aboutRowsText: List<String>,
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(
                horizontal = AppDimensions.D16,
                vertical = AppDimensions.D12
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        // The chip appears only when chipText is non-null. The spacer after this block is outside
        // the let, so the title keeps its top gap even without a chip.
        chipText?.let {
            // Clip comes before background so the fill follows the rounded shape. Padding comes
            // after background so the spacing sits inside the coloured area.
            Row(
                modifier = Modifier
                    .clip(shape = AppTheme.shapes.roundedCornerD8)
                    .background(color = AppTheme.colors.backgroundAccentPrimary)
                    .padding(
                        horizontal = AppDimensions.D12,
                        vertical = AppDimensions.D6
                    ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Text(
                    text = chipText,
                    color = AppTheme.colors.textAccentWhite,
                    style = AppTheme.typography.captionMedium,
                )
            }
        }

        Spacer(modifier = Modifier.height(AppDimensions.D8))

        Text(
            text = titleText,
            color = AppTheme.colors.textHeading,
            style = AppTheme.typography.subtitle1Medium,
        )

        Spacer(modifier = Modifier.height(AppDimensions.D16))

        // Limiting the width to 80% of the column and centring the text keeps long descriptions in
        // a narrower block than the title.
        Text(
            text = descriptionText,
            modifier = Modifier.fillMaxWidth(0.8f),
            color = AppTheme.colors.textNormal,
            textAlign = TextAlign.Center,
            style = AppTheme.typography.subtitle2,
        )

        // The leading spacer is inside the let, so no gap is left when there is no image. The
        // drawable resource id is loaded through Coil's async painter.
        image?.let {
            Spacer(modifier = Modifier.height(AppDimensions.D16))
            // Height follows from width: at 90% of a 400-wide column the image is 360 wide and 360
            // / 1.8 = 200 tall. FillWidth scales the image to that width.
            Image(
                painter = rememberAsyncImagePainter(it),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth(fraction = 0.9f)
                    .aspectRatio(ratio = 1.8f),
                contentScale = ContentScale.FillWidth
            )
        }

        // The about section needs a non-null title and at least one row. A title with an empty
        // list draws nothing, not even the heading.
        aboutModuleTitle?.let {
            if (aboutRowsText.isNotEmpty()) {
                Spacer(modifier = Modifier.height(AppDimensions.D16))

                // Full width lets the heading start at the left edge instead of being centred by
                // the outer column.
                Text(
                    text = aboutModuleTitle,
                    modifier = Modifier.fillMaxWidth(),
                    color = AppTheme.colors.textHeading,
                    style = AppTheme.typography.subtitle1Medium,
                )

                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // Every row gets a spacer above it, and one more spacer follows the last row,
                    // so three rows produce four gaps.
                    aboutRowsText.forEach { aboutRow ->
                        Spacer(modifier = Modifier.height(AppDimensions.D16))
                        PromoIconTextRow(text = aboutRow)
                    }
                    Spacer(modifier = Modifier.height(AppDimensions.D16))
                }
            }
        }
    }
}
