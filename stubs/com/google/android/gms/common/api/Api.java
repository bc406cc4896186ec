/*
 * Stand-in for com.google.android.gms.common.api.Api (play-services-base, a client of Google Play
 * services on the device; see GoogleApiClient): a named API that a client can be built with.
 */
package com.google.android.gms.common.api;

public final class Api<O extends Api.ApiOptions> {

    public interface ApiOptions {
        final class NoOptions implements ApiOptions {
        }
    }

    public Api(String name) {
    }
}
