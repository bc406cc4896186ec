/*
 * Gathers letter spacing per text style in sp; several styles share a value, such as 0.25.sp for
 * headline4 and body2.
 */
package cz.calvalor.pef.smartpef.compose.theme

import androidx.compose.ui.unit.sp

object AppLetterSpacing {
    /**
     * Negative spacing pulls the characters closer together.
     */
    val headline1Light = (-1.5).sp
    val headline2Light = 0.5.sp
    val headline3 = 0.sp
    val headline4 = 0.25.sp
    val headline4Medium = 0.25.sp
    val headline5 = 0.0.sp
    val headline6 = 0.35.sp
    val headline6Medium = 0.15.sp
    val subtitle1Medium = 0.15.sp
    val subtitle2Medium = 0.1.sp
    val subtitle2 = 0.1.sp
    val body1 = 0.5.sp
    val body1Medium = 0.5.sp
    val body2 = 0.25.sp
    val body2Medium = 0.25.sp
    val buttonLabel = 0.5.sp
    val caption = 0.4.sp
    val captionMedium = 0.4.sp
    val captionBold = 0.4.sp
}
