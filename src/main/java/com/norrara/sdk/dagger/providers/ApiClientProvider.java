/*
 * Builds a new ApiClient from the given context on every call.
 */
package com.norrara.sdk.dagger.providers;

import android.content.Context;

import com.norrara.sdk.utils.ApiClient;

public class ApiClientProvider
{
    ApiClient createApiClient(Context sdkContext) {
        return new ApiClient(sdkContext);
    }
}
