/*
 * Acts as an OkHttp interceptor that adds every configured header to each outgoing request on top
 * of its existing headers.
 */
package com.fenbenix.chevron.data

import okhttp3.Interceptor
import okhttp3.Response

class HeaderController(
    private val headers: HashMap<String, String>
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request().newBuilder()

        val deviceHeadersBuilder = chain.request().headers.newBuilder()

        for (entry in headers.entries) {
            // Appends rather than replaces, so same-named request headers stay; non-ASCII values
            // bypass OkHttp's ASCII check.
            deviceHeadersBuilder.addUnsafeNonAscii(entry.key, entry.value)
        }

        request.headers(deviceHeadersBuilder.build())
        return chain.proceed(request.build())
    }
}
