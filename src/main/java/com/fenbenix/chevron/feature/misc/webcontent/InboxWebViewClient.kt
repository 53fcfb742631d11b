/*
 * Routes inbox links out of the WebView: app-store listing links go to an external handler through
 * the activity, links containing extramilepay in any case open DeepLinkActivity with the URI as
 * data, and the rest load normally.
 */
package com.fenbenix.chevron.feature.misc.webcontent

import android.content.Intent
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.fenbenix.chevron.feature.misc.DeepLinkActivity

class InboxWebViewClient(private val activity: WebContentActivity) : WebViewClient() {

    @Suppress("DEPRECATION")
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        // A null request or URL becomes an empty string, which matches neither branch and falls to
        // the default.
        val url = request?.url?.toString().orEmpty()
        return if (url.startsWith("market://details?id=") || url.contains("://play.google.com/store/apps/details?id=")) {
            activity.openExternalUrl(url)
            true
        } else if (url.contains("extramilepay", true)) {
            activity.startActivity(Intent(activity, DeepLinkActivity::class.java).setData(request?.url))
            true
        } else {
            super.shouldOverrideUrlLoading(view, request)
        }
    }
}
