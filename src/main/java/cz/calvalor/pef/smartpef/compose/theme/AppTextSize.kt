/*
 * Holds one font size per text style, using the same style names as the line heights; every size
 * must be passed in, since none has a default.
 */
package cz.calvalor.pef.smartpef.compose.theme

import androidx.compose.ui.unit.TextUnit

/**
 * A plain class, so no structural equality or copy() is generated.
 */
class AppTextSize(
    val headline1Light: TextUnit,
    val headline2Light: TextUnit,
    val headline3: TextUnit,
    val headline4: TextUnit,
    val headline4Medium: TextUnit,
    val headline5: TextUnit,
    val headline6Medium: TextUnit,
    val subtitle1Medium: TextUnit,
    val subtitle2Medium: TextUnit,
    val subtitle2: TextUnit,
    val body1: TextUnit,
    val body1Medium: TextUnit,
    val body2: TextUnit,
    val body2Medium: TextUnit,
    val buttonLabel: TextUnit,
    val caption: TextUnit,
    val captionMedium: TextUnit,
    val captionBold: TextUnit
)
