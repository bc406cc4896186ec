/*
 * Defines a fixed set of dp size constants, each named after its value (d16 is 16.dp), used by
 * Compose code such as BasicButton for padding and corner radius; their order means nothing, as d5
 * before d4 and d80 last show.
 */
package cz.calvalor.pef.smartpef.common.themeOld

import androidx.compose.ui.unit.dp

object Dimensions {
    val d0 = 0.dp
    val d1 = 1.dp
    val d2 = 2.dp
    val d3 = 3.dp
    val d5 = 5.dp
    val d4 = 4.dp
    val d6 = 6.dp
    val d8 = 8.dp
    val d10 = 10.dp
    val d12 = 12.dp
    val d14 = 14.dp
    val d16 = 16.dp
    val d18 = 18.dp
    val d20 = 20.dp
    val d24 = 24.dp
    val d28 = 28.dp
    val d32 = 32.dp
    val d36 = 36.dp
    val d40 = 40.dp
    val d44 = 44.dp
    val d48 = 48.dp
    val d52 = 52.dp
    val d56 = 56.dp
    val d60 = 60.dp
    val d64 = 64.dp
    val d75 = 75.dp
    val d120 = 120.dp

    val d80 = 80.dp
}
