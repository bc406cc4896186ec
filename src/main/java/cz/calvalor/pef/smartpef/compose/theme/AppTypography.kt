/*
 * Builds the app's text styles as extension properties on the Material 3 Typography object. Each
 * style combines a font from AppFontTypes with a size from TextSize, a line height from
 * AppTextLineHeight and a letter spacing from AppLetterSpacing, and some also take a color from
 * AppTheme.colors. The getters are marked @Composable, so they can only be read from composable
 * code. Every read builds a new FontFamily and TextStyle; nothing is cached. LocalTypography
 * carries the base Typography down the composition tree, and the extensions add the app's own
 * named styles on top of it.
 */
package cz.calvalor.pef.smartpef.compose.theme

import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/**
 * The 18 sizes are passed by position, so their order must match the AppTextSize constructor's
 * parameter order. Inserting or swapping one value silently shifts every size after it onto the
 * wrong style, and the compiler cannot catch this because all of them are TextUnit.
 */
val TextSize : AppTextSize = AppTextSize(
    96.sp, 60.sp, 48.sp, 34.sp, 34.sp, 24.sp,
    20.sp, 16.sp, 14.sp, 14.sp, 16.sp, 16.sp,
    14.sp, 14.sp, 16.sp, 12.sp, 12.sp, 12.sp
)


/**
 * This is the plain Material 3 Typography with library defaults. The app styles below are
 * extensions and do not replace any of its built-in slots.
 */
val AppTypography: Typography = Typography()

/**
 * A static local makes every composable under a provider recompose when the provided value
 * changes, instead of tracking individual reads. Where no provider exists, AppTypography is used.
 */
val LocalTypography: ProvidableCompositionLocal<Typography> = staticCompositionLocalOf { AppTypography }


/**
 * This style sets no color, so the color stays unspecified and is left to the caller or the
 * surrounding content. The same holds for the other styles here that omit a color.
 */
val Typography.headline1Light: TextStyle
    @Composable
    get() = TextStyle(
        fontFamily = FontFamily(AppFontTypes.light),
        fontSize = TextSize.headline1Light,
        lineHeight = AppTextLineHeight.headline1Light,
        letterSpacing = AppLetterSpacing.headline1Light
    )

val Typography.headline2Light: TextStyle
    @Composable
    get() = TextStyle(
        fontFamily = FontFamily(AppFontTypes.light),
        fontSize = TextSize.headline2Light,
        lineHeight = AppTextLineHeight.headline2Light,
        letterSpacing = AppLetterSpacing.headline2Light
    )

val Typography.headline3: TextStyle
    @Composable
    get() = TextStyle(
        fontFamily = FontFamily(AppFontTypes.regular),
        fontSize = TextSize.headline3,
        lineHeight = AppTextLineHeight.headline3,
        letterSpacing = AppLetterSpacing.headline3
    )

val Typography.headline4: TextStyle
    @Composable
    get() = TextStyle(
        fontFamily = FontFamily(AppFontTypes.regular),
        fontSize = TextSize.headline4,
        lineHeight = AppTextLineHeight.headline4,
        letterSpacing = AppLetterSpacing.headline4
    )

val Typography.headline4Medium: TextStyle
    @Composable
    get() = TextStyle(
        fontFamily = FontFamily(AppFontTypes.medium),
        fontSize = TextSize.headline4Medium,
        lineHeight = AppTextLineHeight.headline4Medium,
        letterSpacing = AppLetterSpacing.headline4Medium
    )

val Typography.headline5: TextStyle
    @Composable
    get() = TextStyle(
        fontFamily = FontFamily(AppFontTypes.regular),
        fontSize = TextSize.headline5,
        lineHeight = AppTextLineHeight.headline5,
        letterSpacing = AppLetterSpacing.headline5
    )

/**
 * This is the first style that fixes a color. Because of that, a caller that passes its own color
 * to Text must override it explicitly.
 */
val Typography.headline6Medium: TextStyle
    @Composable
    get() = TextStyle(
        fontFamily = FontFamily(AppFontTypes.medium),
        fontSize = TextSize.headline6Medium,
        color = AppTheme.colors.textHeading,
        lineHeight = AppTextLineHeight.headline6Medium,
        letterSpacing = AppLetterSpacing.headline6Medium
    )

val Typography.subtitle1Medium: TextStyle
    @Composable
    get() = TextStyle(
        fontFamily = FontFamily(AppFontTypes.medium),
        fontSize = TextSize.subtitle1Medium,
        color = AppTheme.colors.textPrimary,
        lineHeight = AppTextLineHeight.subtitle1Medium,
        letterSpacing = AppLetterSpacing.subtitle1Medium
    )

val Typography.subtitle2: TextStyle
    @Composable
    get() = TextStyle(
        fontFamily = FontFamily(AppFontTypes.regular),
        fontSize = TextSize.subtitle2,
        color = AppTheme.colors.textPrimary,
        lineHeight = AppTextLineHeight.subtitle2,
        letterSpacing = AppLetterSpacing.subtitle2
    )

