/*
 * Fills the available space with the app background colour and centres a primary-coloured spinner.
 * The optional caller modifier is applied before the size, background and scroll modifiers, so it
 * can only add to that layout, not replace it.
 */
package cz.calvalor.pef.smartpef.compose.components.layouts

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource

import cz.calvalor.pef.smartpef.R

/**
 * LoadingPlaceholder
 *
 * Component for loading indications
 */

@Composable
fun LoadingPlaceholder(
    modifier: Modifier = Modifier,
) {
    // Because caller modifiers come first in the chain, their padding or size constraints take
    // effect before fillMaxSize and the background are applied.
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(colorResource(id = R.color.appBackground))
            .verticalScroll(rememberScrollState()),
        contentAlignment = Alignment.Center
    ) {
        // Keeps the indicator's default size and stroke, unlike the 50 dp spinner in
        // LoadingScreen.
        CircularProgressIndicator(color = colorResource(id = R.color.colorPrimary))
    }
}
