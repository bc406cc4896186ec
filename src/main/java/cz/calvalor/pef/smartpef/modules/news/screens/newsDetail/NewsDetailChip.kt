/*
 * Renders a clickable Material chip that shows one text label, with theme-based corner shape and
 * chip colors read from colour resources. Four preview functions render it with the same label and
 * the default no-op click handler.
 */
package cz.calvalor.pef.smartpef.modules.news.screens.newsDetail

import androidx.compose.material.Chip
import androidx.compose.material.ChipDefaults
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.tooling.preview.Preview
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.common.themeOld.calvalorTypography
import cz.calvalor.pef.smartpef.common.themeOld.subtitle2Medium

/**
 * Material's Chip is an experimental API, so calling it requires this opt-in.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun NewsDetailChip(
    text: String,
    onClick: () -> Unit = {}
){
    val roundedCornerShape = MaterialTheme.shapes.medium

    Chip(
        onClick = onClick, shape = roundedCornerShape,
        colors = ChipDefaults.outlinedChipColors(
            colorResource(id = R.color.news_chip_background),
            colorResource(R.color.textAlt)
        ),
    ) {
        Text(
            text = text,
            style = calvalorTypography.subtitle2Medium
        )
    }
}

/**
 * Each preview passes only the label, so all four draw the same chip.
 */
@Preview
@Composable
fun NewsDetailChipPreview(){
    NewsDetailChip(
            text = "Category1")
}

@Preview
@Composable
fun NewsDetailChipPreviewChosen(){

    NewsDetailChip(
           text = "Category1")
}

@Preview
@Composable
fun NewsDetailChipPreviewDark(){
    NewsDetailChip(
           text = "Category1")
}

@Preview
@Composable
fun NewsDetailChipPreviewChosenDark(){
    NewsDetailChip(
        text = "Category1")
}
