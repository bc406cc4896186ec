/*
 * Defines the light theme's palette. Each private value ties a role (background, border, text,
 * link, icon, overlay or one of six custom colors) to a tone from BaseLightColors or to a literal
 * Color, and lightColors gathers them into one AppColors. The private values are reachable only as
 * the default arguments of lightColors, so callers change a role by passing that named argument
 * and leave the rest at these defaults. Editing a value here changes every AppColors built by
 * lightColors without an override for that role.
 */
package cz.calvalor.pef.smartpef.compose.theme.colors

import androidx.compose.ui.graphics.Color

/**
 * BackgroundDefault and IconBackground both resolve to neutral_50, and BackgroundContainer shares
 * neutral_300 with BorderDefault, so changing one base token moves several roles at once.
 */
private val BackgroundDefault: Color = BaseLightColors.neutral_50
private val BackgroundContainer: Color = BaseLightColors.neutral_300
private val BackgroundCard: Color = BaseLightColors.neutral_0
private val BackgroundInput: Color = BaseLightColors.neutral_100
/**
 * In this file neutral_0 backs the White roles and neutral_1000 the Black ones, so BackgroundBlack
 * sits at the opposite end of the neutral scale from BackgroundCard.
 */
private val BackgroundBlack: Color = BaseLightColors.neutral_1000
/**
 * Disabled backgrounds use the same tone as BackgroundInput, so the two look identical unless one
 * is overridden.
 */
private val BackgroundDisabled: Color = BaseLightColors.neutral_100

/**
 * Each accent maps to one fixed tone: primary to green_500, info to blue_600, warning to
 * orange_500 and destructive to red_500. The border, text, link and icon accents below repeat this
 * mapping, so a new accent tone must be changed in each family.
 */
private val BackgroundAccentPrimary: Color = BaseLightColors.green_500
private val BackgroundAccentInfo: Color = BaseLightColors.blue_600
private val BackgroundAccentWarning: Color = BaseLightColors.orange_500
private val BackgroundAccentDestructive: Color = BaseLightColors.red_500

/**
 * Each subtle variant is a paler tone of the matching accent hue; info uses blue_100 while the
 * other three use their _50 tone.
 */
private val BackgroundSubtlePrimary: Color = BaseLightColors.green_50
private val BackgroundSubtleInfo: Color = BaseLightColors.blue_100
private val BackgroundSubtleWarning: Color = BaseLightColors.orange_50
private val BackgroundSubtleDestructive: Color = BaseLightColors.red_50

/**
 * Border strength follows the neutral index: subtle at 100, default at 300, bold at 800.
 */
private val BorderDefault: Color = BaseLightColors.neutral_300
private val BorderSubtle: Color = BaseLightColors.neutral_100
private val BorderBold: Color = BaseLightColors.neutral_800

private val BorderAccentPrimary: Color = BaseLightColors.green_500
private val BorderAccentInfo: Color = BaseLightColors.blue_600
private val BorderAccentWarning: Color = BaseLightColors.orange_500
private val BorderAccentDestructive: Color = BaseLightColors.red_500

/**
 * Each Default text role has a Reverse counterpart from the light end of the neutral scale (0, 75,
 * 300), against the dark end (900, 800, 700) used by the Default roles.
 */
private val TextHeadingDefault: Color= BaseLightColors.neutral_900
private val TextHeadingReverse: Color = BaseLightColors.neutral_0
private val TextPrimaryDefault: Color = BaseLightColors.neutral_800
private val TextPrimaryReverse: Color = BaseLightColors.neutral_75
private val TextNormalDefault: Color = BaseLightColors.neutral_700
private val TextNormalReverse: Color = BaseLightColors.neutral_300

/**
 * The text family calls its green role Positive rather than Primary, but it is the same green_500
 * the other families use for Primary.
 */
private val TextAccentPositive: Color = BaseLightColors.green_500
private val TextAccentInfo: Color = BaseLightColors.blue_600
private val TextAccentWarning: Color = BaseLightColors.orange_500
private val TextAccentDestructive: Color = BaseLightColors.red_500
private val TextAccentWhite: Color = BaseLightColors.neutral_0
private val TextAccentBlack: Color = BaseLightColors.neutral_1000
/**
 * Disabled text, links and icons all use neutral_300, so they stay matched only while all three
 * keep that tone.
 */
private val TextAccentDisabled: Color = BaseLightColors.neutral_300

/**
 * Links have only primary and destructive accents; LinkBold and LinkSubtle use the same tones as
 * TextPrimaryDefault and TextNormalDefault.
 */
private val LinkBold: Color = BaseLightColors.neutral_800
private val LinkSubtle: Color = BaseLightColors.neutral_700
private val LinkDisabled: Color = BaseLightColors.neutral_300
private val LinkWhite: Color = BaseLightColors.neutral_0
private val LinkAccentPrimary: Color = BaseLightColors.green_500
private val LinkAccentDestructive: Color = BaseLightColors.red_500

