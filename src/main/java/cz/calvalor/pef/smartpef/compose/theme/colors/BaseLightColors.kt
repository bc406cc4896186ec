/*
 * Defines a fixed palette of opaque Compose colours: four hue scales (green, red, orange, blue)
 * with steps 50 to 950, a neutral scale from 0 to 1000, and one separate star_rating value. Each
 * value is created once, when the object is first accessed, and callers read it by name; nothing
 * here changes at runtime.
 */
package cz.calvalor.pef.smartpef.compose.theme.colors

import androidx.compose.ui.graphics.Color

/**
 * Being internal, these steps are visible only inside this module. Within each scale a higher step
 * number gives a darker colour, e.g. green_50 is 0xeff7e5 and green_950 is 0x192e05.
 */
internal object BaseLightColors {
    /**
     * Each literal is a 32-bit ARGB value written as a Long. The leading FF is alpha 255, so every
     * colour in this object is fully opaque, and the remaining six hex digits are red, green and
     * blue.
     */
    val green_50 = Color(0xFFeff7e5)
    val green_100 = Color(0xFFebfccb)
    val green_200 = Color(0xFFd7fa9c)
    val green_300 = Color(0xFFbbf363)
    val green_400 = Color(0xFF9fe734)
    val green_500 = Color(0xFF77be13)
    val green_600 = Color(0xFF62a40c)
    val green_700 = Color(0xFF4b7d0e)
    val green_800 = Color(0xFF3d6311)
    val green_900 = Color(0xFF355413)
    val green_950 = Color(0xFF192e05)

    // RED
    val red_50 = Color(0xFFfeecef)
    val red_100 = Color(0xFFffe2e1)
    val red_200 = Color(0xFFffcbc9)
    val red_300 = Color(0xFFfea7a3)
    val red_400 = Color(0xFFfb746e)
    val red_500 = Color(0xFFf34a43)
    val red_600 = Color(0xFFe02a22)
    val red_700 = Color(0xFFbd1f18)
    val red_800 = Color(0xFF9c1d18)
    val red_900 = Color(0xFF811f1b)
    val red_950 = Color(0xFF460b09)

    // ORANGE
    val orange_50 = Color(0xFFfdf7ef)
    val orange_100 = Color(0xFFfbebd9)
    val orange_200 = Color(0xFFf6d4b2)
    val orange_300 = Color(0xFFf0b781)
    val orange_400 = Color(0xFFe8904f)
    val orange_500 = Color(0xFFe47834)
    val orange_600 = Color(0xFFd45b22)
    val orange_700 = Color(0xFFb0451e)
    val orange_800 = Color(0xFF8d381f)
    val orange_900 = Color(0xFF72301c)
    val orange_950 = Color(0xFF3d160d)

    // BLUE
    val blue_50 = Color(0xFFeff8ff)
    val blue_100 = Color(0xFFe3f1fd)
    val blue_200 = Color(0xFFc1e4fc)
    val blue_300 = Color(0xFF96d4fa)
    val blue_400 = Color(0xFF64bcf6)
    val blue_500 = Color(0xFF409ef1)
    val blue_600 = Color(0xFF2981e5)
    val blue_700 = Color(0xFF226cd3)
    val blue_800 = Color(0xFF2257ab)
    val blue_900 = Color(0xFF214c87)
    val blue_950 = Color(0xFF192f52)

    // NEUTRALS
    val neutral_0 = Color(0xFFffffff)
    val neutral_50 = Color(0xFFf5f5f5)
    val neutral_75 = Color(0xFFf0f0f0)
    val neutral_100 = Color(0xFFeaeaea)
    val neutral_200 = Color(0xFFdfdfdf)
    val neutral_300 = Color(0xFFcccccc)
    val neutral_400 = Color(0xFFbbbec2)
    val neutral_500 = Color(0xFFacb0b4)
    val neutral_600 = Color(0xFF83888d)
    val neutral_700 = Color(0xFF6d7278)
    val neutral_800 = Color(0xFF3f4349)
    val neutral_900 = Color(0xFF1f2124)
    val neutral_950 = Color(0xFF121212)
    val neutral_1000 = Color(0xFF000000)

    /**
     * star_rating sits outside every numbered scale as a single opaque amber value.
     */
    val star_rating = Color(0xFFffc107)
}
