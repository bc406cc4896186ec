/*
 * Lists a line height for each text style; all eighteen entries equal defaultLineHeight, so
 * changing that value shifts every style at once, while assigning a style its own value separates
 * only that style.
 */
package cz.calvalor.pef.smartpef.compose.theme

object AppTextLineHeight {

    val headline1Light = defaultLineHeight
    val headline2Light = defaultLineHeight
    val headline3 = defaultLineHeight

    val headline4 = defaultLineHeight
    val headline4Medium = defaultLineHeight
    val headline5 = defaultLineHeight
    val headline6Medium = defaultLineHeight
    val subtitle1Medium = defaultLineHeight
    val subtitle2Medium = defaultLineHeight
    val subtitle2 = defaultLineHeight
    val body1 = defaultLineHeight
    val body1Medium = defaultLineHeight
    val body2 = defaultLineHeight
    val body2Medium = defaultLineHeight
    val buttonLabel = defaultLineHeight
    val caption = defaultLineHeight
    val captionMedium = defaultLineHeight
    val captionBold = defaultLineHeight

}
