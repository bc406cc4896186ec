/*
 * Renders the machine-readable part of a graduate's virtual card from the response's barcodeId
 * alone. The id is turned into a barcode image and also printed as text below it, so the same
 * value appears twice.
 */
package cz.calvalor.pef.smartpef.modules.absolvents.screens.card

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import cz.calvalor.pef.smartpef.common.themeOld.calvalorTypography
import cz.calvalor.pef.smartpef.common.themeOld.captionNormal
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions
import cz.calvalor.pef.smartpef.modules.absolvents.data.AbsolventResponse

/**
 * The white part of the virtual card: the graduate's barcode with its number below. The barcode
 * is drawn once per number.
 */
@Composable
fun absolventCardDetails(absolventData: AbsolventResponse) {
    // Keyed on barcodeId, so generateBarCode runs on first composition and again only when the
    // number changes. The result is converted to an ImageBitmap for Image.
    val barCode = remember(absolventData.barcodeId) { generateBarCode(absolventData.barcodeId).asImageBitmap() }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(AppDimensions.d8),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // FillBounds stretches the bitmap to the full width and the fixed height, ignoring its own
        // aspect ratio.
        Image(
            bitmap = barCode,
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .height(AppDimensions.d84),
            contentScale = ContentScale.FillBounds
        )
        // Black is fixed rather than taken from the theme, so the number stays dark on the card's
        // white area whatever theme is active.
        Text(
            text = absolventData.barcodeId,
            color = Color.Black,
            style = calvalorTypography.captionNormal
        )
    }
}