/**
 * IconBold uses neutral_1000, darker than any text role here, whose darkest is neutral_900.
 */
private val IconBold: Color = BaseLightColors.neutral_1000
private val IconDefault: Color = BaseLightColors.neutral_700
private val IconDisabled: Color = BaseLightColors.neutral_300
private val IconBackground: Color = BaseLightColors.neutral_50

private val IconAccentPrimary: Color = BaseLightColors.green_500
private val IconAccentDestructive: Color = BaseLightColors.red_500
private val IconAccentWarning: Color = BaseLightColors.orange_500
private val IconAccentInfo: Color = BaseLightColors.blue_600
private val IconAccentWhite: Color = BaseLightColors.neutral_0

/**
 * Overlays are literal translucent colors built with the integer Color(red, green, blue, alpha)
 * overload, each channel 0 to 255. The alpha matches the name's suffix as a share of 255: 102/255
 * = 0.40, 77/255 ≈ 0.30, 38/255 ≈ 0.15.
 */
private val OverlayDark40: Color = Color(red = 0, green = 0, blue = 0, alpha = 102)
private val OverlayDark30: Color = Color(red = 0, green = 0, blue = 0, alpha = 77)
private val OverlayDark15: Color = Color(red = 0, green = 0, blue = 0, alpha = 38)

/**
 * The same three alpha steps applied over white instead of black.
 */
private val OverlayLight40: Color = Color(red = 255, green = 255, blue = 255, alpha = 102)
private val OverlayLight30: Color = Color(red = 255, green = 255, blue = 255, alpha = 77)
private val OverlayLight15: Color = Color(red = 255, green = 255, blue = 255, alpha = 38)

/**
 * The same alpha steps over a fixed RGB triple written out literally, not taken from
 * BaseLightColors, so changing a base green does not update these overlays.
 */
private val OverlayPrimary40: Color = Color(red = 119, green = 190, blue = 19, alpha = 102)
private val OverlayPrimary30: Color = Color(red = 119, green = 190, blue = 19, alpha = 77)
private val OverlayPrimary15: Color = Color(red = 119, green = 190, blue = 19, alpha = 38)

// Custom colors
private val PEF: Color = Color(0xFF0046A0)
/**
 * These custom colors, like PEF above, use the Color(Long) overload with 0xAARRGGBB packing; the
 * leading FF makes each fully opaque, and none is drawn from BaseLightColors.
 */
private val LDF: Color = Color(0xFF0A5028)
private val AF: Color = Color(0xFFCE9700)
private val ZF: Color = Color(0xFF8C0A00)
private val FRRMS: Color = Color(0xFFAA006E)
private val ICV: Color = Color(0xFF00AAB4)

/**
 * Builds an AppColors with one parameter per role, each defaulting to the private value above, so
 * lightColors() gives the stock light palette and lightColors(textHeading = x) changes only that
 * role. Every argument is passed to AppColors by name, so the parameter order, which differs in
 * places (borderBold before borderDefault, textAccentDisabled before textAccentBlack), does not
 * affect which field receives which color.
 */
