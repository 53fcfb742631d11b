package tech.belbedex.advertisingsdk

import adserver.AdServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserFactory
import tech.belbedex.advertisingsdk.media.vast.component.model.common.Tracking.TrackingEvent
import tech.belbedex.advertisingsdk.media.vast.component.model.vast.VASTData
import tech.belbedex.advertisingsdk.media.vast.helper.getCreatives
import tech.belbedex.advertisingsdk.media.vast.parser.VASTParser
import tech.belbedex.advertisingsdk.media.vast.parser.VMAPParser
import tech.belbedex.advertisingsdk.media.vast.parser.exception.ParserException
import tech.belbedex.advertisingsdk.media.vast.tracker.VastTracker

@RunWith(RobolectricTestRunner::class)
class VastParsingTest {
    private val server: AdServer = startSdk()

    @After
    fun tearDown() = server.stop()

    private fun parseVast(xml: String): VASTData {
        val parser = XmlPullParserFactory.newInstance().newPullParser().apply { setInput(xml.reader()) }
        parser.nextTag()
        return VASTParser(parser).parse(xml)
    }

    @Test
    fun `inline ad gives its impressions, linear timing, tracking events, clicks, media and verification parameters`() {
        val ad = parseVast(vast("ad-1", inLine(server, "ad-1"))).ads!!.single()
        assertEquals(listOf(server.url("/track/vast-imp")), ad.inLine!!.impressionUrls)
        val linear = ad.inLine!!.creatives!!.single().linearAdMedia!!
        assertEquals(20.0, linear.durationInSeconds, 0.0)
        assertEquals(5.0, linear.skipOffsetInSeconds, 0.0) // 25% of 20 s
        assertEquals(listOf("start", "firstQuartile", "complete"), linear.trackingEvents!!.map { it.event })
        assertEquals("https://example.test/landing", linear.videoClicks!!.clicks["ClickThrough"]!!.single().url)
        assertEquals(800L, linear.mediaFiles!!.mediaFiles.single().bitrate)

        val verified = inLine(server, "ad-1").replace("</InLine>", "<AdVerifications><Verification vendor=\"v\">" +
            "<VerificationParameters>k=1</VerificationParameters></Verification></AdVerifications></InLine>")
        val verification = parseVast(vast("ad-1", verified)).ads!!.single().inLine!!.adVerifications!!.verification.single()
        assertEquals(listOf("k=1"), verification.verificationParameters)
    }

    @Test
    fun `wrapper is resolved through its ad tag, keeping both impressions, and a loop of wrappers is refused`() {
        server.putDocument("/vast/inline.xml", "application/xml", vast("ad-1", inLine(server, "ad-1")).toByteArray())
        val ad = parseVast(vast("ad-1", wrapper(server, "/vast/inline.xml"))).ads!!.single()
        assertEquals(listOf(server.url("/track/wrapper-imp"), server.url("/track/vast-imp")), ad.inLine!!.impressionUrls)
        assertEquals(1, ad.inLine!!.creatives!!.size)

        server.putDocument("/vast/loop.xml", "application/xml", vast("ad-2", wrapper(server, "/vast/loop.xml")).toByteArray())
        val error = runCatching { parseVast(vast("ad-2", wrapper(server, "/vast/loop.xml"))) }.exceptionOrNull()
        assertTrue(error is ParserException && error.code == 1004)
    }

    @Test
    fun `VMAP gives one ad break per AdBreak with its break type and VAST, skipping other elements`() {
        val xml = vmap("start" to vast("a", inLine(server, "a")), "00:00:30.000" to vast("b", inLine(server, "b")))
            .replace("</vmap:VMAP>", "<vmap:Extensions><x/></vmap:Extensions></vmap:VMAP>")
        val breaks = VMAPParser().parse(xml).adBreaks!!
        assertEquals(listOf("linear", "linear"), breaks.map { it.breakType })
        assertEquals(listOf("a", "b"), breaks.map { it.adSource!!.vastData!!.ads!!.single().id })
    }

    @Test
    fun `creatives come in ad sequence order, ads without a sequence first`() {
        val data = VASTData("4.2", listOf(3, null, 1).map { parseVast(vast("s$it", inLine(server, "s$it"), it)).ads!!.single() }, null)
        assertEquals(listOf("snull", "s1", "s3"), data.getCreatives().map { it.adId })
    }

    @Test
    fun `tracker sends impressions with start, quartiles once by playhead, and named events`() {
        // two progress entries share one URL
        val progress = listOf(2, 4).joinToString("") { """<Tracking event="progress" offset="00:00:0$it.000">${server.url("/track/p")}</Tracking>""" }
        val tracker = VastTracker(parseVast(vast("ad-1", inLine(server, "ad-1").replace("</TrackingEvents>", "$progress</TrackingEvents>"))))
        tracker.startAd("ad-1")
        tracker.updateProgress(6.0)
        tracker.updateProgress(7.0)
        tracker.trackEvents(listOf(TrackingEvent.COMPLETE))
        await { server.tracked().size >= 6 }
        Thread.sleep(200)
        // Sent in parallel, so compared unordered; the first quartile and each progress entry are sent once for two updates
        assertEquals(listOf("/track/complete", "/track/p", "/track/p", "/track/q1", "/track/start", "/track/vast-imp"), server.tracked().map { it.substringBefore('?') }.sorted())
    }
}
