/*
 * Rewrites the Authorization header of each outgoing OkHttp request so its value carries a "Bearer
 * " prefix. Requests without that header pass through unchanged.
 */
package cz.calvalor.pef.smartpef.modules.attendance.communication.interceptor

import okhttp3.Interceptor
import okhttp3.Response

class AttendanceBearerTokenInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val header = request.header("Authorization")

        // Adds the Bearer prefix to an existing Authorization header if it is missing
        return if (header != null) {
            // A value that already starts with "Bearer " is kept, so "abc" becomes "Bearer abc"
            // but the prefix is never doubled.
            val auth = if (header.startsWith("Bearer ")) {
                header
            } else {
                "Bearer $header"
            }
            chain.proceed(
                request.newBuilder()
                    .header("Authorization", auth)
                    .build()
            )
        } else {
            chain.proceed(request)
        }
    }
}
