package tech.belbedex.advertisingsdk

import adserver.AdServer
import android.os.Looper
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import tech.belbedex.advertisingsdk.remoteconfig.domain.model.CoreDestination
import tech.belbedex.advertisingsdk.remoteconfig.domain.model.InitConfig

/** Starts the stand-in ad server and initialises the SDK against it, as the app does. */
fun startSdk(): AdServer {
    val server = AdServer().start()
    Robolectric.setupContentProvider(AdvertisingSDKContextProvider::class.java)
    TechAdvertising.initialize(InitConfig(CoreDestination(bannerUrl = server.bannerUrl)))
    runBlocking { TechAdvertising.getRemoteConfig() }
    return server
}

/** Runs the main looper until condition holds (at most 10 s). */
fun await(condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }
}

const val MEDIA_FILE = "/media/ad.mp4"

/** A VAST document with one ad whose InLine or Wrapper body is given. */
fun vast(id: String, body: String, sequence: Int? = null) =
    """<VAST version="4.2"><Ad id="$id"${sequence?.let { " sequence=\"$it\"" } ?: ""}>$body</Ad></VAST>"""

fun inLine(server: AdServer, creativeId: String) = """
    <InLine><AdSystem>stand-in</AdSystem><AdTitle>Ad</AdTitle>
      <Impression>${server.url("/track/vast-imp")}</Impression>
      <Creatives><Creative id="$creativeId" adId="$creativeId"><Linear skipoffset="25%">
        <Duration>00:00:20.000</Duration>
        <TrackingEvents>
          <Tracking event="start">${server.url("/track/start")}</Tracking>
          <Tracking event="firstQuartile">${server.url("/track/q1")}</Tracking>
          <Tracking event="complete">${server.url("/track/complete")}</Tracking>
        </TrackingEvents>
        <VideoClicks><ClickThrough id="c">https://example.test/landing</ClickThrough></VideoClicks>
        <MediaFiles><MediaFile delivery="progressive" type="video/mp4" width="640" height="360" bitrate="800">${server.url(MEDIA_FILE)}</MediaFile></MediaFiles>
      </Linear></Creative></Creatives>
    </InLine>"""

fun wrapper(server: AdServer, target: String) = """
    <Wrapper><AdSystem>stand-in wrapper</AdSystem>
      <VASTAdTagURI>${server.url(target)}</VASTAdTagURI>
      <Impression>${server.url("/track/wrapper-imp")}</Impression>
    </Wrapper>"""

fun vmap(vararg breaks: Pair<String, String>) = """<vmap:VMAP xmlns:vmap="http://www.iab.net/videosuite/vmap" version="1.0">""" +
    breaks.joinToString("") { (offset, vast) ->
        """<vmap:AdBreak timeOffset="$offset" breakType="linear"><vmap:AdSource id="s"><vmap:VASTAdData>$vast</vmap:VASTAdData></vmap:AdSource></vmap:AdBreak>"""
    } + "</vmap:VMAP>"
