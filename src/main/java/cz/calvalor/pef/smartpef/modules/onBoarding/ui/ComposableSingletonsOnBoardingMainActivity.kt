package cz.calvalor.pef.smartpef.modules.onBoarding.ui

import androidx.compose.runtime.Composable
import cz.calvalor.pef.smartpef.compose.components.moduleIntro.ModuleIntroBottomSheet

/**
 * Lambdas are object vals, created once and shared instead of rebuilt per call.
 */
object ComposableSingletonsOnBoardingMainActivity {
    /**
     * Empty content; guideIntroBottomSheet passes it to the sheet's trailing slot, which therefore draws
     * nothing.
     */
    internal val emptyContent: @Composable () -> Unit = {}

    // Only the title is passed; the other options keep their defaults
    internal val guideIntroBottomSheet: @Composable () -> Unit = {
        ModuleIntroBottomSheet(
            "guide"
        ) { emptyContent() }
    }
}