val Typography.subtitle2Medium: TextStyle
    @Composable
    get() = TextStyle(
        fontFamily = FontFamily(AppFontTypes.medium),
        fontSize = TextSize.subtitle2Medium,
        color = AppTheme.colors.textPrimary,
        lineHeight = AppTextLineHeight.subtitle2Medium,
        letterSpacing = AppLetterSpacing.subtitle2Medium
    )

val Typography.body1: TextStyle
    @Composable
    get() = TextStyle(
        fontFamily = FontFamily(AppFontTypes.regular),
        fontSize = TextSize.body1,
        color = AppTheme.colors.textNormal,
        lineHeight = AppTextLineHeight.body1,
        letterSpacing = AppLetterSpacing.body1
    )

val Typography.body1Medium: TextStyle
    @Composable
    get() = TextStyle(
        fontFamily = FontFamily(AppFontTypes.medium),
        fontSize = TextSize.body1Medium,
        color = AppTheme.colors.textNormal,
        lineHeight = AppTextLineHeight.body1Medium,
        letterSpacing = AppLetterSpacing.body1Medium
    )

val Typography.body2: TextStyle
    @Composable
    get() = TextStyle(
        fontFamily = FontFamily(AppFontTypes.regular),
        fontSize = TextSize.body2,
        color = AppTheme.colors.textNormal,
        lineHeight = AppTextLineHeight.body2,
        letterSpacing = AppLetterSpacing.body2
    )

/**
 * This style reuses body2's size, line height and letter spacing and differs only in color. If
 * body2's metrics change, this style follows them automatically.
 */
val Typography.body2Reverse: TextStyle
    @Composable
    get() = TextStyle(
        fontFamily = FontFamily(AppFontTypes.regular),
        fontSize = TextSize.body2,
        color = AppTheme.colors.textNormalReverse,
        lineHeight = AppTextLineHeight.body2,
        letterSpacing = AppLetterSpacing.body2
    )

val Typography.body2Medium: TextStyle
    @Composable
    get() = TextStyle(
        fontFamily = FontFamily(AppFontTypes.medium),
        fontSize = TextSize.body2Medium,
        color = AppTheme.colors.textPrimary,
        lineHeight = AppTextLineHeight.body2Medium,
        letterSpacing = AppLetterSpacing.body2Medium
    )

/**
 * This style shares every metric with outlinedButton below; only the color differs.
 */
val Typography.buttonLabel: TextStyle
    @Composable
    get() = TextStyle(
        fontFamily = FontFamily(AppFontTypes.medium),
        fontSize = TextSize.buttonLabel,
        lineHeight = AppTextLineHeight.buttonLabel,
        color = AppTheme.colors.textHeadingReverse,
        letterSpacing = AppLetterSpacing.buttonLabel
    )

val Typography.outlinedButton: TextStyle
    @Composable
    get() = TextStyle(
        fontFamily = FontFamily(AppFontTypes.medium),
        fontSize = TextSize.buttonLabel,
        lineHeight = AppTextLineHeight.buttonLabel,
        color = AppTheme.colors.textAccentPositive,
        letterSpacing = AppLetterSpacing.buttonLabel
    )

val Typography.caption: TextStyle
    @Composable
    get() = TextStyle(
        fontFamily = FontFamily(AppFontTypes.regular),
        fontSize = TextSize.caption,
        lineHeight = AppTextLineHeight.caption,
        letterSpacing = AppLetterSpacing.caption
    )

val Typography.captionMedium: TextStyle
    @Composable
    get() = TextStyle(
        fontFamily = FontFamily(AppFontTypes.medium),
        fontSize = TextSize.captionMedium,
        lineHeight = AppTextLineHeight.captionMedium,
        letterSpacing = AppLetterSpacing.captionMedium
    )

/**
 * Among the styles in this file, only this one uses AppFontTypes.bold.
 */
val Typography.captionBold: TextStyle
    @Composable
    get() = TextStyle(
        fontFamily = FontFamily(AppFontTypes.bold),
        fontSize = TextSize.captionBold,
        lineHeight = AppTextLineHeight.captionBold,
        letterSpacing = AppLetterSpacing.captionBold
    )

/**
 * This style uses the platform's SansSerif family rather than an AppFontTypes font, so its weight
 * is set explicitly with FontWeight.Medium. It borrows its size from headline6Medium, its line
 * height from captionBold and its letter spacing from headline6. Editing any of those three
 * entries changes this style as well.
 */
val Typography.roboto : TextStyle
    @Composable
    get() = TextStyle(
        fontFamily = FontFamily.SansSerif,
        fontSize = TextSize.headline6Medium,
        fontWeight = FontWeight.Medium,
        lineHeight = AppTextLineHeight.captionBold,
        letterSpacing = AppLetterSpacing.headline6,
    )

/**
 * each text can have defined default line height. Set this value when use Text composable
 * by this line:   `lineHeight = TextUnit.Unspecified`
 */
val defaultLineHeight = TextUnit.Unspecified
