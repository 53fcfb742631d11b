/*
 * Hosts a web page in a WebView whose behaviour is chosen by a FlowType read from the launching
 * intent. createViewModel reads the flow type first, because the toolbar icon, the chrome client
 * and the page client all branch on it, and then wires up the view model and the binding. Pop-up
 * windows that pages request are either attached to a hidden WebView or shown full-screen in a
 * Dialog by showWebViewAsDialog, which nests further dialogs for further pop-ups. In the ACH flow,
 * a redirect carrying a payment source id ends the activity with that id as its result. Callers
 * build the launch extras with the companion's argument builders.
 */
package com.fenbenix.chevron.feature.misc

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Message
import android.os.Parcelable
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.WindowManager
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import com.chevron.extramile.R
import com.fenbenix.chevron.databinding.ActWebContentBinding
import com.fenbenix.chevron.feature.base.BaseChevronActivity
import com.fenbenix.core.utils.CoreAnalytics.ScreenData

class WebContentActivity : BaseChevronActivity<WebContentViewModel>() {
  private lateinit var binding: ActWebContentBinding
  /**
   * Null when the intent carries no flow type, and every branch on it then takes its default path.
   */
  private var flowType: FlowType? = null

  @Suppress("DEPRECATION")
  override fun createViewModel(): WebContentViewModel {
    // API 33 and above use the typed getSerializableExtra, while older versions cast the untyped
    // result, which gives null when the value is missing or of the wrong type.
    flowType = when (Build.VERSION.SDK_INT) {
      in Build.VERSION_CODES.TIRAMISU..Int.MAX_VALUE -> intent.getSerializableExtra(FLOW_TYPE, FlowType::class.java)
      else -> intent.getSerializableExtra(FLOW_TYPE) as? FlowType
    }
    val leftNavIcon = when (flowType) {
      FlowType.SYPI -> R.drawable.img_close_main
      else -> R.drawable.img_back_main
    }
    // The content view and binding must exist before the toolbar and the WebView below are
    // configured.
    binding = DataBindingUtil.setContentView(this, R.layout.act_web_content)

    val viewModel = ViewModelProvider(this, viewModelFactory())[WebContentViewModel::class.java].apply {
      val screenData = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
        intent.getParcelableExtra(SCREEN_DATA_EXTRA, ScreenData::class.java)
      } else {
        intent.getParcelableExtra<Parcelable>(SCREEN_DATA_EXTRA) as? ScreenData
      }
      // Screen info is set only when the extra is present and is a ScreenData.
      if (screenData != null){
        setScreenInfo(screenData.name, screenData.appSection)
      }
    }

    // Falls back to the empty string resource when no title id was passed, which is also the id
    // that createArgumentsWithoutTitle sends.
    val title = getString(intent.getIntExtra(TITLE_EXTRA, R.string.empty))
    setupToolbar(leftNavIcon, title)
    binding.webView.webChromeClient = object : WebChromeClient() {
      override fun onCreateWindow(
        webView: WebView?,
        isDialog: Boolean,
        isUserGesture: Boolean,
        msg: Message?
      ): Boolean {
        // The transport in the message is how WebView receives the window for a pop-up, and
        // returning false tells WebView that no window was created.
        val transport = msg?.obj as? WebView.WebViewTransport
        if (webView == null || transport == null) return false

        // The transport is assigned and the message sent only from inside showWebViewAsDialog
        // after the dialog shows, so a finishing activity leaves the request unanswered.
        fun createAndShowWebView() {
          val newWebView = WebView(this@WebContentActivity)
          showWebViewAsDialog(newWebView) {
            transport.webView = newWebView
            msg?.sendToTarget()
          }
        }

        // The pop-up loads into a WebView that is never added to a layout or a dialog.
        fun createWebViewNoAction() {
          transport.webView = WebView(this@WebContentActivity)
          msg?.sendToTarget()
        }

        // Any flow other than these three, including null, falls back to the default handler.
        return when (flowType) {
          FlowType.INBOX, FlowType.SYPI -> {
            createWebViewNoAction()
            true
          }
          FlowType.ACH -> {
            createAndShowWebView()
            true
          }
          else -> super.onCreateWindow(webView, isDialog, isUserGesture, msg)
        }
      }

      override fun onProgressChanged(view: WebView?, newProgress: Int) {
        this@WebContentActivity.viewModel.loadProgress.set(newProgress)
      }

      override fun onReceivedTitle(view: WebView?, title: String?) {
        // ACH and INBOX keep the title from the intent, while other flows replace it with the page
        // title, or with an empty string when that is null.
        when (flowType) {
          FlowType.ACH, FlowType.INBOX -> {
            return
          }
          else -> {
            setupToolbar(leftNavIcon, title.orEmpty())
          }
        }
      }
    }

