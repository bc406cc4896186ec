/*
 * Stand-in for com.budiyev.android.codescanner.CodeScanner (budiyev code-scanner, not served
 * here). A camera is a device, not rebuilt: the scanner decodes nothing itself. While its preview
 * runs it takes the text of a code shown to it with CodeScanner.scan(text) (the stand-in's own
 * entry point, for tests) and hands it to its decode callback as a QR code, on the caller's
 * thread; in SINGLE mode the preview then stops.
 */
package com.budiyev.android.codescanner;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class CodeScanner {

    public static final int CAMERA_BACK = -1;
    public static final List<BarcodeFormat> ALL_FORMATS = Collections.unmodifiableList(Arrays.asList(BarcodeFormat.values()));

    private static final List<CodeScanner> previewing = new ArrayList<>();

    private final Context context;
    private int camera = CAMERA_BACK;
    private List<BarcodeFormat> formats = ALL_FORMATS;
    private AutoFocusMode autoFocusMode = AutoFocusMode.SAFE;
    private ScanMode scanMode = ScanMode.SINGLE;
    private boolean autoFocusEnabled = true;
    private boolean flashEnabled;
    private DecodeCallback decodeCallback;
    private ErrorCallback errorCallback;

    public CodeScanner(@NonNull Context context, @NonNull CodeScannerView view) {
        this.context = context;
    }

    /**
     * Shows a QR code with this text to every scanner whose preview runs; returns whether one
     * took it.
     */
    public static boolean scan(@NonNull String text) {
        List<CodeScanner> scanners;
        synchronized (previewing) {
            scanners = new ArrayList<>(previewing);
        }
        boolean taken = false;
        for (CodeScanner scanner : scanners) taken |= scanner.decode(text);
        return taken;
    }

    private boolean decode(String text) {
        if (!formats.contains(BarcodeFormat.QR_CODE)) return false;
        if (scanMode == ScanMode.SINGLE) stopPreview();
        DecodeCallback callback = decodeCallback;
        if (callback != null) {
            callback.onDecoded(new Result(text, text.getBytes(), null, BarcodeFormat.QR_CODE, System.currentTimeMillis()));
        }
        return true;
    }

    /** Without the camera permission the scanner reports an error, as a failed camera start. */
    public void startPreview() {
        if (context.checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            SecurityException error = new SecurityException("Camera permission is not granted");
            if (errorCallback == null) throw error;
            errorCallback.onError(error);
            return;
        }
        synchronized (previewing) {
            if (!previewing.contains(this)) previewing.add(this);
        }
    }

    private void stopPreview() {
        synchronized (previewing) {
            previewing.remove(this);
        }
    }

    public void releaseResources() {
        stopPreview();
    }

    public int getCamera() {
        return camera;
    }

    public void setCamera(int cameraId) {
        camera = cameraId;
    }

    @NonNull
    public List<BarcodeFormat> getFormats() {
        return formats;
    }

    public void setFormats(@NonNull List<BarcodeFormat> formats) {
        this.formats = formats;
    }

    @NonNull
    public AutoFocusMode getAutoFocusMode() {
        return autoFocusMode;
    }

    public void setAutoFocusMode(@NonNull AutoFocusMode autoFocusMode) {
        this.autoFocusMode = autoFocusMode;
    }

    @NonNull
    public ScanMode getScanMode() {
        return scanMode;
    }

    public void setScanMode(@NonNull ScanMode scanMode) {
        this.scanMode = scanMode;
    }

    public boolean isAutoFocusEnabled() {
        return autoFocusEnabled;
    }

    public void setAutoFocusEnabled(boolean autoFocusEnabled) {
        this.autoFocusEnabled = autoFocusEnabled;
    }

    public boolean isFlashEnabled() {
        return flashEnabled;
    }

    public void setFlashEnabled(boolean flashEnabled) {
        this.flashEnabled = flashEnabled;
    }

    @Nullable
    public DecodeCallback getDecodeCallback() {
        return decodeCallback;
    }

    public void setDecodeCallback(@Nullable DecodeCallback decodeCallback) {
        this.decodeCallback = decodeCallback;
    }

    @Nullable
    public ErrorCallback getErrorCallback() {
        return errorCallback;
    }

    public void setErrorCallback(@Nullable ErrorCallback errorCallback) {
        this.errorCallback = errorCallback;
    }
}
