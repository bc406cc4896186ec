/*
 * Resolves the map screen's view model through Koin's getViewModel. It passes the stored
 * qualifier, owner factory and parameters on each call.
 */
package cz.calvalor.pef.smartpef.modules.onBoarding.ui.activity

import android.content.ComponentCallbacks
import androidx.activity.ComponentActivity
import cz.calvalor.pef.smartpef.modules.onBoarding.ui.viewmodel.OnBoardingMapViewModel
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class OnBoardingMapViewModelProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val owner: () -> ViewModelOwner,
    private val parameters: ParametersDefinition?
) : () -> (OnBoardingMapViewModel) {
    override fun invoke(): OnBoardingMapViewModel {
        // The component must be a ComponentActivity. Any other ComponentCallbacks makes this cast
        // throw a ClassCastException.
        return (callbacks as ComponentActivity).getViewModel(qualifier, owner, parameters)
    }
}
