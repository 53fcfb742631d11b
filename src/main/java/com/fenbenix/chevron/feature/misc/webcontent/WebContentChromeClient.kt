/*
 * Feeds page progress and, outside the ACH and INBOX flows, page titles into the activity's view
 * model, and decides per flow type how popup windows open: SYPI and INBOX hand a fresh, unattached
 * WebView straight back, ACH shows it in a dialog first, and other flows use the default.
 */
package com.fenbenix.chevron.feature.misc.webcontent

import android.os.Message
import android.webkit.WebChromeClient
import android.webkit.WebView
import kotlinx.coroutines.flow.update

class WebContentChromeClient(private val activity: WebContentActivity) : WebChromeClient() {
    override fun onCreateWindow(
        view: WebView?,
        isDialog: Boolean,
        isUserGesture: Boolean,
        resultMsg: Message?
    ): Boolean {
        val transport = resultMsg?.obj as? WebView.WebViewTransport
        return if (view != null && transport != null) {
            when (activity.viewModel.state.value.flowType) {
                WebContentFlowType.SYPI, WebContentFlowType.INBOX -> {
                    val newWebView = WebView(activity)
                    transport.webView = newWebView
                    // Sending the message gives the new view to the WebView, which then loads the
                    // popup's content into it.
                    resultMsg?.sendToTarget()
                    true
                }

                WebContentFlowType.ACH -> {
                    val newWebView = WebView(activity)
                    activity.showWebViewAsDialog(newWebView) {
                        transport.setWebView(newWebView)
                        resultMsg?.sendToTarget()
                    }
                    true
                }

                else -> {
                    super.onCreateWindow(view, isDialog, isUserGesture, resultMsg)
                }
            }
        } else {
            false
        }
    }

    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        // WebView reports progress from 0 to 100; dividing by 100f maps, for example, 45 to 0.45.
        activity.viewModel.progressState.value = WebContentProgressState(newProgress / 100f)
    }

    override fun onReceivedTitle(view: WebView?, title: String?) {
        // ACH and INBOX keep the title set from the launch intent.
        if (activity.viewModel.state.value.flowType != WebContentFlowType.ACH &&
            activity.viewModel.state.value.flowType != WebContentFlowType.INBOX
        ) {
            activity.viewModel.mutableState.update { it.copy(title = title.orEmpty()) }
        }
    }
}
