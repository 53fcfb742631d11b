package tech.belbedex.advertisingsdk

import adserver.AdServer
import android.app.Activity
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.ToggleButton
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.media3.ui.PlayerView
import androidx.test.core.app.ApplicationProvider
import com.chevron.extramile.R
import com.fenbenix.chevron.feature.home.main.content.carousel.CarouselCreativeListener
import com.fenbenix.chevron.model.CarouselItem
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetwork
import tech.belbedex.advertisingsdk.banner.presentation.HtmlBannerView
import tech.belbedex.advertisingsdk.creative.presentation.CreativeView
import tech.belbedex.advertisingsdk.media.presentation.MediaView

@RunWith(RobolectricTestRunner::class)
class AdSdkJobsTest {
    private val server: AdServer = startSdk()
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val owner = object : LifecycleOwner {
        override val lifecycle = LifecycleRegistry.createUnsafe(this).apply { currentState = Lifecycle.State.RESUMED }
    }

    @After
    fun tearDown() = server.stop()

    private fun loadInCarousel(placementId: String): Pair<CreativeView, CarouselCreativeListener> {
        val item = CarouselItem(id = 1, type = CarouselItem.Type.Mobivity, externalId = placementId)
        val listener = CarouselCreativeListener(item, {}, mutableStateOf(false))
        val view = CreativeView(activity)
        view.load(owner.lifecycle, listener)
        return view to listener
    }

    /**
     * Nothing in the app asks for product creatives; the product endpoint reaches the SDK in the remote config that
     * its initialisation fetches (the app names the banner URL only).
     */
    @Test
    fun `N1 N5 initialising as the app does applies the fetched remote config with the product endpoint and stores it`() {
        val config = runBlocking { TechAdvertising.getRemoteConfig() }
        assertEquals(server.productUrl, config.core.productUrl)
        val files = ApplicationProvider.getApplicationContext<android.app.Application>().filesDir
        assertTrue(File(files, "remote_config_active").readText().contains(server.productUrl))
        assertTrue(TechAdvertising.getOrCreateInitializationId().isNotEmpty())
    }

    @Test
    fun `N2 carousel view shows the served HTML banner, tracks its impression and click`() {
        server.putCreative("promo-1", AdServer.Creative("STATIC_HTML", "<b>Fuel up</b>", clickUrl = "https://example.test/offer"))
        val (view, listener) = loadInCarousel("promo-1")
        await { view.findViewById<WebView>(R.id.webView) != null }
        val banner = view.getChildAt(0) as HtmlBannerView
        assertEquals("<b>Fuel up</b>", banner.bidEntity?.adSource)
        val webView = view.findViewById<WebView>(R.id.webView)!!
        shadowOf(webView).webViewClient.onPageFinished(webView, null)
        assertTrue(listener.isShown.value)
        val window = tapLink(webView, "https://example.test/banner-link")
        await { listOf("/track/imp?p=promo-1&", "/track/click?p=promo-1&").all { t -> server.tracked().any { it.startsWith(t) } } }
        // the throwaway window that caught the link is released
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(shadowOf(window).wasDestroyCalled())
        // the bid's click URL opens
        val opened: Intent = shadowOf(activity).nextStartedActivity
        assertEquals("https://example.test/offer", opened.dataString)
    }

    @Test
    fun `N3 carousel view plays a wrapped VAST video from a VMAP bid`() {
        server.putDocument("/vast/inline.xml", "application/xml", vast("ad-1", inLine(server, "ad-1")).toByteArray())
        server.putCreative("video-1", AdServer.Creative("VIDEO", vmap("start" to vast("ad-1", wrapper(server, "/vast/inline.xml")))))
        val (view, _) = loadInCarousel("video-1")
        await { view.getChildAt(0) is MediaView }
        val media = (view.getChildAt(0) as MediaView).bidEntity!!
        val inLine = media.vast.ads!!.single().inLine!!
        assertEquals(listOf(server.url("/track/wrapper-imp"), server.url("/track/vast-imp")), inLine.impressionUrls)
        assertEquals(server.url(MEDIA_FILE), inLine.creatives!!.single().linearAdMedia!!.mediaFiles!!.mediaFiles.single().url)
        // Playback start reports both impressions and the start event
        await { listOf("/track/wrapper-imp", "/track/vast-imp", "/track/start").all { t -> server.tracked().any { it.startsWith(t) } } }
        // the user taps the ad for its controls, then pauses it
        val player = view.findViewById<PlayerView>(R.id.player)!!
        player.performClick()
        view.findViewById<ToggleButton>(R.id.exoPlayPause)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(player.player!!.playWhenReady)
    }

    @Test
    fun `N4 usage is reported once at initialisation, and a tracking request left unanswered goes again when the network is back`() {
        // TechAdvertising.initialize, as the app calls it at start, reports the usage with its configuration
        await { server.requests.any { it.path == "/license" } }
        Thread.sleep(300)
        assertEquals(1, server.requests.count { it.path == "/license" })
        assertTrue(server.requests.first { it.path == "/license" }.body.contains(server.bannerUrl))

        // the tracker answers the banner's impression too late: the SDK gives up after its timeout and keeps it
        server.slowTracker = true
        server.putCreative("promo-4", AdServer.Creative("STATIC_HTML", "<b>Wash</b>"))
        val (view, _) = loadInCarousel("promo-4")
        await { view.findViewById<WebView>(R.id.webView) != null }
        val webView = view.findViewById<WebView>(R.id.webView)!!
        shadowOf(webView).webViewClient.onPageFinished(webView, null)
        await { server.tracked().any { it.startsWith("/track/imp?p=promo-4&") } }
        val impression = server.tracked().first { it.startsWith("/track/imp?p=promo-4&") }

        // the network drops and comes back, as the system reports it, until the kept request has gone again
        val connectivity = activity.getSystemService(ConnectivityManager::class.java)!!
        val network = connectivity.activeNetwork ?: ShadowNetwork.newInstance(1)
        val end = System.currentTimeMillis() + 30_000
        while (server.tracked().count { it == impression } < 2 && System.currentTimeMillis() < end) {
            shadowOf(connectivity).networkCallbacks.forEach { it.onLost(network) }
            Thread.sleep(200)
            shadowOf(connectivity).networkCallbacks.forEach { it.onAvailable(network) }
            Thread.sleep(800)
        }
        assertEquals(2, server.tracked().count { it == impression })
    }

    /** The user taps a link of the banner's HTML that opens a new window, as the WebView reports it to the banner. */
    private fun tapLink(webView: WebView, url: String): WebView {
        val transport = webView.WebViewTransport()
        val message = Message.obtain(Handler(Looper.getMainLooper())).apply { obj = transport }
        shadowOf(webView).webChromeClient.onCreateWindow(webView, false, true, message)
        shadowOf(Looper.getMainLooper()).idle()
        val window = transport.webView!!
        shadowOf(window).webViewClient.shouldOverrideUrlLoading(window, object : WebResourceRequest {
            override fun getUrl() = Uri.parse(url)
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = true
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        })
        return window
    }
}
