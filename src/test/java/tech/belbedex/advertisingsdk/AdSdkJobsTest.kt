package tech.belbedex.advertisingsdk

import adserver.AdServer
import android.app.Activity
import android.content.Intent
import android.webkit.WebView
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.test.core.app.ApplicationProvider
import com.chevron.extramile.R
import com.fenbenix.chevron.feature.home.main.content.carousel.CarouselCreativeListener
import com.fenbenix.chevron.model.CarouselItem
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import tech.belbedex.advertisingsdk.banner.presentation.HtmlBannerView
import tech.belbedex.advertisingsdk.cache.data.repository.CacheRepositoryImpl
import tech.belbedex.advertisingsdk.cache.domain.model.CachedRequest
import tech.belbedex.advertisingsdk.common.exception.NoAdvertisementException
import tech.belbedex.advertisingsdk.common.exception.RepositoryException
import tech.belbedex.advertisingsdk.connection.NetworkStateManager
import tech.belbedex.advertisingsdk.creative.domain.model.BaseCreativeBidEntity
import tech.belbedex.advertisingsdk.creative.domain.model.CreativeQuery
import tech.belbedex.advertisingsdk.creative.domain.model.Size
import tech.belbedex.advertisingsdk.creative.presentation.CreativeView
import tech.belbedex.advertisingsdk.media.presentation.MediaView
import tech.belbedex.advertisingsdk.product.domain.model.ProductCreativeLocation
import tech.belbedex.advertisingsdk.product.domain.model.ProductCreativeQuery
import tech.belbedex.advertisingsdk.ssp.data.dto.SSPApplicationDTO
import tech.belbedex.advertisingsdk.ssp.data.dto.SSPLocationDTO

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

    @Test
    fun `N1 initialise applies the fetched remote config and stores it`() {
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
        banner.delegate!!.onEvent(banner, null)
        await { listOf("/track/imp?p=promo-1&", "/track/click?p=promo-1&").all { t -> server.tracked().any { it.startsWith(t) } } }
        val opened: Intent = shadowOf(activity).nextStartedActivity
        assertEquals("https://example.test/offer", opened.dataString)
    }

    @Test
    fun `N2 OpenRTB repository turns a bid for the impression into a banner`() {
        server.putCreative("rtb-1", AdServer.Creative("STATIC_HTML", "<i>rtb</i>"))
        val query = CreativeQuery("rtb-1", listOf(Size(300, 250))).apply { requestId = "req-1" }
        val bids = runBlocking { TechAdvertising.di.rtbCreativeRepository.getBids("user", null, null, null, arrayListOf(query)) }
        val banner = bids.single() as BaseCreativeBidEntity.BannerCreativeBidEntity
        assertEquals("req-1" to "rtb-1", banner.requestId to banner.placementId)
        assertEquals("<i>rtb</i>", banner.adSource)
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
    }

    @Test
    fun `N4 usage report is sent once a day and cached tracking requests are retried on reconnect`() {
        await { server.requests.any { it.path == "/license" } }
        Thread.sleep(200)
        TechAdvertising.sendUsageAnalytics()
        Thread.sleep(300)
        assertEquals(1, server.requests.count { it.path == "/license" })
        assertTrue(server.requests.first { it.path == "/license" }.body.contains(server.bannerUrl))

        val cacheDir = ApplicationProvider.getApplicationContext<android.app.Application>().cacheDir
        val tracker = TechAdvertising.di.trackingEventRepository
        runBlocking { tracker.sendStatistic(listOf("http://adserver.invalid/track/lost")) }
        assertEquals(1, runBlocking { CacheRepositoryImpl(cacheDir).getAll() }.size)
        runBlocking { CacheRepositoryImpl(cacheDir).save(CachedRequest(server.url("/track/cached"), emptyMap(), 1L, TechAdvertising.di.sdkConfig.hostAppVersion)) }
        NetworkStateManager.connectionState.value = false
        Thread.sleep(200)
        NetworkStateManager.connectionState.value = true
        await { server.tracked().any { it.startsWith("/track/cached?timestamp=1") } }
    }

    @Test
    fun `N5 product repository returns the placement's SKU creative, or no advertisement`() {
        server.putProduct("spod-1", AdServer.Product(sku = "sample-12", disclaimer = "advertising"))
        val repository = TechAdvertising.di.sspProductCreativeRepository
        fun fetch(placementId: String) = runBlocking {
            repository.getProductCreatives(
                "unit-7", "key", server.productUrl, "carrier", "15", "ua", "ifa", "brand", "maker", "model", "device",
                1, 2f, ProductCreativeLocation(null, null), SSPLocationDTO(null, null), SSPApplicationDTO("app", "App"),
                listOf(ProductCreativeQuery("r1", placementId)),
            )
        }
        val product = fetch("spod-1").single()
        assertEquals(listOf("sample-12", "spod-1-ext"), listOf(product.sku, product.externalId))
        assertEquals(listOf(server.url("/track/click?p=spod-1")), product.tracking!!.click)
        val error = runCatching { fetch("none") }.exceptionOrNull() as RepositoryException
        assertTrue(error.cause is NoAdvertisementException)
    }
}
