/*
 * Runs a one-shot code scan with the back camera and returns the decoded text to the calling
 * activity. A successful decode sets RESULT_OK with the text in the "study_qr_code_scanner" extra
 * and finishes. A scanner error shows a message and finishes. The camera permission is checked in
 * onCreate. The preview starts in onResume when the permission is already granted, or right after
 * the permission request succeeds. Camera resources are released in every onPause.
 */
package cz.calvalor.pef.smartpef.modules.study.activity

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.budiyev.android.codescanner.AutoFocusMode
import com.budiyev.android.codescanner.CodeScanner
import com.budiyev.android.codescanner.CodeScannerView
import com.budiyev.android.codescanner.DecodeCallback
import com.budiyev.android.codescanner.ErrorCallback
import com.budiyev.android.codescanner.ScanMode

import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.common.utils.InfoMessageUtil

class StudyQRCodeScannerActivity : AppCompatActivity() {

    private lateinit var codeScanner: CodeScanner
    /**
     * Gates the preview start in onResume, so the camera is never opened without the permission.
     */
    private var permissionGranted: Boolean = false

    /**
     * Request code matched in onRequestPermissionsResult to recognise this activity's camera
     * request.
     */
    private val RC_PERMISSION = 10

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.qr_code_scanner_layout)

        val scannerView = findViewById<CodeScannerView>(R.id.scanner_view)
        codeScanner = CodeScanner(this, scannerView)
        codeScanner.camera = CodeScanner.CAMERA_BACK
        codeScanner.formats = CodeScanner.ALL_FORMATS
        codeScanner.autoFocusMode = AutoFocusMode.SAFE
        // SINGLE mode stops decoding after the first code, so only one result is delivered.
        codeScanner.scanMode = ScanMode.SINGLE
        codeScanner.isAutoFocusEnabled = true
        codeScanner.isFlashEnabled = false

        codeScanner.decodeCallback = DecodeCallback {
            // Scanner callbacks may arrive off the main thread, so setting the result and
            // finishing are posted to the UI thread.
            runOnUiThread {
                setResult(RESULT_OK, Intent().apply {
                    putExtra("study_qr_code_scanner", it.text)
                })
                finish()
            }
        }
        codeScanner.errorCallback = ErrorCallback {
            runOnUiThread {
                // No result is set on error, so the caller receives the default RESULT_CANCELED.
                InfoMessageUtil.showMessage(
                    this,
                    this.getString(R.string.study_scan_canceled_dialog)
                )
                finish()
            }
        }
        if (checkSelfPermission(android.Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            permissionGranted = true
        } else {
            permissionGranted = false
            // The answer arrives asynchronously in onRequestPermissionsResult.
            requestPermissions(arrayOf(android.Manifest.permission.CAMERA), RC_PERMISSION)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        if (requestCode == RC_PERMISSION) {
            // An empty grantResults array, as from an interrupted request, counts as a denial;
            // after a denial the screen stays open without a preview.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                permissionGranted = true
                codeScanner.startPreview()
            } else {
                permissionGranted = false
            }
        }
    }

    override fun onResume() {
        super.onResume()
        if (permissionGranted) {
            codeScanner.startPreview()
        }
    }

    override fun onPause() {
        // The camera is released before super.onPause, and onResume reopens it when the permission
        // is granted.
        codeScanner.releaseResources()
        super.onPause()
    }
}