    binding.webView.webViewClient = when (flowType) {
      FlowType.INBOX -> object : WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
          val url = request?.url?.toString().orEmpty()
          when {
            // Store links go to openInMarket instead of loading in the WebView, and returning true
            // cancels the WebView load.
            url.contains("market://details?id=") || url.contains("://play.google.com/store/apps/details?id=") -> {
              openInMarket(url)
              return true
            }
            // URLs containing this marker are routed to DeepLinkActivity with the full URI as its
            // data.
            url.contains("extramilepay") -> {
              startActivity(
                Intent(this@WebContentActivity, DeepLinkActivity::class.java)
                  .setData(request?.url)
              )
              return true
            }
            else -> return super.shouldOverrideUrlLoading(view, request)
          }
        }
      }
      FlowType.ACH -> object : WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
          val redirectUrl = request?.url
          // getQueryParameter throws on opaque URIs, so only hierarchical URLs are checked. For
          // example, a redirect ending in ?userPaymentSourceId=42 returns RESULT_OK with
          // ACH_SOURCE_ID set to 42.
          if (redirectUrl?.isOpaque == false) {
            val redirectHref = redirectUrl.toString()
            if (redirectHref.contains("userPaymentSourceId=")) {
              val result = Intent().putExtra(
                "ACH_SOURCE_ID",
                redirectUrl.getQueryParameter("userPaymentSourceId")
              )
              setResult(Activity.RESULT_OK, result)
              finish()
              return true
            }
          }
          return super.shouldOverrideUrlLoading(view, request)
        }
      }
      else -> WebViewClient()
    }

    initWebSettings(binding.webView)

    // The URL extra is stored in pageTitle and is null when no URL was passed.
    viewModel.pageTitle.set(intent.getStringExtra(URL_EXTRA))
    binding.viewModel = viewModel
    binding.lifecycleOwner = this

    return viewModel
  }

  override fun setupObservers() {
    // Nothing to observe
  }

  override fun handleBackPressed() {
    // SYPI asks for confirmation before leaving, and the trailing () shows the built alert. Other
    // flows step back through the WebView history before leaving the screen.
    if (flowType == FlowType.SYPI){
      createAlert(null).apply {
        builder.setMessage(R.string.end_sypi_session)
        setPositiveButton(R.string.yes) { super@WebContentActivity.handleBackPressed() }
        setNegativeButton(R.string.cancel)
      }()
    } else if (binding.webView.canGoBack()) binding.webView.goBack() else super.handleBackPressed()
  }

  @SuppressLint("SetJavaScriptEnabled")
  private fun showWebViewAsDialog(
    webView: WebView,
    transportWindowAction: (() -> Unit)? = null
  ) {
    val dialog = Dialog(this, R.style.DialogTheme_Wide)
    // A view can have only one parent, so the WebView is detached before it becomes the dialog
    // content. This lets a WebView that is already shown move into a new dialog.
    webView.parent?.let { (it as? ViewGroup)?.removeView(webView) }

    dialog.setContentView(webView)
    // Dismissing on destroy keeps the dialog from outliving the activity.
    lifecycle.addObserver(object : DefaultLifecycleObserver {
      override fun onDestroy(owner: LifecycleOwner) {
        dialog.dismiss()
      }
    })

    with(webView) {
      webViewClient = object : WebViewClient() {

        override fun onPageFinished(view: WebView?, url: String?) {
          when (flowType) {
            FlowType.ACH -> {
              // In the ACH flow the dialog closes once this specific page finishes loading.
              if (url?.contains("https://cdn.plaid.com/link/v2/stable/oauth.html") == true) {
                dialog.dismiss()
              }
            }
            else -> {}
          }
        }

        override fun shouldOverrideUrlLoading(
          view: WebView?,
          request: WebResourceRequest?
        ): Boolean {
          return when {
            view == null || request == null -> super.shouldOverrideUrlLoading(view, request)
            else -> {
              // If this dialog has been dismissed, the same WebView is re-hosted in a new dialog.
              // Returning false lets the WebView load the URL itself.
              if (!dialog.isShowing) {
                showWebViewAsDialog(view)
              }
              false
            }
          }
        }
      }

      webChromeClient = object : WebChromeClient() {
        override fun onCreateWindow(
          webView: WebView?,
          isDialog: Boolean,
          isUserGesture: Boolean,
          msg: Message?
        ): Boolean {
          val transport = msg?.obj as? WebView.WebViewTransport
          if (webView == null || transport == null) return false

          // Pop-ups from a dialog WebView nest into another dialog, with the transport wired only
          // after that dialog shows.
          val newWebView = WebView(this@WebContentActivity)
          showWebViewAsDialog(newWebView) {
            transport.webView = newWebView
            msg?.sendToTarget()
          }
          return true
        }

        override fun onCloseWindow(window: WebView?) {
          dialog.dismiss()
        }
      }

      initWebSettings(this)
    }

    // Nothing is shown, and transportWindowAction never runs, when the activity is finishing or
    // when show() throws BadTokenException.
    if (!isFinishing) {
      try {
        dialog.show()
        dialog.window?.setLayout(MATCH_PARENT, MATCH_PARENT)
        transportWindowAction?.invoke()
      } catch (ex: WindowManager.BadTokenException) {
        // The activity window is no longer valid; the dialog is not shown
        ex.message
      }
    }
  }

  private fun initWebSettings(webView: WebView) {
    with(webView) {
      with(settings) {
        javaScriptEnabled = true
        builtInZoomControls = true
        displayZoomControls = false
        domStorageEnabled = true
        // Lets WebView call onCreateWindow for pop-up requests, which the chrome clients above
        // handle.
        setSupportMultipleWindows(true)
      }
    }
  }

  enum class FlowType { SYPI, ACH, INBOX }

  companion object {
    private const val FLOW_TYPE: String = "FLOW_TYPE"
    private const val URL_EXTRA: String = "URL_EXTRA"
    private const val TITLE_EXTRA: String = "TITLE_EXTRA"
    private const val SCREEN_DATA_EXTRA: String = "SCREEN_DATA_EXTRA"

    fun createArguments(url: String, screenData: ScreenData, titleId: Int, type: FlowType?): Bundle {
      return Bundle().apply {
        putString(URL_EXTRA, url)
        putInt(TITLE_EXTRA, titleId)
        // A null type leaves FLOW_TYPE absent, so the activity reads a null flow type and uses the
        // default clients.
        if(type == null) remove(FLOW_TYPE) else putSerializable(FLOW_TYPE, type)
        putParcelable(SCREEN_DATA_EXTRA, screenData)
      }
    }

    /**
     * Passes R.string.empty as the title id, so the toolbar starts with an empty title until a
     * page title replaces it in flows that allow that.
     */
    fun createArgumentsWithoutTitle(url: String, screenData: ScreenData, type: FlowType?): Bundle =
      createArguments(url, screenData,R.string.empty, type)
  }
}
