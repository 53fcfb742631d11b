/*
 * Stamps outgoing OkHttp requests with seven OT-* headers whose values are read from an e
 * instance, or hands the chain to NetworkClientProvider. The target is stored as Any and cast on
 * every call, so the selector must match its type: 0 to 2 need an e, and any other value needs a
 * NetworkClientProvider, or each request fails with ClassCastException.
 */
package com.lansano.otpublishers.headless.cmp.api

import com.fenbenix.chevron.data.api.NetworkClientProvider
import okhttp3.Interceptor
import okhttp3.Response

class OtHeadersInterceptor(@JvmField val target: Any, @JvmField val selector: Int) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        // Selectors 0 to 2 add the OT-* headers to the request, any other selector delegates to the network client provider
        when (selector) {
            // Selectors 0, 1 and 2 produce the same request and differ only in where the cast and
            // let sit. Values are read at request time, so later changes to the e fields show up
            // in the next request.
            0 -> {
                (target as e).let {
                    // header() replaces any header of the same name already on the request, and
                    // method() keeps the original method and body.
                    return chain.proceed(chain.request().newBuilder()
                        .header("OT-CDN-Location", it.vfX77dt6KY9w8)
                        .header("OT-App-Id", it.yE4uvVG6GcDkkHDYxpNV56goWT)
                        .header("OT-Language", it.fNoj3vpHUV40WBL)
                        .header("OT-SDK-Version", it.PfuLToaqD9nZFp)
                        .header("OT-Device-Type", it.Ipn2hnVuu7KSK1WAJh1)
                        .header("OT-Country-Code", it.ZM1T5huQ0HUg1MyjNMpUNnzoP)
                        .header("OT-Region-Code", it.fxriMANXs7IXNuU21nmDHlWY)
                        .method(chain.request().method, chain.request().body)
                        .build())
                }
            }
            1 -> {
                (chain.request().newBuilder()
                    .header("OT-CDN-Location", (target as e).vfX77dt6KY9w8)
                    .header("OT-App-Id", target.yE4uvVG6GcDkkHDYxpNV56goWT)
                    .header("OT-Language", target.fNoj3vpHUV40WBL)
                    .header("OT-SDK-Version", target.PfuLToaqD9nZFp)
                    .header("OT-Device-Type", target.Ipn2hnVuu7KSK1WAJh1)
                    .header("OT-Country-Code", target.ZM1T5huQ0HUg1MyjNMpUNnzoP)
                    .header("OT-Region-Code", target.fxriMANXs7IXNuU21nmDHlWY)
                    .method(chain.request().method, chain.request().body)
                    .build()).let {
                    return chain.proceed(it)
                }
            }
            // A selector of 3 or higher, or below 0, skips the OT headers and returns whatever
            // NetworkClientProvider.interceptRequest returns for the chain.
            2 -> {
                (target as e).let {
                    return chain.proceed(chain.request().newBuilder()
                        .header("OT-CDN-Location", it.vfX77dt6KY9w8)
                        .header("OT-App-Id", it.yE4uvVG6GcDkkHDYxpNV56goWT)
                        .header("OT-Language", it.fNoj3vpHUV40WBL)
                        .header("OT-SDK-Version", it.PfuLToaqD9nZFp)
                        .header("OT-Device-Type", it.Ipn2hnVuu7KSK1WAJh1)
                        .header("OT-Country-Code", it.ZM1T5huQ0HUg1MyjNMpUNnzoP)
                        .header("OT-Region-Code", it.fxriMANXs7IXNuU21nmDHlWY)
                        .method(chain.request().method, chain.request().body)
                        .build())
                }
            }
            else -> return NetworkClientProvider.interceptRequest(target as NetworkClientProvider, chain)
        }
    }
}
