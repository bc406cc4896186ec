/*
 * Supplies a per-install user identifier that is cached in shared preferences, and builds bearer
 * authorization headers. getUserIdentification returns the stored "uuid" value when the key
 * exists. Otherwise it awaits the Firebase messaging token, hashes it with the current time
 * through SHA-256, saves the hex result and returns it. If either step fails it returns null and
 * saves nothing. isUserAuthenticated checks only for that same key, so it turns true once an
 * identifier has been saved.
 */
package cz.calvalor.pef.smartpef.modules.study.utils

import android.content.SharedPreferences

import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.tasks.await

import cz.calvalor.pef.smartpef.SmartPEFApplication
import cz.calvalor.pef.smartpef.data.sharedpreferences.SharedPreferencesManager
import cz.calvalor.pef.smartpef.modules.absolvents.communication.auth.AbsolventsAccessTokenResponse
import cz.calvalor.pef.smartpef.modules.study.parts.serverAuthentication.model.StudyAccessTokenResponse

import java.security.MessageDigest

class UserIdentificationUtil {
    companion object {
        private const val UUID_STRING = "uuid"
        private const val ACCESS_TOKEN_BEARER = "Bearer "

        /**
         * Suspends because creating a new identifier awaits the Firebase token task, so it must be
         * called from a coroutine.
         */
        suspend fun getUserIdentification() : String? {
            val sharedPreferences: SharedPreferences = SharedPreferencesManager.getSharedPreferences(SmartPEFApplication.appContext)

            if (sharedPreferences.contains(UUID_STRING)) {
                return sharedPreferences.getString(UUID_STRING, null)
            } else {
                createIdentification()?.also {
                    // apply writes to disk asynchronously but updates the in-memory preferences at
                    // once, so an immediate isUserAuthenticated call already sees the key.
                    sharedPreferences.edit().putString(UUID_STRING, it).apply()
                    return it
                }

                // Reached when the token fetch or the hashing failed; because nothing is stored,
                // the next call tries again.
                return null
            }
        }

        // SHA-256 hex digest of the FCM token concatenated with the current time
        private suspend fun createIdentification() : String? {
            val fcmToken: String = try {
                FirebaseMessaging.getInstance().token.await()
            } catch (e: Exception) {
                return null
            }

            // Appending the time in milliseconds makes each creation produce a different hash,
            // even when the token is the same.
            val input : String = fcmToken + System.currentTimeMillis()

            return try {
                val digest = MessageDigest.getInstance("SHA-256")
                val hash = digest.digest(input.toByteArray(Charsets.UTF_8))

                var hexString = ""
                for (b in hash) {
                    // Signed bytes are formatted as unsigned values, so byte -1 becomes "ff"; the
                    // 32 digest bytes give a 64-character lowercase string.
                    val hex = java.lang.String.format("%02x", b)
                    hexString += hex
                }

                hexString
            } catch (e: Exception) {
                null
            }
        }

        fun getAccessTokenAuthHeader(accessToken : StudyAccessTokenResponse) : String {
            return ACCESS_TOKEN_BEARER + accessToken.accessToken
        }

        fun getAccessTokenAuthHeader(accessToken : AbsolventsAccessTokenResponse) : String {
            return ACCESS_TOKEN_BEARER + accessToken.accessToken
        }

        fun getAccessTokenAuthHeader(accessToken : String) : String {
            return ACCESS_TOKEN_BEARER + accessToken
        }

        fun isUserAuthenticated(): Boolean {
            val sharedPreferences = SharedPreferencesManager.getSharedPreferences(SmartPEFApplication.appContext)

            return sharedPreferences.contains(UUID_STRING)
        }
    }
}
