/*
 * Shows a graduate's virtual membership card and a button that opens a benefits web page chosen by
 * language. AbsolventVirtualCardScreen reads the view model's state flow and, depending on its
 * flags, shows a loading placeholder, an error screen or AbsolventVirtualCardContent. The content
 * composable builds the card from AbsolventResponse fields, composing a display name from sorted
 * degree lists, and passes the view model's language lookup into the button handler.
 * generateBarCode separately renders text as a CODE_128 barcode into a fixed 170 by 170 bitmap.
 */
package cz.calvalor.pef.smartpef.modules.absolvents.screens.card

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.util.Log
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.hilt.navigation.compose.hiltViewModel
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import com.google.zxing.WriterException
import com.google.zxing.common.BitMatrix
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.common.themeOld.calvalorTypography
import cz.calvalor.pef.smartpef.common.themeOld.body2Medium
import cz.calvalor.pef.smartpef.compose.components.BackArrowScreen
import cz.calvalor.pef.smartpef.compose.components.layouts.LoadingPlaceholder
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions
import cz.calvalor.pef.smartpef.compose.theme.AppTheme
import cz.calvalor.pef.smartpef.modules.absolvents.components.AbsolventErrorScreen
import cz.calvalor.pef.smartpef.modules.absolvents.components.AbsolventsHomeButton
import cz.calvalor.pef.smartpef.modules.absolvents.data.AbsolventResponse
import cz.calvalor.pef.smartpef.modules.absolvents.screens.degrees.detailDegreesToText
import cz.calvalor.pef.smartpef.modules.absolvents.screens.degrees.detailDegreesPostToText

/**
 * Entry screen for the card; the view model comes from Hilt by default, so callers only supply the
 * back action.
 */
@Composable
fun AbsolventVirtualCardScreen(
    onBackClick: () -> Unit,
    viewModel: VirtualCardViewModel = hiltViewModel(),
) {
    // collectAsState recomposes this screen whenever the view model's state flow emits a new
    // value.
    val uiState by viewModel.state.collectAsState()

    BackArrowScreen(
        title = stringResource(id = R.string.absolvent_card),
        drawFullScreenContent = true,
        onBackClick = onBackClick
    ) {
        // Loading is checked before error, so a state with both flags set shows the placeholder;
        // when neither flag is set but absolventData is null, the screen body stays empty.
        if (uiState.isLoading) {
            LoadingPlaceholder()
        } else if (uiState.isError) {
            AbsolventErrorScreen()
        } else {
            // The method reference passes the view model's language lookup down, so the content
            // needs no reference to the view model itself.
            uiState.absolventData?.let { AbsolventVirtualCardContent(it, viewModel::getCurrentLanguage) }
        }
    }

}

/**
 * Lays out the card with the graduate's details and name strip, followed by the benefits button;
 * getCurrentLanguage is called with the current Context only when the button is clicked.
 */
