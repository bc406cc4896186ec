/*
 * Defines one shared scale of Dp values for layout spacing and sizes, held in a singleton so every
 * reader gets the same values. Lowercase properties store the values, and most capitalised
 * properties read through to them, so changing a lowercase value changes its capital alias too.
 * Capital names exist only for part of the scale, so a caller switching case may find no match, as
 * with d7 or d17.
 */
package cz.calvalor.pef.smartpef.compose.theme

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Kotlin object, so the values are created once, on first access, and LocalDimensions in
 * AppDimensionsKt hands out this same instance as its default.
 */
object AppDimensions {
    /**
     * Stored values; each name carries its number of dp, so d16 is 16.dp.
     */
    val d0: Dp = 0.dp
    val d1: Dp = 1.dp
    val d2: Dp = 2.dp
    val d3: Dp = 3.dp
    val d4: Dp = 4.dp
    val d5: Dp = 5.dp
    val d6: Dp = 6.dp
    val d7: Dp = 7.dp
    val d8: Dp = 8.dp
    val d10: Dp = 10.dp
    val d12: Dp = 12.dp
    val d13: Dp = 13.dp
    val d14: Dp = 14.dp
    val d16: Dp = 16.dp
    val d17: Dp = 17.dp
    val d18: Dp = 18.dp
    val d20: Dp = 20.dp
    val d24: Dp = 24.dp
    val d28: Dp = 28.dp
    val d30: Dp = 30.dp
    val d32: Dp = 32.dp
    val d36: Dp = 36.dp
    val d40: Dp = 40.dp
    val d44: Dp = 44.dp
    val d46: Dp = 46.dp
    val d48: Dp = 48.dp
    val d50: Dp = 50.dp
    val d52: Dp = 52.dp
    val d56: Dp = 56.dp
    val d60: Dp = 60.dp
    val d64: Dp = 64.dp
    val d68: Dp = 68.dp
    val d70: Dp = 70.dp
    val d75: Dp = 75.dp
    val d80: Dp = 80.dp
    val d84: Dp = 84.dp
    val d97: Dp = 97.dp
    val d100: Dp = 100.dp
    val d110: Dp = 110.dp
    val d115: Dp = 115.dp
    val d120: Dp = 120.dp
    val d130: Dp = 130.dp
    val d140: Dp = 140.dp
    val d150: Dp = 150.dp
    val d160: Dp = 160.dp
    val d164: Dp = 164.dp
    val d170: Dp = 170.dp
    val d180: Dp = 180.dp
    val d185: Dp = 185.dp
    val d190: Dp = 190.dp
    val d200: Dp = 200.dp
    val d210: Dp = 210.dp
    val d220: Dp = 220.dp
    val d230: Dp = 230.dp
    val d240: Dp = 240.dp
    val d250: Dp = 250.dp
    val d260: Dp = 260.dp
    val d280: Dp = 280.dp
    val d290: Dp = 290.dp
    val d300: Dp = 300.dp
    val d306: Dp = 306.dp
    val d328: Dp = 328.dp
    val d500: Dp = 500.dp

    // The same scale under the capitalised names that other callers use.
    @get:JvmName("getCapitalD0")
    val D0: Dp get() = d0
    /**
     * Each capital getter needs its own JvmName because D1 and d1 would both compile to a JVM
     * getter named getD1 and clash; the same holds for every capital and lowercase pair here.
     */
    @get:JvmName("getCapitalD1")
    val D1: Dp get() = d1
    @get:JvmName("getCapitalD2")
    val D2: Dp get() = d2
    @get:JvmName("getCapitalD3")
    val D3: Dp get() = d3
    @get:JvmName("getCapitalD4")
    val D4: Dp get() = d4
    @get:JvmName("getCapitalD5")
    val D5: Dp get() = d5
    @get:JvmName("getCapitalD6")
    val D6: Dp get() = d6
    @get:JvmName("getCapitalD8")
    val D8: Dp get() = d8
    @get:JvmName("getCapitalD10")
    val D10: Dp get() = d10
    @get:JvmName("getCapitalD12")
    val D12: Dp get() = d12
    @get:JvmName("getCapitalD13")
    val D13: Dp get() = d13
    @get:JvmName("getCapitalD14")
    val D14: Dp get() = d14
    @get:JvmName("getCapitalD16")
    val D16: Dp get() = d16
    @get:JvmName("getCapitalD18")
    val D18: Dp get() = d18
    @get:JvmName("getCapitalD20")
    val D20: Dp get() = d20
    @get:JvmName("getCapitalD24")
    val D24: Dp get() = d24
    @get:JvmName("getCapitalD26")
    val D26: Dp = 26.dp
    @get:JvmName("getCapitalD28")
    val D28: Dp get() = d28
    @get:JvmName("getCapitalD30")
    val D30: Dp get() = d30
    @get:JvmName("getCapitalD32")
    val D32: Dp get() = d32
    @get:JvmName("getCapitalD36")
    val D36: Dp get() = d36
    @get:JvmName("getCapitalD40")
    val D40: Dp get() = d40
    @get:JvmName("getCapitalD46")
    val D46: Dp get() = d46
    @get:JvmName("getCapitalD48")
    val D48: Dp get() = d48
    @get:JvmName("getCapitalD50")
    val D50: Dp get() = d50
    @get:JvmName("getCapitalD52")
    val D52: Dp get() = d52
    @get:JvmName("getCapitalD56")
    val D56: Dp get() = d56
    @get:JvmName("getCapitalD64")
    val D64: Dp get() = d64
    @get:JvmName("getCapitalD70")
    val D70: Dp get() = d70
    @get:JvmName("getCapitalD80")
    val D80: Dp get() = d80
    @get:JvmName("getCapitalD84")
    val D84: Dp get() = d84
    @get:JvmName("getCapitalD100")
    val D100: Dp get() = d100
    @get:JvmName("getCapitalD110")
    val D110: Dp get() = d110
    @get:JvmName("getCapitalD120")
    val D120: Dp get() = d120
    @get:JvmName("getCapitalD130")
    val D130: Dp get() = d130
    @get:JvmName("getCapitalD185")
    val D185: Dp get() = d185
    @get:JvmName("getCapitalD280")
    val D280: Dp get() = d280
    @get:JvmName("getCapitalD290")
    val D290: Dp get() = d290
    @get:JvmName("getCapitalD300")
    val D300: Dp get() = d300
    /**
     * Read-through getters keep no field, so each access returns the current lowercase value, here
     * 500.dp.
     */
    @get:JvmName("getCapitalD500")
    val D500: Dp get() = d500
}
