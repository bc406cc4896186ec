/*
 * Defines the app's text styles for a Compose Material theme. It exposes one default Material
 * Typography instance under two names, plus extension properties on Typography. Each property
 * builds a TextStyle from a font size, a weight and, for most, a color resource. Sizes form a
 * ladder: 24 and 20 sp for headlines, 16 for subtitle1 and body1, 14 for subtitle2, body2 and
 * buttons, and 12 for captions. Weights are Normal (400), Medium (500) or Bold (700).
 */
package cz.calvalor.pef.smartpef.common.themeOld

import androidx.compose.material.Typography
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.sp

import cz.calvalor.pef.smartpef.R

/**
 * This annotation applies only to the next declaration, CalvalorTypography, not to the whole file
 * or the extensions below.
 */
@Suppress("EXPERIMENTAL_ANNOTATION_ON_WRONG_TARGET", "EXPERIMENTAL_ANNOTATION")

// Set of Material typography styles to start with
val CalvalorTypography = Typography()

// The same styles under the name most callers use.
@get:JvmName("getLowerCalvalorTypography")
val calvalorTypography = CalvalorTypography


/**
 * None of these extensions reads its receiver, so every Typography instance, CalvalorTypography
 * included, yields the same values. They add styles beside the Material ones and change none of
 * the defaults.
 */
val Typography.headline5: TextStyle
    @Composable
    get() = TextStyle(
        color = colorResource(id = R.color.textMain),
        fontSize = 24.sp,
        fontWeight = FontWeight.Normal
    )


/**
 * Holds exactly the same values as unSaveButton (login_error color, 14.sp, Medium, centered).
 * Editing one does not change the other.
 */
val Typography.dismiss: TextStyle
    @Composable
    get() = TextStyle(
        color = colorResource(id = R.color.login_error),
        fontSize = 14.sp,
        fontWeight = FontWeight.Medium,
        textAlign = TextAlign.Center
    )

/**
 * Holds exactly the same values as saveButton (save_button_dialog color, 14.sp, Medium, centered).
 */
val Typography.confirm: TextStyle
    @Composable
    get() = TextStyle(
        color = colorResource(id = R.color.save_button_dialog),
        fontSize = 14.sp,
        fontWeight = FontWeight.Medium,
        textAlign = TextAlign.Center
    )

/**
 * At 20.sp it sits between headline5 (24.sp) and the 16.sp subtitle1 styles, and it uses the
 * heavier Medium weight.
 */
val Typography.headline6: TextStyle
    @Composable
    get() = TextStyle(
        color = colorResource(id = R.color.textMain),
        fontSize = 20.sp,
        fontWeight = FontWeight.Medium
    )

val Typography.subtitle1Medium: TextStyle
    @Composable
    get() = TextStyle(
        color = colorResource(id = R.color.textMain),
        fontSize = 16.sp,
        fontWeight = FontWeight.Medium
    )

/**
 * Differs from subtitle1Medium only in color: veryDarkGray instead of textMain.
 */
val Typography.subtitle1MediumDarkGray: TextStyle
    @Composable
    get() = TextStyle(
        color = colorResource(id = R.color.veryDarkGray),
        fontSize = 16.sp,
        fontWeight = FontWeight.Medium
    )

val Typography.subtitle2MediumGreen: TextStyle
    @Composable
    get() = TextStyle(
        color = colorResource(id = R.color.colorPrimary),
        fontSize = 14.sp,
        fontWeight = FontWeight.Medium
    )

/**
 * No color is set, so the color stays TextStyle's unspecified default and the text takes its color
 * from the caller or the surrounding content color. body1NoColor, buttonNoColor and
 * captionMediumNoColor follow the same rule.
 */
val Typography.subtitle1Normal: TextStyle
    @Composable
    get() = TextStyle(
        fontSize = 16.sp,
        fontWeight = FontWeight.Normal
    )

/**
 * Holds the same values as body2MediumGrey and buttonGrey (textAlt, 14.sp, Medium).
 */
val Typography.subtitle2Medium: TextStyle
    @Composable
    get() = TextStyle(
        color = colorResource(id = R.color.textAlt),
        fontSize = 14.sp,
        fontWeight = FontWeight.Medium
    )

val Typography.subtitle2MediumAltDark: TextStyle
    @Composable
    get() = TextStyle(
        color = colorResource(id = R.color.textAltDark),
        fontSize = 14.sp,
        fontWeight = FontWeight.Medium
    )

/**
 * Matches body2NormalGray except for size: 16.sp here against 14.sp there, both textAlt and
 * Normal.
 */
val Typography.body1Normal: TextStyle
    @Composable
    get() = TextStyle(
        color = colorResource(id = R.color.textAlt),
        fontSize = 16.sp,
        fontWeight = FontWeight.Normal
    )

val Typography.body1NormalDark: TextStyle
    @Composable
    get() = TextStyle(
        color = colorResource(id = R.color.textAltDark),
        fontSize = 16.sp,
        fontWeight = FontWeight.Normal
    )

/**
 * Only the weight differs from body1NormalDark: Bold (700) instead of Normal (400). Color and size
 * are the same.
 */
val Typography.body1NormalDarkBold: TextStyle
    @Composable
    get() = TextStyle(
        color = colorResource(id = R.color.textAltDark),
        fontSize = 16.sp,
        fontWeight = FontWeight.Bold
    )

