/*
 * Hosts a camera-backed code scanner view inside Compose and reports each decoded code to the
 * caller. The view and the scanner are remembered together, so recompositions reuse one camera
 * session. The preview starts once, and resources are released when the composable leaves. Decode
 * and error callbacks are posted to the main thread before the caller's handlers run.
 */
package cz.calvalor.pef.smartpef.modules.compose_study.screens.qrCodeScanner

import android.os.Handler
import android.os.Looper
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import com.budiyev.android.codescanner.CodeScanner
import com.budiyev.android.codescanner.CodeScannerView
import com.budiyev.android.codescanner.DecodeCallback
import com.budiyev.android.codescanner.ErrorCallback
import com.budiyev.android.codescanner.ScanMode
import cz.calvalor.pef.smartpef.modules.compose_study.screens.qrCodeScanner.utils.parseReservationQR

@Composable
fun QRCodeScannerScreen(
    onScanned: (String?) -> Unit,
    onError: (String) -> Unit
) {
    val context = LocalContext.current

    val codeScannerView = remember { CodeScannerView(context) }

    // Keyed on the view, so a new scanner is built only if the view instance changes.
    val codeScanner = remember(codeScannerView) {
        CodeScanner(context, codeScannerView).apply {
            camera = CodeScanner.CAMERA_BACK
            scanMode = ScanMode.SINGLE
            isAutoFocusEnabled = true
            isFlashEnabled = false

            // Scanner callbacks arrive off the main thread; hand results back to it.
            decodeCallback = DecodeCallback { result ->
                Handler(Looper.getMainLooper()).post {
                    // A code that parses to null sends null to onScanned, so callers must handle
                    // an unreadable payload.
                    val qrCodeData = parseReservationQR(result.text)
                    onScanned(qrCodeData?.queueItemUUID)
                }
            }

            errorCallback = ErrorCallback {
                Handler(Looper.getMainLooper()).post {
                    onError("Camera error")
                }
            }
        }
    }

    LaunchedEffect(Unit) {
        codeScanner.startPreview()
    }

    DisposableEffect(Unit) {
        onDispose {
            // Releases the camera when the screen leaves composition; without this the camera
            // stays held.
            codeScanner.releaseResources()
        }
    }

    AndroidView(
        factory = { codeScannerView },
        modifier = Modifier.fillMaxSize()
    )
}
