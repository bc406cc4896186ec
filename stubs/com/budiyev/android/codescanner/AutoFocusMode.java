/* Stand-in for com.budiyev.android.codescanner.AutoFocusMode (see CodeScanner); the stand-in has no lens to focus. */
package com.budiyev.android.codescanner;

public enum AutoFocusMode {
    SAFE
}
