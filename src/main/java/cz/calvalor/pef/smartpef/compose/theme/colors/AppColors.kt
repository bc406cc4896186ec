/*
 * Holds the app's named colour palette as Compose snapshot state, so a composable that reads a
 * colour is recomposed when that colour changes. Each colour is seeded from a constructor
 * argument. After construction, a colour can change only through updateColors, which copies every
 * value from another AppColors into this one. The instance is changed in place rather than
 * replaced, so anything holding a reference to it sees the new palette through the same object.
 */
package cz.calvalor.pef.smartpef.compose.theme.colors

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color

/**
 * The constructor parameters are plain arguments, not properties. Inside each property initializer
 * below, the same name refers to the parameter. Each parameter therefore only supplies the
 * starting value of its state and is not kept afterwards.
 */
class AppColors(
    backgroundDefault: Color,
    backgroundContainer: Color,
    backgroundCard: Color,
    backgroundInput: Color,
    backgroundBlack: Color,
    backgroundDisabled: Color,
    backgroundAccentPrimary: Color,
    backgroundAccentInfo: Color,
    backgroundAccentWarning: Color,
    backgroundAccentDestructive: Color,
    backgroundSubtlePrimary: Color,
    backgroundSubtleInfo: Color,
    backgroundSubtleWarning: Color,
    backgroundSubtleDestructive: Color,

    borderBold: Color,
    borderSubtle: Color,
    borderDefault: Color,
    borderAccentPrimary: Color,
    borderAccentInfo: Color,
    borderAccentWarning: Color,
    borderAccentDestructive: Color,

    textHeading: Color,
    textHeadingReverse: Color,
    textPrimary: Color,
    textPrimaryReverse: Color,
    textNormal: Color,
    textNormalReverse: Color,
    textAccentPositive: Color,
    textAccentInfo: Color,
    textAccentWarning: Color,
    textAccentDestructive: Color,
    textAccentWhite: Color,
    textAccentDisabled: Color,
    textAccentBlack: Color,

    linkBold: Color,
    linkSubtle: Color,
    linkDisabled: Color,
    linkWhite: Color,
    linkAccentPrimary: Color,
    linkAccentDestructive: Color,

    iconBold: Color,
    iconDefault: Color,
    iconDisabled: Color,
    iconBackground: Color,
    iconAccentPrimary: Color,
    iconAccentInfo: Color,
    iconAccentWarning: Color,
    iconAccentDestructive: Color,
    iconAccentWhite: Color,

    overlayLight40: Color,
    overlayLight30: Color,
    overlayLight15: Color,
    overlayDark40: Color,
    overlayDark30: Color,
    overlayDark15: Color,
    overlayPrimary40: Color,
    overlayPrimary30: Color,
    overlayPrimary15: Color,




    pef: Color,
    ldf: Color,
    af: Color,
    zf: Color,
    frrms: Color,
    icv: Color
    ) {
    //backgrounds
    var backgroundDefault by mutableStateOf(backgroundDefault)
        // Each colour is delegated to its own MutableState, so reading it during composition
        // subscribes the reader to that one colour only. The private setter stops outside code
        // from changing single colours and leaves updateColors as the only writer.
        private set
    var backgroundContainer by mutableStateOf(backgroundContainer)
        private set
    var backgroundCard by mutableStateOf(backgroundCard)
        private set
    var backgroundInput by mutableStateOf(backgroundInput)
        private set
    var backgroundBlack by mutableStateOf(backgroundBlack)
        private set
    var backgroundDisabled by mutableStateOf(backgroundDisabled)
        private set
    var backgroundAccentPrimary by mutableStateOf(backgroundAccentPrimary)
        private set
    var backgroundAccentInfo by mutableStateOf(backgroundAccentInfo)
        private set
    var backgroundAccentWarning by mutableStateOf(backgroundAccentWarning)
        private set
    var backgroundAccentDestructive by mutableStateOf(backgroundAccentDestructive)
        private set
    var backgroundSubtlePrimary by mutableStateOf(backgroundSubtlePrimary)
        private set
    var backgroundSubtleInfo by mutableStateOf(backgroundSubtleInfo)
        private set
    var backgroundSubtleWarning by mutableStateOf(backgroundSubtleWarning)
        private set
    var backgroundSubtleDestructive by mutableStateOf(backgroundSubtleDestructive)
        private set
    // borders
    var borderBold by mutableStateOf(borderBold)
        // Border colours follow the same pattern: public read, private write and one state object
        // per colour. A change to one border colour invalidates only the composables that read
        // that border.
        private set
    var borderSubtle by mutableStateOf(borderSubtle)
        private set
    var borderDefault by mutableStateOf(borderDefault)
        private set
    var borderAccentPrimary by mutableStateOf(borderAccentPrimary)
        private set
    var borderAccentInfo by mutableStateOf(borderAccentInfo)
        private set
    var borderAccentWarning by mutableStateOf(borderAccentWarning)
        private set
    var borderAccentDestructive by mutableStateOf(borderAccentDestructive)
        private set
    // text
    var textHeading by mutableStateOf(textHeading)
        // Reading a text colour inside a composable ties only that composable to it. Reading it
        // outside composition, for example in a click handler, just returns the current value and
        // subscribes nothing.
        private set
    var textHeadingReverse by mutableStateOf(textHeadingReverse)
        private set
    var textPrimary by mutableStateOf(textPrimary)
        private set
    var textPrimaryReverse by mutableStateOf(textPrimaryReverse)
        private set
    var textNormal by mutableStateOf(textNormal)
        private set
    var textNormalReverse by mutableStateOf(textNormalReverse)
        private set
    var textAccentPositive by mutableStateOf(textAccentPositive)
        private set
    var textAccentInfo by mutableStateOf(textAccentInfo)
        private set
    var textAccentWarning by mutableStateOf(textAccentWarning)
        private set
    var textAccentDestructive by mutableStateOf(textAccentDestructive)
        private set
    var textAccentWhite by mutableStateOf(textAccentWhite)
        private set
    var textAccentDisabled by mutableStateOf(textAccentDisabled)
        private set
    var textAccentBlack by mutableStateOf(textAccentBlack)
        private set
    // links
    var linkBold by mutableStateOf(linkBold)
        // A value read outside composition and stored in a plain local variable will not follow
        // later palette switches. Read these link colours where they are drawn so the state
        // subscription is kept.
        private set
    var linkSubtle by mutableStateOf(linkSubtle)
        private set
    var linkDisabled by mutableStateOf(linkDisabled)
        private set
    var linkWhite by mutableStateOf(linkWhite)
        private set
    var linkAccentPrimary by mutableStateOf(linkAccentPrimary)
        private set
    var linkAccentDestructive by mutableStateOf(linkAccentDestructive)
        private set
    // icons
    var iconBold by mutableStateOf(iconBold)
        // Each icon colour has its own state. For example, if updateColors changes iconDefault but
        // iconBold stays equal, composables that read only iconBold are not recomposed.
        private set
    var iconDefault by mutableStateOf(iconDefault)
        private set
    var iconDisabled by mutableStateOf(iconDisabled)
        private set
    var iconBackground by mutableStateOf(iconBackground)
        private set
    var iconAccentPrimary by mutableStateOf(iconAccentPrimary)
        private set
    var iconAccentInfo by mutableStateOf(iconAccentInfo)
        private set
    var iconAccentWarning by mutableStateOf(iconAccentWarning)
        private set
    var iconAccentDestructive by mutableStateOf(iconAccentDestructive)
        private set
    var iconAccentWhite by mutableStateOf(iconAccentWhite)
        private set
    // overlays
    var overlayLight40 by mutableStateOf(overlayLight40)
        // Overlay colours are stored exactly as passed in, and nothing here computes them from
        // another colour. Any relation between the 40, 30 and 15 variants must already hold in the
        // values given to the constructor or to updateColors.
        private set
    var overlayLight30 by mutableStateOf(overlayLight30)
        private set
    var overlayLight15 by mutableStateOf(overlayLight15)
        private set
    var overlayDark40 by mutableStateOf(overlayDark40)
        private set
    var overlayDark30 by mutableStateOf(overlayDark30)
        private set
    var overlayDark15 by mutableStateOf(overlayDark15)
        private set
    var overlayPrimary40 by mutableStateOf(overlayPrimary40)
        private set
    var overlayPrimary30 by mutableStateOf(overlayPrimary30)
        private set
    var overlayPrimary15 by mutableStateOf(overlayPrimary15)
        private set
    // The six properties from here down have no group comment, but they are still part of the
    // palette. They are seeded from the constructor and replaced by updateColors like every other
    // colour.
    var pef by mutableStateOf(pef)
        private set
    var ldf by mutableStateOf(ldf)
        private set
    var af by mutableStateOf(af)
        private set
    var zf by mutableStateOf(zf)
        private set
    var frrms by mutableStateOf(frrms)
        private set
    var icv by mutableStateOf(icv)
        private set


    // Copies every colour of newColors into this instance's states, one assignment per property,
    // and keeps no reference to newColors. A write whose value equals the current one does not
    // invalidate readers, because mutableStateOf compares values with structural equality by
    // default. For example, if the old and new palettes share textHeading but differ in
    // backgroundDefault, only composables reading backgroundDefault are recomposed. Passing this
    // instance itself changes nothing.
    fun updateColors(newColors: AppColors) {
        // A property added to the class must also be copied in this method. Otherwise it keeps the
        // previous palette's value after a switch while the colours around it change.
        backgroundDefault = newColors.backgroundDefault
        backgroundContainer = newColors.backgroundContainer
        backgroundCard = newColors.backgroundCard
        backgroundInput = newColors.backgroundInput
        backgroundBlack = newColors.backgroundBlack
        backgroundDisabled = newColors.backgroundDisabled
        backgroundAccentPrimary = newColors.backgroundAccentPrimary
        backgroundAccentInfo = newColors.backgroundAccentInfo
        backgroundAccentWarning = newColors.backgroundAccentWarning
        backgroundAccentDestructive = newColors.backgroundAccentDestructive
        backgroundSubtlePrimary = newColors.backgroundSubtlePrimary
        backgroundSubtleInfo = newColors.backgroundSubtleInfo
        backgroundSubtleWarning = newColors.backgroundSubtleWarning
        backgroundSubtleDestructive = newColors.backgroundSubtleDestructive

        borderBold = newColors.borderBold
        borderSubtle = newColors.borderSubtle
        borderDefault = newColors.borderDefault
        borderAccentPrimary = newColors.borderAccentPrimary
        borderAccentInfo = newColors.borderAccentInfo
        borderAccentWarning = newColors.borderAccentWarning
        borderAccentDestructive = newColors.borderAccentDestructive

        textHeading = newColors.textHeading
        textHeadingReverse = newColors.textHeadingReverse
        textPrimary = newColors.textPrimary
        textPrimaryReverse = newColors.textPrimaryReverse
        textNormal = newColors.textNormal
        textNormalReverse = newColors.textNormalReverse
        textAccentPositive = newColors.textAccentPositive
        textAccentInfo = newColors.textAccentInfo
        textAccentWarning = newColors.textAccentWarning
        textAccentDestructive = newColors.textAccentDestructive
        textAccentWhite = newColors.textAccentWhite
        textAccentDisabled = newColors.textAccentDisabled
        textAccentBlack = newColors.textAccentBlack

        linkBold = newColors.linkBold
        linkSubtle = newColors.linkSubtle
        linkDisabled = newColors.linkDisabled
        linkWhite = newColors.linkWhite
        linkAccentPrimary = newColors.linkAccentPrimary
        linkAccentDestructive = newColors.linkAccentDestructive

        iconBold = newColors.iconBold
        iconDefault = newColors.iconDefault
        iconDisabled = newColors.iconDisabled
        iconBackground = newColors.iconBackground
        iconAccentPrimary = newColors.iconAccentPrimary
        iconAccentInfo = newColors.iconAccentInfo
        iconAccentWarning = newColors.iconAccentWarning
        iconAccentDestructive = newColors.iconAccentDestructive
        iconAccentWhite = newColors.iconAccentWhite

        // Overlays are copied as given; this method does not derive, blend or check them against
        // any other colour.
        overlayLight40 = newColors.overlayLight40
        overlayLight30 = newColors.overlayLight30
        overlayLight15 = newColors.overlayLight15
        overlayDark40 = newColors.overlayDark40
        overlayDark30 = newColors.overlayDark30
        overlayDark15 = newColors.overlayDark15
        overlayPrimary40 = newColors.overlayPrimary40
        overlayPrimary30 = newColors.overlayPrimary30
        overlayPrimary15 = newColors.overlayPrimary15

        // These six are copied the same way as the grouped colours, so a palette switch replaces
        // them together with the rest in this single call.
        pef = newColors.pef
        ldf = newColors.ldf
        af = newColors.af
        zf = newColors.zf
        frrms = newColors.frrms
        icv = newColors.icv
    }


}