@Composable
fun AbsolventVirtualCardContent(absolventData: AbsolventResponse, getCurrentLanguage: (context: Context) -> String) {
    val context = LocalContext.current
    // The launcher is remembered across recompositions, and its result callback does nothing, so
    // it serves only to start the viewing activity.
    val openUrlLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult(),
        onResult = { }
    )

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(AppDimensions.d16),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The outer card has a fixed height, so the inner details card and the name strip share
        // that space.
        Card(
            modifier = Modifier
                .height(AppDimensions.d210)
                .border(
                    width = AppDimensions.d4,
                    color = colorResource(id = R.color.inputBackground),
                    shape = RoundedCornerShape(AppDimensions.d16)
                ),
            shape = RoundedCornerShape(AppDimensions.d16),
            backgroundColor = colorResource(id = R.color.warnings_announcement_icon_new),
            elevation = AppDimensions.d0
        ) {
            Column(
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Card(
                    modifier = Modifier.padding(
                        horizontal = AppDimensions.d24,
                        vertical = AppDimensions.d16
                    ),
                    shape = RoundedCornerShape(AppDimensions.d8),
                    backgroundColor = colorResource(id = R.color.white),
                    elevation = AppDimensions.d0
                ) {
                    // Renders the detail fields of absolventData inside the white inner card.
                    absolventCardDetails(absolventData)
                }

                // The weighted spacer takes the remaining height of the card, pushing the name
                // strip to its bottom edge.
                Spacer(modifier = Modifier.weight(1f))

                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(colorResource(id = R.color.cardBackground)),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    Row(
                        modifier = Modifier.padding(
                            horizontal = AppDimensions.d20,
                            vertical = AppDimensions.d8
                        ),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        val firstName: String = absolventData.firstName
                        val lastName: String = absolventData.lastName
                        val maidenName: String? = absolventData.maidenName
                        // Degrees are sorted by their order field before being turned into text,
                        // so the printed sequence follows order rather than their position in the
                        // response list.
                        val degreesBeforeName = absolventData.degreesBeforeName.sortedBy { it.order }.detailDegreesToText()
                        val degreesAfterName = absolventData.degreesAfterName.sortedBy { it.order }.detailDegreesPostToText()

                        // Pieces are joined with single spaces except the post-name degrees, which
                        // are appended with no separator here; if the pre-name text is empty, the
                        // name starts with a space, and a null maidenName adds nothing.
                        val name = "$degreesBeforeName " +
                                firstName + " " +
                                lastName +
                                (if (maidenName != null) " $maidenName" else "") +
                                degreesAfterName
                        // Weight 1 lets the text take the row width left after the spacer and the
                        // 48 dp symbol, and long names are cut to two lines with an ellipsis.
                        Text(
                            text = name,
                            modifier = Modifier.weight(1f).fillMaxWidth(),
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 2,
                            style = calvalorTypography.body2Medium
                        )
                        Spacer(modifier = Modifier.width(AppDimensions.d12))
                        Image(
                            painter = painterResource(id = R.drawable.calvalor_symbol),
                            contentDescription = "",
                            modifier = Modifier.size(AppDimensions.d48)
                        )
                    }
                }
            }
        }

        // Separates the card from the benefits button below it.
        Spacer(modifier = Modifier.height(AppTheme.dimensions.d24))

        // The page address is picked by comparing the language code with "cs"; any other value
        // opens the second, English-path page.
        AbsolventsHomeButton(
            text = R.string.card_benefits,
            leadingIcon = R.drawable.ic_gift,
            onClick = {
                Log.e("AbsolventVirtualCardScreen", getCurrentLanguage(context))
                if (getCurrentLanguage(context) == "cs") {
                    // The view intent is sent through the launcher, so the system chooses the app
                    // that handles the web address.
                    var intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://calvalor.cz/klub-absolventu-calvalor/?psn=1462"))
                    openUrlLauncher.launch(intent)
                } else {
                    var intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://calvalor.cz/en/calvalor-alumni-club/?psn=1731"))
                    openUrlLauncher.launch(intent)
                }
            },
        )
    }
}

/**
 * Encodes text as a CODE_128 barcode into a 170 by 170 pixel bitmap, one matrix cell per pixel.
 */
fun generateBarCode(text: String): Bitmap {
    val width = 170
    val height = 170
    val bitMatrix: BitMatrix
    // The bitmap is created before encoding, so it is returned even if encoding fails.
    val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    val writer = MultiFormatWriter()

    try {
        // The writer is asked for a matrix of exactly the bitmap's size, which lets the loop below
        // index both with the same x and y.
        bitMatrix = writer.encode(text, BarcodeFormat.CODE_128, width, height)
        // Each of the 170 times 170 pixels is set individually: set matrix cells become black, all
        // others white.
        for (x in 0 until width) {
            for (y in 0 until height) {
                bitmap.setPixel(x, y, if (bitMatrix.get(x, y)) Color.BLACK else Color.WHITE)
            }
        }
    } catch (e: WriterException) {
        // On a WriterException only a debug log is written, and the bitmap keeps its initial
        // pixels from createBitmap.
        Log.d("BarGenerator", e.message.toString())
    }

    // The same bitmap is returned on both paths, so callers cannot tell a failed encoding from the
    // result alone.
    return bitmap
}
