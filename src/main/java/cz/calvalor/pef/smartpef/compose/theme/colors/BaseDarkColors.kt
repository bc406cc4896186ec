/*
 * Holds a fixed palette of Compose colors as constants on a singleton object, grouped into green,
 * red, orange, blue and neutral scales keyed by a numeric step in each name. Nothing here is
 * computed or changed at runtime, so the values can be read from anywhere without setup or call
 * order.
 */
package cz.calvalor.pef.smartpef.compose.theme.colors

import androidx.compose.ui.graphics.Color

/**
 * As a Kotlin object, these properties are set up once, on first access, on a single shared
 * instance.
 */
object BaseDarkColors {
    // GREEN
    val green_50 = Color(0xFFEFF7E5)
    val green_100 = Color(0xFFE6F5D2)
    val green_200 = Color(0xFFD0EBAB)
    val green_300 = Color(0xFFB1DD79)
    val green_400 = Color(0xFF8CC843)
    val green_500 = Color(0xFF75B131)
    val green_600 = Color(0xFF598D23)
    val green_700 = Color(0xFF456C1F)
    val green_800 = Color(0xFF3A561E)
    val green_900 = Color(0xFF324A1D)
    val green_950 = Color(0xFF18280B)

    // RED
    val red_50 = Color(0xFFFDF3F3)
    val red_100 = Color(0xFFFCE4E4)
    val red_200 = Color(0xFFFBCDCD)
    val red_300 = Color(0xFFF7AAAA)
    val red_400 = Color(0xFFF17878)
    val red_500 = Color(0xFFE44242)
    val red_600 = Color(0xFFD23030)
    val red_700 = Color(0xFFB02525)
    val red_800 = Color(0xFF922222)
    val red_900 = Color(0xFF7A2222)
    val red_950 = Color(0xFF420D0D)

    // ORANGE
    val orange_50 = Color(0xFFFFF6ED)
    val orange_100 = Color(0xFFFEEAD6)
    val orange_200 = Color(0xFFFCD1AC)
    val orange_300 = Color(0xFFFBB176)
    val orange_400 = Color(0xFFF88D4B)
    val orange_500 = Color(0xFFF5651A)
    val orange_600 = Color(0xFFE64A10)
    val orange_700 = Color(0xFFBF360F)
    val orange_800 = Color(0xFF982C14)
    val orange_900 = Color(0xFF7A2714)
    val orange_950 = Color(0xFF421108)

    // BLUE
    val blue_50 = Color(0xFFF0F8FE)
    val blue_100 = Color(0xFFDDEDFC)
    val blue_200 = Color(0xFFC2E1FB)
    val blue_300 = Color(0xFF99D0F7)
    val blue_400 = Color(0xFF68B5F2)
    val blue_500 = Color(0xFF4597EC)
    val blue_600 = Color(0xFF2F7BE1)
    val blue_700 = Color(0xFF245EBF)
    val blue_800 = Color(0xFF2652A7)
    val blue_900 = Color(0xFF244884)
    val blue_950 = Color(0xFF1A2D51)

    //NEUTRAL
    val neutral_0 = Color(0xffffffff)
    val neutral_50 = Color(0xFFF5F5F5)
    val neutral_75 = Color(0xFFF0F0F0)
    val neutral_100 = Color(0xFFEAEAEA)
    val neutral_200 = Color(0xFFDFDFDF)
    val neutral_300 = Color(0xFFCCCCCC)
    val neutral_400 = Color(0xFFBBBEC2)
    val neutral_500 = Color(0xFFACB0B4)
    val neutral_600 = Color(0xFF83888D)
    val neutral_700 = Color(0xFF6D7278)
    val neutral_800 = Color(0xFF3F4349)
    val neutral_900 = Color(0xFF1F2124)
    val neutral_950 = Color(0xFF121212)
    val neutral_1000 = Color(0xFF000000)

}
