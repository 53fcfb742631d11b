/*
 * Ends the bank-account web flow once navigation reaches a URL carrying userPaymentSourceId,
 * returning that parameter to the caller as ACH_SOURCE_ID with RESULT_OK; other URLs get default
 * WebView handling.
 */
package com.fenbenix.chevron.feature.misc.webcontent

import android.app.Activity
import android.content.Intent
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

class AchWebViewClient(private val activity: WebContentActivity) : WebViewClient() {
    @Suppress("DEPRECATION")
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        request?.url?.let {
            // Opaque URIs such as mailto: are skipped because Uri.getQueryParameter throws on
            // them.
            if (!it.isOpaque) {
                val urlString = it.toString()
                if (urlString.contains("userPaymentSourceId=")) {
                    activity.apply {
                        setResult(
                            Activity.RESULT_OK,
                            Intent().putExtra("ACH_SOURCE_ID", it.getQueryParameter("userPaymentSourceId"))
                        )
                        finish()
                    }
                    // True cancels the load, since the activity is finishing.
                    return true
                }
            }
        }
        return super.shouldOverrideUrlLoading(view, request)
    }
}
