/*
 * Inflates the binding and builds the back-camera scanner in onCreate, then asks for camera
 * permission if it is missing. The preview is started from two places: onResume when the
 * permission is already held, and the permission callback once the request is granted. onPause
 * releases the camera, so each resume must start the preview again.
 */
package cz.calvalor.pef.smartpef.architecture.activity

import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import com.budiyev.android.codescanner.AutoFocusMode
import com.budiyev.android.codescanner.CodeScanner
import com.budiyev.android.codescanner.CodeScannerView
import com.budiyev.android.codescanner.ScanMode
import cz.calvalor.pef.smartpef.modules.onBoarding.other.CameraPermissionUtils

/**
 * Shows the subclass's layout and runs a single-shot code scanner in its scanner view; the
 * subclass sets the scanner's decode and error callbacks after super.onCreate. The preview runs
 * only while the screen is resumed and the camera permission is granted.
 */
abstract class BaseQRCodeScannerActivity<VB : ViewBinding> : AppCompatActivity() {

    /**
     * Turns the activity's inflater into the subclass's binding; the lazy binding calls it once.
     */
    abstract val bindingInflater: (LayoutInflater) -> VB

    /**
     * Must name a CodeScannerView inside the binding's layout, since it is looked up only after
     * setContentView.
     */
    abstract val scannerViewId: Int

    protected lateinit var codeScanner: CodeScanner

    /**
     * Built on first access, which happens in onCreate on the main thread, so no locking is used.
     */
    private val binding: VB by lazy(LazyThreadSafetyMode.NONE) {
        bindingInflater.invoke(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // codeScanner is set here, so a subclass that touches it before super.onCreate gets an
        // uninitialized-property exception.
        codeScanner = CodeScanner(this, findViewById<CodeScannerView>(scannerViewId))
        codeScanner.camera = CodeScanner.CAMERA_BACK
        codeScanner.formats = CodeScanner.ALL_FORMATS
        codeScanner.autoFocusMode = AutoFocusMode.SAFE
        codeScanner.scanMode = ScanMode.SINGLE
        codeScanner.isAutoFocusEnabled = true
        codeScanner.isFlashEnabled = false

        // This only asks; the answer arrives in onRequestPermissionsResult, and the preview stays
        // off until then.
        if (!CameraPermissionUtils.hasCameraPermission(this)) {
            CameraPermissionUtils.requestCameraPermission(this)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The result arrays are empty when the request is cancelled; only the first result is
        // checked.
        if (requestCode == CameraPermissionUtils.CAMERA_PERMISSION_CODE &&
            grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED
        ) {
            codeScanner.startPreview()
        }
    }

    override fun onResume() {
        super.onResume()
        if (CameraPermissionUtils.hasCameraPermission(this)) {
            codeScanner.startPreview()
        }
    }

    override fun onPause() {
        // Frees the camera before the pause completes; onResume starts the preview again.
        codeScanner.releaseResources()
        super.onPause()
    }
}
