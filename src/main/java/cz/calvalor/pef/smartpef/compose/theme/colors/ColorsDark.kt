/*
 * Builds a colour scheme by mapping semantic roles onto steps of BaseDarkColors. Private top-level
 * vals hold each role's default: backgrounds, borders, text, links, icons, translucent overlays,
 * and six fixed hex colours. darkColors has one parameter per role, each defaulting to the
 * matching val, and passes every parameter straight into the AppColors field of the same name. A
 * caller can therefore override any single role by named argument while the rest keep their
 * defaults. Nothing is cached, so each call constructs a new AppColors.
 */
package cz.calvalor.pef.smartpef.compose.theme.colors

import androidx.compose.ui.graphics.Color

/**
 * Several background roles share one step. BackgroundContainer and BackgroundInput are both
 * neutral_800, and BackgroundCard and BackgroundDisabled are both neutral_900. Editing one of
 * these vals leaves its twin unchanged.
 */
private val BackgroundDefault = BaseDarkColors.neutral_950
private val BackgroundContainer = BaseDarkColors.neutral_800
private val BackgroundCard = BaseDarkColors.neutral_900
private val BackgroundInput = BaseDarkColors.neutral_800
private val BackgroundBlack = BaseDarkColors.neutral_1000
private val BackgroundDisabled = BaseDarkColors.neutral_900

/**
 * Accent backgrounds use the 500 step of each hue, except info, which uses blue_600.
 */
private val BackgroundAccentPrimary = BaseDarkColors.green_500
private val BackgroundAccentInfo = BaseDarkColors.blue_600
private val BackgroundAccentWarning = BaseDarkColors.orange_500
private val BackgroundAccentDestructive = BaseDarkColors.red_500

/**
 * Subtle backgrounds take the 950 step of each hue, the far end of each scale from the 50 step.
 */
private val BackgroundSubtlePrimary = BaseDarkColors.green_950
private val BackgroundSubtleInfo = BaseDarkColors.blue_950
private val BackgroundSubtleWarning = BaseDarkColors.orange_950
private val BackgroundSubtleDestructive = BaseDarkColors.red_950

/**
 * BorderDefault and BorderSubtle resolve to the same step, neutral_800, so the two roles look
 * identical unless one is overridden. BorderBold uses neutral_700 instead.
 */
private val BorderDefault = BaseDarkColors.neutral_800
private val BorderSubtle = BaseDarkColors.neutral_800
private val BorderBold = BaseDarkColors.neutral_700

/**
 * The same four accent steps (green_400, blue_700, orange_400, red_500) recur in the text, link
 * and icon accent groups below. Changing an accent hue therefore means editing each group
 * separately.
 */
private val BorderAccentPrimary = BaseDarkColors.green_400
private val BorderAccentInfo = BaseDarkColors.blue_700
private val BorderAccentWarning = BaseDarkColors.orange_400
private val BorderAccentDestructive = BaseDarkColors.red_500

/**
 * Text roles come in Default/Reverse pairs. Default takes a low neutral step (0, 75, 300) and
 * Reverse a high one (900, 800, 700), so each pair sits at opposite ends of the neutral scale.
 */
private val TextHeadingDefault = BaseDarkColors.neutral_0
private val TextHeadingReverse = BaseDarkColors.neutral_900
private val TextPrimaryDefault = BaseDarkColors.neutral_75
private val TextPrimaryReverse = BaseDarkColors.neutral_800
private val TextNormalDefault = BaseDarkColors.neutral_300
private val TextNormalReverse = BaseDarkColors.neutral_700
private val TextAccentPositive = BaseDarkColors.green_400
private val TextAccentInfo = BaseDarkColors.blue_700
private val TextAccentWarning = BaseDarkColors.orange_400
private val TextAccentDestructive = BaseDarkColors.red_500
/**
 * TextAccentWhite and TextAccentBlack pin the two ends of the neutral scale, 0 and 1000.
 */
private val TextAccentWhite = BaseDarkColors.neutral_0
private val TextAccentBlack = BaseDarkColors.neutral_1000
/**
 * TextAccentDisabled, LinkDisabled and IconDisabled all share neutral_800.
 */
private val TextAccentDisabled = BaseDarkColors.neutral_800

/**
 * Link roles reuse text steps: LinkBold matches TextPrimaryDefault (neutral_75), and LinkSubtle
 * matches TextNormalDefault (neutral_300).
 */
private val LinkBold = BaseDarkColors.neutral_75
private val LinkSubtle = BaseDarkColors.neutral_300
private val LinkDisabled = BaseDarkColors.neutral_800
private val LinkWhite = BaseDarkColors.neutral_0
private val LinkAccentPrimary = BaseDarkColors.green_400
private val LinkAccentDestructive = BaseDarkColors.red_500

private val IconBold = BaseDarkColors.neutral_0
private val IconDefault = BaseDarkColors.neutral_300
private val IconDisabled = BaseDarkColors.neutral_800
/**
 * IconBackground is the same step as BackgroundDefault, neutral_950.
 */
private val IconBackground = BaseDarkColors.neutral_950
private val IconAccentPrimary = BaseDarkColors.green_400
private val IconAccentDestructive = BaseDarkColors.red_500
private val IconAccentWarning = BaseDarkColors.orange_400
private val IconAccentInfo = BaseDarkColors.blue_700
private val IconAccentWhite = BaseDarkColors.neutral_0

// Overlay
private val OverlayDark40 = Color(red = 0, green = 0, blue = 0, alpha = 102)
private val OverlayDark30 = Color(red = 0, green = 0, blue = 0, alpha = 77)
private val OverlayDark15 = Color(red = 0, green = 0, blue = 0, alpha = 38)

/**
 * Light overlays are white with the same three alpha levels, so they lighten what lies beneath
 * instead of darkening it.
 */
private val OverlayLight40 = Color(red = 255, green = 255, blue = 255, alpha = 102)
private val OverlayLight30 = Color(red = 255, green = 255, blue = 255, alpha = 77)
private val OverlayLight15 = Color(red = 255, green = 255, blue = 255, alpha = 38)

/**
 * The primary overlay is an RGB literal (140, 200, 67), not a BaseDarkColors step, so it does not
 * follow edits to the green scale.
 */
private val OverlayPrimary40 = Color(red = 140, green = 200, blue = 67, alpha = 102)
private val OverlayPrimary30 = Color(red = 140, green = 200, blue = 67, alpha = 77)
private val OverlayPrimary15 = Color(red = 140, green = 200, blue = 67, alpha = 38)

/**
 * These six colours are opaque ARGB literals passed through the named color parameter and do not
 * depend on any palette step.
 */
private val PEF = Color(color = 0xFF0046A0)
private val LDF = Color(color = 0xFF0A5028)
private val AF = Color(color = 0xFFCE9700)
private val ZF = Color(color = 0xFF8C0A00)
private val FRRMS = Color(color = 0xFFAA006E)
private val ICV = Color(color = 0xFF00AAB4)

/**
 * Every parameter defaults to the private val for its role, so calling darkColors() with no
 * arguments yields the full default set. Parameter order differs from the val order (borderBold
 * comes before borderDefault), and textHeading, textPrimary and textNormal default to the
 * ...Default vals, so pass overrides by name rather than position.
 */
internal fun darkColors(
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
    icv: Color = ICV
): AppColors {
    // Each argument is forwarded unchanged by name, so the order here need not match the AppColors
    // declaration. Adding a role needs a new val, a new parameter and a new entry in this call,
    // kept together.
    return AppColors(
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
}
