/*
 * Shows a banner creative's HTML markup inside an embedded WebView. bindCreative wraps the
 * creative's adSource in an HTML page and loads it. The page is either an aspect-preserving,
 * centred container when scaleToFit is true, or a plain body. When the page finishes, the view
 * becomes visible, contentLoaded is set and the delegate's onError is called with a null error.
 * Links the page opens in new windows are caught in a throwaway WebView, passed to
 * delegate.onEvent as a URL, and that WebView is destroyed. Missing markup hides the view and
 * reports an exception instead.
 */
package tech.belbedex.advertisingsdk.banner.presentation

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.chevron.extramile.R
import tech.belbedex.advertisingsdk.creative.domain.model.BaseCreativeBidEntity.BannerCreativeBidEntity
import tech.belbedex.advertisingsdk.logger.SKLogger

/**
 * HtmlBannerView: This is a BannerView implementation for handling HTML documents
 */
class HtmlBannerView(
    ctx: Context
) : BaseBannerView(ctx) {

    // ---------------------------------------------------------------------------------------------
    // Variables

    override var scaleToFit = true

    /**
     * Inserted verbatim into the style block of both page templates; its selector targets the
     * class 'body', which both templates give the body element.
     */
    internal var css: String = """
    .body {
        margin: 0;
        padding: 0;
    }
    """

    // ---------------------------------------------------------------------------------------------
    // Getter

    private lateinit var webView: WebView

    // ---------------------------------------------------------------------------------------------
    // Constructors

    init {
        (ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
            .inflate(R.layout.layout_html_banner_view, this)

        // With the !! a layout lacking either id fails here, at construction, rather than on first
        // use.
        webView = findViewById<WebView>(R.id.webView)!!
        closeButtonView = findViewById<CloseButtonView>(R.id.cbv_close_advertisement)!!
        // Stays hidden until onPageFinished reveals it, so an unloaded banner takes no layout
        // space.
        visibility = View.GONE

        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        // Multiple-window support is what makes the engine call onCreateWindow for pages that open
        // new windows, instead of navigating inside the banner.
        webView.settings.setSupportMultipleWindows(true)

        webView.webChromeClient = object: WebChromeClient() {
            // Links opened in a new window are passed to the delegate instead of being loaded
            override fun onCreateWindow(view: WebView?, isDialog: Boolean, isUserGesture: Boolean, resultMsg: Message?): Boolean {
                // The initializer still refers to the banner's WebView, so the new one gets its
                // context; the new one is never attached to the layout and only catches the first
                // URL the new window tries to load.
                val webView = WebView(webView.context)
                val transport = resultMsg?.obj as WebView.WebViewTransport
                // Handing the WebView to the transport and sending the message tells the engine
                // where the new window's content goes.
                transport.webView = webView
                resultMsg!!.sendToTarget()
                webView.webViewClient = object : WebViewClient() {
                    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                        delegate?.onEvent(this@HtmlBannerView, request?.url?.toString())
                        // Destruction is posted to the main looper so the WebView is not torn down
                        // while still inside its own callback.
                        view?.let { Handler(Looper.getMainLooper()).post { it.destroy() } }
                        // Returning true cancels the load, so the link target is never rendered;
                        // only the delegate sees it.
                        return true
                    }

                    @Deprecated("Deprecated in Java")
                    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                        // Same handling as the request-based overload above, for platforms that
                        // call this String variant.
                        delegate?.onEvent(this@HtmlBannerView, url)
                        view?.let { Handler(Looper.getMainLooper()).post { it.destroy() } }
                        return true
                    }
                }
                // True reports that a window was supplied through the transport.
                return true
            }
        }
        webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)

                if (this@HtmlBannerView.visibility != View.VISIBLE) {
                    this@HtmlBannerView.visibility = View.VISIBLE
                }
                // The view may have just switched from GONE or INVISIBLE, so the WebView is
                // redrawn with the finished page.
                webView.invalidate()

                contentLoaded = true
                // A null error is the success signal here, matching what ImageBannerView sends
                // after an image loads.
                delegate?.onError(this@HtmlBannerView, null)
            }
        }
        // Only long presses are attached, and to the WebView itself; taps reach the page content.
        webView.setOnLongClickListener(BannerLongClickListener(this, 0))
    }

    // ---------------------------------------------------------------------------------------------
    // Functions

    fun setScrollEnabled(value: Boolean) {
        // The else branch is reached only if this runs before the init block has assigned webView;
        // it logs instead of throwing.
        if (::webView.isInitialized) {
            webView.isHorizontalScrollBarEnabled = value
            webView.isVerticalScrollBarEnabled = value
            webView.settings.useWideViewPort = value
        } else {
            SKLogger.logDebug("Accessing to property when webView is not created")
        }
    }

    override fun bindCreative(entity: BannerCreativeBidEntity) {

        // Reset before loading so contentLoaded stays false until this creative's onPageFinished
        // sets it.
        contentLoaded = false
        bidEntity = entity

        val htmlString = entity.adSource?.let {
            // scaleToFit is read at bind time. For a 320x50 creative the snippet gets max-width
            // 640vh and height 15.625vw, so it fills the width at a 320:50 ratio and is capped by
            // the viewport height. A zero width or height formats as Infinity or NaN in the CSS.
            if (scaleToFit) {
                """
                 <html>
                        <head>
                            <meta id='mw-viewport' name='viewport' content='width=device-width, height=device-height, minimum-scale=1, maximum-scale=1, initial-scale=1.0'/>
                            <style type="text/css" media="screen">
                                $css
                                .snippet {
                                    width: 100vw;
                                    max-width: ${((entity.width.toDouble() / entity.height.toDouble()) * 100)}vh;
                                    height: ${((entity.height.toDouble() / entity.width.toDouble()) * 100)}vw;
                                    max-height: 100vh;
                                    margin: auto;
                                    position: absolute;
                                    top: 0; bottom: 0; /* vertical center */
                                    left: 0; right: 0; /* horizontal center */
                                }
                            </style>
                        </head>
                        <body class='body'>
                            <div class='snippet'>$it</div>
                        </body>
                    </html>
            """.trimIndent()
            } else {
                """
                <html>
                    <style type="text/css" media="screen">
                        $css
                    </style>
                    <body class='body'>$it</body>
                </html>
                """
            }

        }

        // Only a null adSource reaches the failure branch; an empty string is still wrapped and
        // loaded.
        val result = htmlString?.let {
            // With a null base URL, relative references in the markup have nothing real to resolve
            // against.
            webView.loadDataWithBaseURL(null, htmlString, "text/html", Charsets.UTF_8.toString(), null)
            Result.success(it)
        } ?: Result.failure<String>(Exception("content string is invalid"))

        result.onFailure {
            // No page is loaded on this path, so onPageFinished will not fire for this bind.
            hide(false)
            delegate?.onError(this, it)
        }
    }
}
