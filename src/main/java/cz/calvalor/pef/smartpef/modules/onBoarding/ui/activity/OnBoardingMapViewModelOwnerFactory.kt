/*
 * Builds a Koin ViewModelOwner from a component, which must be a ViewModelStoreOwner or the cast
 * throws. The component's saved-state registry is used only when it implements
 * SavedStateRegistryOwner.
 */
package cz.calvalor.pef.smartpef.modules.onBoarding.ui.activity

import android.content.ComponentCallbacks
import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner
import org.koin.androidx.viewmodel.ViewModelOwner

class OnBoardingMapViewModelOwnerFactory(
    private val callbacks: ComponentCallbacks,
) : () -> (ViewModelOwner) {
    override fun invoke(): ViewModelOwner {
        return ViewModelOwner.from(callbacks as ViewModelStoreOwner, callbacks as? SavedStateRegistryOwner)
    }
}
