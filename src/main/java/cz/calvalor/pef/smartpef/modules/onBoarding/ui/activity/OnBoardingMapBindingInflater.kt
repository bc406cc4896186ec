/*
 * Supplies the map activity's view binding as a reusable function object that inflates the layout
 * from the given inflater.
 */
package cz.calvalor.pef.smartpef.modules.onBoarding.ui.activity

import android.view.LayoutInflater
import cz.calvalor.pef.smartpef.databinding.ActivityOnBoardingMapBinding

internal object OnBoardingMapBindingInflater : (LayoutInflater) -> ActivityOnBoardingMapBinding {
    override fun invoke(inflater: LayoutInflater): ActivityOnBoardingMapBinding {
        return ActivityOnBoardingMapBinding.inflate(inflater)
    }
}
