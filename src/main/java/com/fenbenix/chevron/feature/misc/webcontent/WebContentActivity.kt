/*
 * Hosts a Compose web screen whose behaviour depends on a flow type read from the launch intent,
 * with URL, title and analytics screen data set on the view model before content is composed. The
 * flow type picks the WebViewClient, while WebContentChromeClient and showWebViewAsDialog open
 * popup windows, in the ACH flow as full-screen dialogs tied to the activity lifecycle. Screen
 * interactions route back presses through handleBackPress, which in the SYPI flow asks before
 * leaving. createArguments builds the extras onCreate reads, and getPaymentMethodId reads the
 * result AchWebViewClient sets.
 */
package com.fenbenix.chevron.feature.misc.webcontent

import androidx.activity.result.ActivityResult
import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.os.Message
import android.os.Parcelable
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.annotation.StringRes
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.chevron.extramile.R
import com.fenbenix.core.utils.CoreAnalytics
import com.fenbenix.chevron.feature.base.BaseChevronActivity
import com.fenbenix.chevron.utils.compose.AppTheme
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BaseChevronActivity::class)
class WebContentActivity : Hilt_WebContentActivity<WebContentViewModel>() {
    /**
     * Public so the web clients, which hold this activity, can read the flow type and push
     * progress and title into its state.
     */
    public override val viewModel by viewModels<WebContentViewModel>()

