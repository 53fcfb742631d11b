package com.lansano.otpublishers.headless.cmp.api

import com.fenbenix.chevron.data.api.NetworkClientProvider
import okhttp3.Interceptor
import okhttp3.Response

/**
 * The Any field must be an e for selectors 0 to 2 and a NetworkClientProvider otherwise. A
 * mismatched type throws ClassCastException on the first request.
 */
class T7LL1UKyvv1NeX0(@JvmField val yE4uvVG6GcDkkHDYxpNV56goWT: Any, @JvmField val vfX77dt6KY9w8: Int) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        // Selectors 0 to 2 add the OT-* headers to the request, any other selector delegates to the network client provider
        when (vfX77dt6KY9w8) {
            0 -> {
                (yE4uvVG6GcDkkHDYxpNV56goWT as e).let {
                    // header replaces any existing value of the same name rather than adding one.
                    // OkHttp rejects values with characters not allowed in headers.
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
            // Builds the same request as selectors 0 and 2. Only the point where the cast happens
            // differs.
            1 -> {
                (chain.request().newBuilder()
                    .header("OT-CDN-Location", (yE4uvVG6GcDkkHDYxpNV56goWT as e).vfX77dt6KY9w8)
                    .header("OT-App-Id", yE4uvVG6GcDkkHDYxpNV56goWT.yE4uvVG6GcDkkHDYxpNV56goWT)
                    .header("OT-Language", yE4uvVG6GcDkkHDYxpNV56goWT.fNoj3vpHUV40WBL)
                    .header("OT-SDK-Version", yE4uvVG6GcDkkHDYxpNV56goWT.PfuLToaqD9nZFp)
                    .header("OT-Device-Type", yE4uvVG6GcDkkHDYxpNV56goWT.Ipn2hnVuu7KSK1WAJh1)
                    .header("OT-Country-Code", yE4uvVG6GcDkkHDYxpNV56goWT.ZM1T5huQ0HUg1MyjNMpUNnzoP)
                    .header("OT-Region-Code", yE4uvVG6GcDkkHDYxpNV56goWT.fxriMANXs7IXNuU21nmDHlWY)
                    .method(chain.request().method, chain.request().body)
                    .build()).let {
                    // The response comes from the rest of the chain, so later interceptors and the
                    // call see the added headers.
                    return chain.proceed(it)
                }
            }
            2 -> {
                (yE4uvVG6GcDkkHDYxpNV56goWT as e).let {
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
            else -> return NetworkClientProvider.interceptRequest(yE4uvVG6GcDkkHDYxpNV56goWT as NetworkClientProvider, chain)
        }
    }
}
