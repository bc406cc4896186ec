/*
 * Runs the onboarding QR scanner screen. The base class supplies the code scanner bound to the
 * scanner_view layout. This activity returns the first decoded text to its caller, or closes with
 * a message when scanning fails. Callers start it with the intent from createIntent.
 */
package cz.calvalor.pef.smartpef.modules.onBoarding.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import com.budiyev.android.codescanner.DecodeCallback
import com.budiyev.android.codescanner.ErrorCallback
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.architecture.activity.BaseQRCodeScannerActivity
import cz.calvalor.pef.smartpef.common.utils.InfoMessageUtil
import cz.calvalor.pef.smartpef.modules.onBoarding.other.OnBoardingIntentCode
import cz.calvalor.pef.smartpef.databinding.ActivityOnBoardingQRCodeScannerBinding

class OnBoardingQRCodeScannerActivity :
    BaseQRCodeScannerActivity<ActivityOnBoardingQRCodeScannerBinding>() {
    override val bindingInflater: (LayoutInflater) -> ActivityOnBoardingQRCodeScannerBinding =
        OnBoardingQRCodeScannerBindingInflater
    override val scannerViewId: Int = R.id.scanner_view

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The decode handler is wrapped in runOnUiThread so that setResult and finish run on the
        // main thread. The scanned text goes back under the QR_CODE result code and the fixed
        // extra key that the caller must read.
        codeScanner.decodeCallback = DecodeCallback { result ->
            runOnUiThread {
                setResult(OnBoardingIntentCode.QR_CODE, Intent().apply {
                    putExtra("cz.calvalor.pef.smartpef.modules.onBoarding.ON_BOARDING_QR_CODE_SCANNER", result.text)
                })
                finish()
            }
        }

        // A scanner error shows the scan-cancelled message and closes without setting a result.
        codeScanner.errorCallback = ErrorCallback { error ->
            runOnUiThread {
                InfoMessageUtil.showMessage(
                    this,
                    getString(R.string.study_scan_canceled_dialog)
                )
                finish()
            }
        }
    }

    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, OnBoardingQRCodeScannerActivity::class.java)
        }
    }
}
