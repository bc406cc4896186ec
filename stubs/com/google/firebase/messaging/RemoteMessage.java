/* Stand-in for com.google.firebase.messaging.RemoteMessage (firebase-messaging; see FirebaseMessaging). */
package com.google.firebase.messaging;

import android.os.Bundle;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

/**
 * Unlike the library's RemoteMessage, this stub gives only getData, with no getFrom, getMessageId
 * or getNotification.
 */
public final class RemoteMessage {

    private final Bundle bundle;

    public RemoteMessage(@NonNull Bundle bundle) {
        this.bundle = bundle;
    }

    /** The message's data: its string extras, less those the transport itself sets. */
    @NonNull
    public Map<String, String> getData() {
        Map<String, String> data = new HashMap<>();
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            if (value instanceof String && !key.startsWith("google.") && !key.startsWith("gcm.")
                    && !key.equals("from") && !key.equals("message_type") && !key.equals("collapse_key")) {
                data.put(key, (String) value);
            }
        }
        return data;
    }
}