/**
 * Uses the lightGray resource, unlike body2NormalGray, which uses textAlt.
 */
val Typography.body1NormalGray: TextStyle
    @Composable
    get() = TextStyle(
        color = colorResource(id = R.color.lightGray),
        fontSize = 16.sp,
        fontWeight = FontWeight.Normal
    )

val Typography.body1NoColor: TextStyle
    @Composable
    get() = TextStyle(
        fontSize = 16.sp,
        fontWeight = FontWeight.Normal
    )

val Typography.body1Medium: TextStyle
    @Composable
    get() = TextStyle(
        color = colorResource(id = R.color.textMain),
        fontSize = 16.sp,
        fontWeight = FontWeight.Medium
    )

/**
 * Uses the white color resource, while captionMediumWhite uses the separate whiteBackground
 * resource.
 */
val Typography.body2NormalWhite: TextStyle
    @Composable
    get() = TextStyle(
        color = colorResource(id = R.color.white),
        fontSize = 14.sp,
        fontWeight = FontWeight.Normal
    )

val Typography.body2Normal: TextStyle
    @Composable
    get() = TextStyle(
        color = colorResource(id = R.color.textMain),
        fontSize = 14.sp,
        fontWeight = FontWeight.Normal
    )

val Typography.body2NormalGray: TextStyle
    @Composable
    get() = TextStyle(
        color = colorResource(id = R.color.textAlt),
        fontSize = 14.sp,
        fontWeight = FontWeight.Normal
    )

val Typography.body2NormalDark: TextStyle
    @Composable
    get() = TextStyle(
        color = colorResource(id = R.color.textAltDark),
        fontSize = 14.sp,
        fontWeight = FontWeight.Normal
    )

val Typography.body2Medium: TextStyle
    @Composable
    get() = TextStyle(
        color = colorResource(id = R.color.textMain),
        fontSize = 14.sp,
        fontWeight = FontWeight.Medium
    )

val Typography.body2MediumGrey: TextStyle
    @Composable
    get() = TextStyle(
        color = colorResource(id = R.color.textAlt),
        fontSize = 14.sp,
        fontWeight = FontWeight.Medium
    )

/**
 * Holds the same values as body2Medium (textMain, 14.sp, Medium).
 */
val Typography.button: TextStyle
    @Composable
    get() = TextStyle(
        color = colorResource(id = R.color.textMain),
        fontSize = 14.sp,
        fontWeight = FontWeight.Medium
    )

val Typography.buttonNoColor: TextStyle
    @Composable
    get() = TextStyle(
        fontSize = 14.sp,
        fontWeight = FontWeight.Medium
    )

val Typography.buttonGrey: TextStyle
    @Composable
    get() = TextStyle(
        color = colorResource(id = R.color.textAlt),
        fontSize = 14.sp,
        fontWeight = FontWeight.Medium
    )

/**
 * Caption styles share 12.sp and vary only in weight and color.
 */
val Typography.captionNormal: TextStyle
    @Composable
    get() = TextStyle(
        color = colorResource(id = R.color.textMain),
        fontSize = 12.sp,
        fontWeight = FontWeight.Normal
    )

val Typography.captionNormalGray: TextStyle
    @Composable
    get() = TextStyle(
        color = colorResource(id = R.color.textAlt),
        fontSize = 12.sp,
        fontWeight = FontWeight.Normal
    )

val Typography.captionMediumNoColor: TextStyle
    @Composable
    get() = TextStyle(
        fontSize = 12.sp,
        fontWeight = FontWeight.Medium
    )

val Typography.captionMedium: TextStyle
    @Composable
    get() = TextStyle(
        color = colorResource(id = R.color.textMain),
        fontSize = 12.sp,
        fontWeight = FontWeight.Medium
    )

val Typography.captionMediumWhite: TextStyle
    @Composable
    get() = TextStyle(
        color = colorResource(id = R.color.whiteBackground),
        fontSize = 12.sp,
        fontWeight = FontWeight.Medium
    )

val Typography.captionMediumGrey: TextStyle
    @Composable
    get() = TextStyle(
        color = colorResource(id = R.color.textAlt),
        fontSize = 12.sp,
        fontWeight = FontWeight.Medium
    )

/**
 * This is the only style that combines an underline with centered alignment. textAlign centers
 * lines within the text's layout width, so the centering only shows when that width is larger than
 * the text itself.
 */
val Typography.linkText: TextStyle
    @Composable
    get() = TextStyle(
        color = colorResource(id = R.color.textAlt),
        fontSize = 14.sp,
        fontWeight = FontWeight.Medium,
        textDecoration = TextDecoration.Underline,
        textAlign = TextAlign.Center
    )

/**
 * Duplicates dismiss value for value.
 */
val Typography.unSaveButton: TextStyle
    @Composable
    get() = TextStyle(
        color = colorResource(id = R.color.login_error),
        fontSize = 14.sp,
        fontWeight = FontWeight.Medium,
        textAlign = TextAlign.Center
    )

/**
 * Duplicates confirm value for value.
 */
val Typography.saveButton: TextStyle
    @Composable
    get() = TextStyle(
        color = colorResource(id = R.color.save_button_dialog),
        fontSize = 14.sp,
        fontWeight = FontWeight.Medium,
        textAlign = TextAlign.Center
    )
