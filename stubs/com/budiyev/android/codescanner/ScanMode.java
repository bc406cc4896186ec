/* Stand-in for com.budiyev.android.codescanner.ScanMode (see CodeScanner). */
package com.budiyev.android.codescanner;

/** SINGLE stops the preview after the first decoded code. */
public enum ScanMode {
    SINGLE
}
