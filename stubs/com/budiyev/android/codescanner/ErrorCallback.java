/* Stand-in for com.budiyev.android.codescanner.ErrorCallback (see CodeScanner). */
package com.budiyev.android.codescanner;

import androidx.annotation.NonNull;

public interface ErrorCallback {
    void onError(@NonNull Throwable thrown);
}