fun lightColors(
    backgroundDefault: Color = BackgroundDefault,
    backgroundContainer: Color = BackgroundContainer,
    backgroundCard: Color = BackgroundCard,
    backgroundInput: Color = BackgroundInput,
    backgroundBlack: Color = BackgroundBlack,
    backgroundDisabled: Color = BackgroundDisabled,
    backgroundAccentPrimary: Color = BackgroundAccentPrimary,
    backgroundAccentInfo: Color = BackgroundAccentInfo,
    backgroundAccentWarning: Color = BackgroundAccentWarning,
    backgroundAccentDestructive: Color = BackgroundAccentDestructive,
    backgroundSubtlePrimary: Color = BackgroundSubtlePrimary,
    backgroundSubtleInfo: Color = BackgroundSubtleInfo,
    backgroundSubtleWarning: Color = BackgroundSubtleWarning,
    backgroundSubtleDestructive: Color = BackgroundSubtleDestructive,
    borderBold: Color = BorderBold,
    borderSubtle: Color = BorderSubtle,
    borderDefault: Color = BorderDefault,
    borderAccentPrimary: Color = BorderAccentPrimary,
    borderAccentInfo: Color = BorderAccentInfo,
    borderAccentWarning: Color = BorderAccentWarning,
    borderAccentDestructive: Color = BorderAccentDestructive,
    textHeading: Color = TextHeadingDefault,
    textHeadingReverse: Color = TextHeadingReverse,
    textPrimary: Color = TextPrimaryDefault,
    textPrimaryReverse: Color = TextPrimaryReverse,
    textNormal: Color = TextNormalDefault,
    textNormalReverse: Color = TextNormalReverse,
    textAccentPositive: Color = TextAccentPositive,
    textAccentInfo: Color = TextAccentInfo,
    textAccentWarning: Color = TextAccentWarning,
    textAccentDestructive: Color = TextAccentDestructive,
    textAccentWhite: Color = TextAccentWhite,
    textAccentDisabled: Color = TextAccentDisabled,
    textAccentBlack: Color = TextAccentBlack,
    linkBold: Color = LinkBold,
    linkSubtle: Color = LinkSubtle,
    linkDisabled: Color = LinkDisabled,
    linkWhite: Color = LinkWhite,
    linkAccentPrimary: Color = LinkAccentPrimary,
    linkAccentDestructive: Color = LinkAccentDestructive,
    iconBold: Color = IconBold,
    iconDefault: Color = IconDefault,
    iconDisabled: Color = IconDisabled,
    iconBackground: Color = IconBackground,
    iconAccentPrimary: Color = IconAccentPrimary,
    iconAccentInfo: Color = IconAccentInfo,
    iconAccentWarning: Color = IconAccentWarning,
    iconAccentDestructive: Color = IconAccentDestructive,
    iconAccentWhite: Color = IconAccentWhite,
    overlayLight40: Color = OverlayLight40,
    overlayLight30: Color = OverlayLight30,
    overlayLight15: Color = OverlayLight15,
    overlayDark40: Color = OverlayDark40,
    overlayDark30: Color = OverlayDark30,
    overlayDark15: Color = OverlayDark15,
    overlayPrimary40: Color = OverlayPrimary40,
    overlayPrimary30: Color = OverlayPrimary30,
    overlayPrimary15: Color = OverlayPrimary15,
    pef: Color = PEF,
    ldf: Color = LDF,
    af: Color = AF,
    zf: Color = ZF,
    frrms: Color = FRRMS,
    icv: Color = ICV,
) = AppColors(
    backgroundDefault = backgroundDefault,
    backgroundContainer = backgroundContainer,
    backgroundCard = backgroundCard,
    backgroundInput = backgroundInput,
    backgroundBlack = backgroundBlack,
    backgroundDisabled = backgroundDisabled,
    backgroundAccentPrimary = backgroundAccentPrimary,
    backgroundAccentInfo = backgroundAccentInfo,
    backgroundAccentWarning = backgroundAccentWarning,
    backgroundAccentDestructive = backgroundAccentDestructive,
    backgroundSubtlePrimary = backgroundSubtlePrimary,
    backgroundSubtleInfo = backgroundSubtleInfo,
    backgroundSubtleWarning = backgroundSubtleWarning,
    backgroundSubtleDestructive = backgroundSubtleDestructive,
    borderBold = borderBold,
    borderSubtle = borderSubtle,
    borderDefault = borderDefault,
    borderAccentPrimary = borderAccentPrimary,
    borderAccentInfo = borderAccentInfo,
    borderAccentWarning = borderAccentWarning,
    borderAccentDestructive = borderAccentDestructive,
    textHeading = textHeading,
    textHeadingReverse = textHeadingReverse,
    textPrimary = textPrimary,
    textPrimaryReverse = textPrimaryReverse,
    textNormal = textNormal,
    textNormalReverse = textNormalReverse,
    textAccentPositive = textAccentPositive,
    textAccentInfo = textAccentInfo,
    textAccentWarning = textAccentWarning,
    textAccentDestructive = textAccentDestructive,
    textAccentWhite = textAccentWhite,
    textAccentDisabled = textAccentDisabled,
    textAccentBlack = textAccentBlack,
    linkBold = linkBold,
    linkSubtle = linkSubtle,
    linkDisabled = linkDisabled,
    linkWhite = linkWhite,
    linkAccentPrimary = linkAccentPrimary,
    linkAccentDestructive = linkAccentDestructive,
    iconBold = iconBold,
    iconDefault = iconDefault,
    iconDisabled = iconDisabled,
    iconBackground = iconBackground,
    iconAccentPrimary = iconAccentPrimary,
    iconAccentInfo = iconAccentInfo,
    iconAccentWarning = iconAccentWarning,
    iconAccentDestructive = iconAccentDestructive,
    iconAccentWhite = iconAccentWhite,
    overlayLight40 = overlayLight40,
    overlayLight30 = overlayLight30,
    overlayLight15 = overlayLight15,
    overlayDark40 = overlayDark40,
    overlayDark30 = overlayDark30,
    overlayDark15 = overlayDark15,
    overlayPrimary40 = overlayPrimary40,
    overlayPrimary30 = overlayPrimary30,
    overlayPrimary15 = overlayPrimary15,
    pef = pef,
    ldf = ldf,
    af = af,
    zf = zf,
    frrms = frrms,
    icv = icv,
)
