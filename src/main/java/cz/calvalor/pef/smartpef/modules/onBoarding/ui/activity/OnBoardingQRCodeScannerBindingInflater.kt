/*
 * Gives the QR scanner activity its view binding as a function object that inflates
 * ActivityOnBoardingQRCodeScannerBinding from the supplied inflater.
 */
package cz.calvalor.pef.smartpef.modules.onBoarding.ui.activity

import android.view.LayoutInflater
import cz.calvalor.pef.smartpef.databinding.ActivityOnBoardingQRCodeScannerBinding

internal object OnBoardingQRCodeScannerBindingInflater : (LayoutInflater) -> ActivityOnBoardingQRCodeScannerBinding {
    override fun invoke(inflater: LayoutInflater): ActivityOnBoardingQRCodeScannerBinding {
        return ActivityOnBoardingQRCodeScannerBinding.inflate(inflater)
    }
}
