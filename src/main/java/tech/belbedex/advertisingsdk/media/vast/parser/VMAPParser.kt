/*
 * Reads a VMAP document into VMAPData, with one AdBreak per vmap:AdBreak element, each holding the
 * last vmap:AdSource it contains. parse builds one pull parser over the string and a VASTParser
 * that shares it, so VAST embedded in an ad source is read in place from the same stream. That
 * VASTParser may fetch wrapper VAST over the network while the VMAP is being read. With namespace
 * processing off, element names are matched with their vmap: prefix as written. parse must run
 * first, because the other methods read the lateinit pullParser field.
 */
package tech.belbedex.advertisingsdk.media.vast.parser

import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserFactory
import tech.belbedex.advertisingsdk.media.vast.component.model.common.Tracking
import tech.belbedex.advertisingsdk.media.vast.component.model.vmap.AdBreak
import tech.belbedex.advertisingsdk.media.vast.component.model.vmap.AdSource
import tech.belbedex.advertisingsdk.media.vast.component.model.vmap.VMAPData
import tech.belbedex.advertisingsdk.media.vast.helper.Utils
import tech.belbedex.advertisingsdk.media.vast.parser.helper.XmlParserHelper.expectEndTag
import tech.belbedex.advertisingsdk.media.vast.parser.helper.XmlParserHelper.expectStartTag
import tech.belbedex.advertisingsdk.media.vast.parser.helper.XmlParserHelper.getAttribute
import tech.belbedex.advertisingsdk.media.vast.parser.helper.XmlParserHelper.getBooleanAttribute
import tech.belbedex.advertisingsdk.media.vast.parser.helper.XmlParserHelper.readText
import tech.belbedex.advertisingsdk.media.vast.parser.helper.XmlParserHelper.skip

internal class VMAPParser : Parser<VMAPData> {
    lateinit var pullParser: XmlPullParser
    lateinit var vastParser: VASTParser

    /**
     * Reads the vmap:VMAP document: each vmap:AdBreak with its ad source; other elements are
     * skipped.
     */
    override fun parse(xmlString: String): VMAPData {
        pullParser = XmlPullParserFactory.newInstance().newPullParser().apply {
            setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false)
            setInput(xmlString.reader())
        }
        // Sharing the parser means that wherever the VASTParser leaves it is where VMAP reading
        // resumes.
        vastParser = VASTParser(pullParser)
        // Moves to the root start tag; nextTag throws if non-whitespace text comes first.
        pullParser.nextTag()
        pullParser.expectStartTag("vmap:VMAP")
        val adBreaks = arrayListOf<AdBreak>()
        // nextTag returns END_TAG at the vmap:VMAP end tag, which ends the loop. skip consumes
        // unrelated elements whole, so only direct children of the root are examined.
        while (pullParser.nextTag() == XmlPullParser.START_TAG) {
            if (pullParser.name != "vmap:AdBreak") {
                pullParser.skip()
                continue
            }
            val adBreak = parseAdBreak(pullParser)
            // Walks the children of this vmap:AdBreak until its end tag; a later vmap:AdSource
            // overwrites an earlier one.
            while (pullParser.nextTag() == XmlPullParser.START_TAG) {
                if (pullParser.name == "vmap:AdSource") {
                    adBreak.adSource = parseAdSource(pullParser, xmlString)
                } else {
                    pullParser.skip()
                }
            }
            adBreaks.add(adBreak)
        }
        return VMAPData().apply { this.adBreaks = adBreaks }
    }

    /**
     * Collects one Tracking per vmap:Tracking child, with the element text as url plus its event
     * and offset attributes. The start and end checks use parser while the loop reads the
     * pullParser field, so callers pass pullParser itself.
     */
    fun parseTrackingEvents(parser: XmlPullParser): ArrayList<Tracking> {
        parser.expectStartTag("vmap:TrackingEvents")

        parser.nextTag()
        val trackingEvents = arrayListOf<Tracking>()

        var eventType = pullParser.eventType

        // Stops at the event named vmap:TrackingEvents, its end tag; text events have a null name
        // and pass through.
        while (pullParser.name != "vmap:TrackingEvents") {
            when (eventType) {
                XmlPullParser.START_TAG -> {
                    when (pullParser.name) {
                        "vmap:Tracking" -> {
                            val event = parser.getAttribute("event")
                            val timeOffset = parser.getAttribute("offset")
                            val url = parser.readText()

                            trackingEvents.add(Tracking(
                                url, event,
                                timeOffset
                            ))
                        }
                        else -> pullParser.skip()
                    }
                }
            }
            eventType = pullParser.next()
        }

        parser.expectEndTag("vmap:TrackingEvents")

        return trackingEvents
    }

    /**
     * Reads one vmap:AdSource element up to its end tag. Only VAST data embedded in it is placed
     * on the returned AdSource; ad tag URI elements are consumed in either prefixed or unprefixed
     * form.
     */
    fun parseAdSource(parser: XmlPullParser, xmlString: String): AdSource {
        parser.expectStartTag("vmap:AdSource")

        val adSource = AdSource()
        parser.getBooleanAttribute("allowMultipleAds")
        parser.getBooleanAttribute("followRedirects")
        parser.getAttribute("id")

        pullParser.nextTag()

        var eventType = pullParser.eventType

        // Ends on the vmap:AdSource end tag, where expectEndTag below checks the position.
        while (pullParser.name != "vmap:AdSource") {
            when (eventType) {
                XmlPullParser.START_TAG -> {
                    when (pullParser.name) {
                        "AdTagURI" -> {
                            pullParser.expectStartTag("AdTagURI")
                            pullParser.getAttribute("templateType")
                            pullParser.readText()
                            pullParser.expectEndTag("AdTagURI")
                        }
                        "vmap:AdTagURI" -> {
                            pullParser.expectStartTag("vmap:AdTagURI")
                            pullParser.getAttribute("templateType")
                            pullParser.readText()
                            pullParser.expectEndTag("vmap:AdTagURI")
                        }
                        "VASTData", "vmap:VASTAdData" -> {
                            // Move to the VAST element nested in VASTData/vmap:VASTAdData
                            pullParser.nextTag()
                            // VASTParser.parse ignores xmlString and reads the shared pullParser,
                            // which must now sit on an unprefixed VAST start tag. It returns with
                            // the parser on the VAST end tag, so the loop resumes just after the
                            // embedded document.
                            val vastData = vastParser.parse(xmlString)
                            adSource.vastData = vastData
                        }
                        else -> {
                            // Skip not needed tags
                            pullParser.skip()
                        }
                    }
                }
            }
            eventType = pullParser.next()
        }

        parser.expectEndTag("vmap:AdSource")
        return adSource
    }

    companion object {
        /**
         * Builds the AdBreak from the start tag's attributes without advancing the parser, so the
         * caller can walk the element's children next; breakType is the attribute set on the
         * result.
         */
        fun parseAdBreak(parser: XmlPullParser): AdBreak {
            parser.expectStartTag("vmap:AdBreak")

            val adBreak = AdBreak()
            adBreak.breakType = parser.getAttribute("breakType")
            Utils.parseTimeOffset(parser.getAttribute("timeOffset"))
            parser.getAttribute("breakId")
            parser.getAttribute("repeatAfter")
            return adBreak
        }
    }
}