    @Suppress("DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // On UPSIDE_DOWN_CAKE and later the typed getParcelableExtra is used; older releases use
        // the untyped form with a safe cast, so a wrong type yields null and no screen info is
        // set.
        val screenData = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            intent.getParcelableExtra("SCREEN_DATA_EXTRA", CoreAnalytics.ScreenData::class.java)
        } else {
            intent.getParcelableExtra<Parcelable>("SCREEN_DATA_EXTRA") as? CoreAnalytics.ScreenData
        }
        screenData?.let { data ->
            viewModel.setScreenInfo(data.name, data.appSection)
        }
        // Same split for the flow type; a missing or mistyped extra gives null, which selects the
        // plain WebViewClient below.
        val flowType = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra("FLOW_TYPE", WebContentFlowType::class.java)
        } else {
            intent.getSerializableExtra("FLOW_TYPE") as? WebContentFlowType
        }
        // Without TITLE_EXTRA the title falls back to R.string.empty.
        viewModel.setupFlowType(flowType, getString(intent.getIntExtra("TITLE_EXTRA", R.string.empty)))
        viewModel.setupUrl(intent.getStringExtra("URL_EXTRA"))
        enableEdgeToEdge()
        setContent {
            AppTheme {
                // If the URL in state is blank, the web screen is not composed at all.
                if (viewModel.state.value.url.isNotBlank()) {
                    WebContentScreen(
                        stateFlow = viewModel.state,
                        progressFlow = viewModel.progressState,
                        backEvents = viewModel.backEventsFlow,
                        webChromeClient = WebContentChromeClient(this),
                        webViewClient = when (flowType) {
                            // The chrome client is shared by every flow and branches on the flow
                            // type itself; only the WebViewClient is chosen here.
                            WebContentFlowType.ACH -> AchWebViewClient(this)
                            WebContentFlowType.INBOX -> InboxWebViewClient(this)
                            else -> WebViewClient()
                        },
                    ) { interaction ->
                        when (interaction) {
                            WebContentInteractions.Back -> handleBackPress()
                            WebContentInteractions.Finish -> finish()
                        }
                    }
                }
            }
        }
    }

    // Shows the web view full screen inside a dialog that is dismissed together with the activity
    fun showWebViewAsDialog(view: WebView, onShow: (() -> Unit)?) {
        // A view that still has a parent cannot become the dialog's content, so it is removed from
        // its current parent before setContentView.
        val dialog = Dialog(this, R.style.DialogTheme_Wide)
        (view.parent as? ViewGroup)?.removeView(view)
        dialog.setContentView(view)
        // Dismisses the dialog when the activity is destroyed so its window does not outlive the
        // activity; the observer is removed again on dismiss so it keeps no reference to the
        // dialog after that.
        val lifecycleObserver = object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                dialog.dismiss()
            }
        }
        lifecycle.addObserver(lifecycleObserver)
        dialog.setOnDismissListener { lifecycle.removeObserver(lifecycleObserver) }
        // Replaces any client the view had, so navigation inside the dialog is handled only here.
        view.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                // In the ACH flow, reaching the OAuth page, matched case-insensitively against
                // PLAID_OAUTH_URL, closes the dialog.
                if (viewModel.state.value.flowType == WebContentFlowType.ACH && url != null) {
                    if (url.contains(PLAID_OAUTH_URL, true)) {
                        dialog.dismiss()
                    }
                }
            }

            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
            ): Boolean {
                // Returning false lets the WebView load the URL itself; if the dialog is no longer
                // showing, the view is first shown again in a new dialog. A null view or request
                // goes to the default handling.
                return view?.let { webView ->
                    request?.let {
                        it.url.toString()
                        if (!dialog.isShowing) {
                            showWebViewAsDialog(webView, null)
                        }
                        false
                    }
                } ?: super.shouldOverrideUrlLoading(view, request)
            }

        }
        view.webChromeClient = object : WebChromeClient() {
            override fun onCloseWindow(window: WebView?) {
                dialog.dismiss()
            }

            // Nested popups open as further dialogs; the transport receives the new view only in
            // onShow, after its dialog is shown, and returning false without a view or transport
            // tells WebView no window was made.
            override fun onCreateWindow(
                view: WebView?,
                isDialog: Boolean,
                isUserGesture: Boolean,
                resultMsg: Message?
            ): Boolean {
                val transport = resultMsg?.obj as? WebView.WebViewTransport
                return if (view != null && transport != null) {
                    val newWebView = WebView(this@WebContentActivity)
                    showWebViewAsDialog(newWebView) {
                        transport.setWebView(newWebView)
                        resultMsg?.sendToTarget()
                    }
                    true
                } else {
                    false
                }
            }
        }
        // Popup views get JavaScript, DOM storage and multi-window support, the last being what
        // makes WebView call onCreateWindow above; pinch zoom is on with on-screen controls
        // hidden.
        view.settings.let {
            it.javaScriptEnabled = true
            it.builtInZoomControls = true
            it.displayZoomControls = false
            it.domStorageEnabled = true
            it.setSupportMultipleWindows(true)
        }
        // A finishing activity gets no dialog and onShow is not called, so a popup's transport
        // message is never sent.
        if (!isFinishing) {
            // A BadTokenException from show is swallowed, which also skips setLayout and onShow.
            try {
                dialog.show()
                // Set after show so the dialog window fills the screen.
                dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                onShow?.invoke()
            } catch (e: WindowManager.BadTokenException) {
                e.message
            }
        }
    }

    /**
     * Runs the base class back handling, bypassing the SYPI confirmation in the override below.
     */
    private fun confirmEndSypiSession() {
        super.handleBackPress()
    }

    override fun handleBackPress() {
        // SYPI sessions ask for confirmation before leaving; other flows leave through the view
        // model's back navigation.
        if (viewModel.state.value.flowType == WebContentFlowType.SYPI) {
            buildAlert(null).apply {
                setMessageRes(R.string.end_sypi_session)
                addPositiveButton(R.string.yes) { confirmEndSypiSession() }
                addNegativeButton(R.string.cancel)
            }.show()
        } else {
            viewModel.navigateBack()
        }
    }

    fun observeViewModel() {}

    companion object {
        /**
         * Keys here must match those read in onCreate; a null flowType leaves FLOW_TYPE absent, so
         * onCreate reads null and uses the plain client.
         */
        fun createArguments(
            url: String,
            screenData: CoreAnalytics.ScreenData,
            @StringRes title: Int,
            flowType: WebContentFlowType?
        ): Bundle = Bundle().apply {
            putString("URL_EXTRA", url)
            putInt("TITLE_EXTRA", title)
            if (flowType == null) {
                remove("FLOW_TYPE")
            } else {
                putSerializable("FLOW_TYPE", flowType)
            }
            putParcelable("SCREEN_DATA_EXTRA", screenData)
        }

        /** The payment source id that the bank-account flow returns, or "" when it returned none. */
        fun getPaymentMethodId(result: ActivityResult): String = result.data?.getStringExtra("ACH_SOURCE_ID").orEmpty()

        /**
         * Compared case-insensitively with finished page URLs in showWebViewAsDialog.
         */
        private const val PLAID_OAUTH_URL = "https://cdn.plaid.com/link/v2/stable/oauth.html"
    }
}
