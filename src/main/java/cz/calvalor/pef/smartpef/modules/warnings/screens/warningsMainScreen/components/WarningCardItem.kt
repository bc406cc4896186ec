/*
 * Renders one warning as a full-width rounded card. The card holds a header (seen state, author
 * label and relative time), a fixed illustration, the localized title, and a markdown description
 * whose links go to navigateToWeb. A preview composable feeds the card a sample response with
 * Czech and English attributes.
 */
package cz.calvalor.pef.smartpef.modules.warnings.screens.warningsMainScreen.components

import android.text.format.DateUtils

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview

import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.common.themeOld.calvalorTypography
import cz.calvalor.pef.smartpef.common.themeOld.subtitle1Medium
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions
import cz.calvalor.pef.smartpef.compose.utils.LocalizationUtils
import cz.calvalor.pef.smartpef.compose.utils.markdown.MDDocument
import cz.calvalor.pef.smartpef.compose.utils.markdown.navigateToWeb
import cz.calvalor.pef.smartpef.modules.warnings.communication.models.WarningLocalizedAttributesDTO
import cz.calvalor.pef.smartpef.modules.warnings.communication.models.WarningsResponse

@Composable
fun WarningCardItem(
    warningsData: WarningsResponse,
) {
    // Read here during composition because the link-click lambda runs later, outside composition,
    // where LocalContext cannot be read.
    val context = LocalContext.current
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(AppDimensions.D16),
        backgroundColor = colorResource(id = R.color.cardBackground),
        elevation = AppDimensions.D0
    ) {
        Column(modifier = Modifier.padding(AppDimensions.D16)) {
            // The date is formatted relative to the current time with a minimum resolution of 0,
            // so recent warnings can show seconds. For example, a warning 300000 ms old reads like
            // "5 minutes ago".
            WarningsCardHeader(
                seen = warningsData.seen,
                triggeredBy = if(warningsData.triggeredByFullName != null){
                    // With a full name, the label becomes e.g. "Rektorát cele jmeno (Rektorát)".
                    // Without one, it is triggeredBy alone.
                    warningsData.triggeredByFullName + " (" + warningsData.triggeredBy + ")"
                    } else {warningsData.triggeredBy},
                date = DateUtils.getRelativeTimeSpanString(warningsData.date, System.currentTimeMillis(), 0L).toString(),
            )

            // The same drawable is used for every warning. Fit scales it to the card width and
            // keeps its aspect ratio.
            Image(
                painter = painterResource(id = R.drawable.warnings),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = AppDimensions.D12),
                contentScale = ContentScale.Fit
            )
            // The title and description are both taken from localizedAttributes through
            // LocalizationUtils. The title sits 8 dp above the markdown body.
            Text(
                text = LocalizationUtils.getLocalizedAttributes(warningsData.localizedAttributes)!!.title,
                modifier = Modifier
                    .padding(bottom = AppDimensions.D8),
                style = calvalorTypography.subtitle1Medium
            )
            // The description is rendered as markdown. Tapping a link passes its target to
            // navigateToWeb, using the context captured at the top.
            MDDocument(
                text = LocalizationUtils.getLocalizedAttributes(warningsData.localizedAttributes)!!.description,
                onLinkClick = {
                    context.navigateToWeb(it)
                })
        }
    }
}

/**
 * Builds an unseen WarningsResponse with an empty audience and both cz and en attributes. Because
 * triggeredByFullName is set, the preview shows the combined name-plus-triggeredBy label.
 */
@Preview
@Composable
fun WarningCardPreview() {
    WarningCardItem(
        WarningsResponse(
            seen = false,
            audience = listOf(),
            date = 12121212,
            created = 1212121212,
            id = -1,
            localizedAttributes = hashMapOf("cz" to WarningLocalizedAttributesDTO("Poznej Brno a CALVALOR s novým digitálním průvodcem a získej užitečné informace!","Průvodce míst v Brně"), "en" to WarningLocalizedAttributesDTO("Get to know Brno and CALVALOR with the new digital guide and get useful information!","Guide around Brno") ),
            triggeredBy = "Rektorát",
            triggeredByFullName = "Rektorát cele jmeno",
            archived = false,
        )
    )
}
