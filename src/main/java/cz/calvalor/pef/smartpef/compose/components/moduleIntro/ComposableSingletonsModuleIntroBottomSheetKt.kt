/*
 * Holds two shared composable lambdas for the module intro bottom sheet. One is a close icon
 * tinted with the theme's normal text color. The other renders a fixed sample ModuleIntroPage
 * through ModuleIntroPageContent.
 */
package cz.calvalor.pef.smartpef.compose.components.moduleIntro

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

import cz.calvalor.pef.smartpef.compose.theme.AppTheme
import cz.calvalor.pef.smartpef.data.moduleIntro.model.ModuleIntroPage

object `ComposableSingletons$ModuleIntroBottomSheetKt` {

    /**
     * The null contentDescription makes accessibility services treat the icon as decorative, so
     * any clickable wrapper around it must supply its own label.
     */
    internal val `lambda-1`: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Default.Close,
            contentDescription = null,
            tint = AppTheme.colors.textNormal,
        )
    }

    /**
     * The page is built with imageUrl null, so ModuleIntroPageContent is shown without an image. A
     * new ModuleIntroPage with the same fixed values is constructed on each composition.
     */
    internal val `lambda-2`: @Composable () -> Unit = {
        ModuleIntroPageContent(
            page = ModuleIntroPage(
                id = 111_111,
                displayOrder = 0,
                imageUrl = null,
                title = "Vítejte v modulu",
                description = "Toto je ukázkový popis stránky pro náhled."
            )
        )
    }
}
