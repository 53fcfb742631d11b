/*
 * Turns a VAST document into VASTData and follows Wrapper ads over HTTP until each kept ad carries
 * InLine content. parseVast walks the elements of one VAST root. It gathers Error URLs at document
 * level and attaches Wrapper or InLine content to the current Ad. It then hands the ads to
 * resolveWrappers, which fetches each Wrapper's tag URI, parses the response by calling parseVast
 * one level deeper, and merges the first fetched InLine ad into the wrapper's data. Failures
 * surface as a ParserException with code 1004.
 */
package tech.belbedex.advertisingsdk.media.vast.parser

import okhttp3.OkHttpClient
import okhttp3.Request
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserFactory
import java.net.URL
import tech.belbedex.advertisingsdk.TechAdvertising
import tech.belbedex.advertisingsdk.media.vast.component.model.vast.Ad
import tech.belbedex.advertisingsdk.media.vast.component.model.vast.Creative
import tech.belbedex.advertisingsdk.media.vast.component.model.vast.InLine
import tech.belbedex.advertisingsdk.media.vast.component.model.vast.VASTData
import tech.belbedex.advertisingsdk.media.vast.parser.exception.ParserException
import tech.belbedex.advertisingsdk.media.vast.parser.expressions.inline.parseInLine
import tech.belbedex.advertisingsdk.media.vast.parser.expressions.wrapper.parseWrapper
import tech.belbedex.advertisingsdk.media.vast.parser.helper.XmlParserHelper.expectEndTag
import tech.belbedex.advertisingsdk.media.vast.parser.helper.XmlParserHelper.expectStartTag
import tech.belbedex.advertisingsdk.media.vast.parser.helper.XmlParserHelper.getAttribute
import tech.belbedex.advertisingsdk.media.vast.parser.helper.XmlParserHelper.readText
import tech.belbedex.advertisingsdk.media.vast.parser.helper.XmlParserHelper.skip

class VASTParser(
    @JvmField val pullParser: XmlPullParser
) : Parser<VASTData> {
    /**
     * Taken from the SDK's dependency container and used for the blocking wrapper fetches in
     * resolveWrappers.
     */
    @JvmField val httpClient: OkHttpClient = TechAdvertising.di.okHttpClient

    /**
     * xmlString is not read: parsing starts wherever pullParser currently stands, which must be
     * the VAST start tag, at depth zero of the wrapper chain.
     */
    override fun parse(xmlString: String): VASTData {
        return parseVast(pullParser, 0)
    }

    /**
     * Parses VAST XML and expands Wrapper VASTs until no Wrappers remain
     */
    fun parseVast(parser: XmlPullParser, recursion: Int): VASTData {
        // Depth counts fetched documents: the top document is 0 and each wrapper fetch adds one.
        // Fetched documents at depths 1 to 4 are parsed, and a fetch that would be parsed at depth
        // 5 fails the whole parse. In a nested call this throw is caught and rethrown by every
        // enclosing parseVast, keeping its message.
        if (recursion >= 5) {
            throw ParserException("VAST Wrapper limit reached", 1004)
        }

        return try {
            parser.expectStartTag("VAST")

            var currentAd: Ad? = null
            val data = VASTData(null, null, null)
            data.version = parser.getAttribute("version")

            parser.next()
            val ads = arrayListOf<Ad>()

            var eventType = parser.eventType

            // Runs until the parser reaches an event named VAST, the root's end tag. Text events
            // have a null name and keep the loop going. Ad start tags are not skipped, so the loop
            // descends into their children.
            while (parser.name != "VAST") {
                when (eventType) {
                    XmlPullParser.START_TAG -> {
                        when (parser.name) {
                            "Ad" -> {
                                // Each Ad start tag replaces currentAd, and the Ad joins ads only
                                // when its end tag is reached.
                                currentAd = Ad(
                                    id = parser.getAttribute("id"),
                                    sequence = parser.getAttribute("sequence"),
                                    conditionalAd = parser.getAttribute("conditionalAd"),
                                    adType = parser.getAttribute("adType"),
                                    inLine = null,
                                    wrapper = null
                                )
                            }
                            "Error" -> {
                                val errorUrl = parser.readText()
                                // Every Error element this loop reaches is appended to one
                                // document-level list, in order, by copying the existing list. A
                                // null text adds nothing but still leaves a non-null, possibly
                                // empty, list.
                                val errorUrls = data.errorUrls?.toMutableList() ?: arrayListOf()
                                if (errorUrl != null) {
                                    errorUrls.add(errorUrl)
                                }
                                data.errorUrls = errorUrls
                            }
                            "Wrapper" -> {
                                // This case and the InLine case do nothing until an Ad start tag
                                // has been seen. An Ad may get both; resolveWrappers then keeps
                                // its InLine and fetches nothing.
                                currentAd?.wrapper = parser.parseWrapper()
                            }
                            "InLine" -> {
                                currentAd?.inLine = parser.parseInLine()
                            }
                            else -> {
                                // Skip not needed tags
                                parser.skip()
                            }
                        }
                    }
                    XmlPullParser.END_TAG -> {
                        when (parser.name) {
                            "Ad" -> {
                                if (currentAd != null) {
                                    ads.add(currentAd)
                                }
                            }
                        }
                    }
                }
                eventType = parser.next()
            }

            // The loop stops on the VAST end tag, so this check passes for a well-formed root and
            // leaves a shared parser positioned on that end tag.
            parser.expectEndTag("VAST")

            data.ads = ads
            // The raw ads are stored first because resolveWrappers reads them through data. They
            // are then replaced by the resolved list, which is shorter when ads are dropped.
            data.ads = resolveWrappers(data, recursion)

            data
        } catch (e: Exception) {
            e.printStackTrace()
            // Any failure, including a nested ParserException, is printed and rethrown with code
            // 1004, keeping the original message when it has one.
            throw ParserException(e.message ?: "VAST Parsing failed", 1004)
        }
    }

    /**
     * Fetches the VAST each Wrapper ad points to and turns the Wrapper ad into an InLine ad
     */
    fun resolveWrappers(data: VASTData, recursion: Int): ArrayList<Ad> {
        val ads = arrayListOf<Ad>()
        // Each ad is cloned. An ad with InLine content is kept as that clone. An ad without it is
        // replaced by the result of the wrapper lambda, which is null, so the ad is dropped, when
        // the ad has no Wrapper or when the fetched VAST yields no ad with InLine content.
        data.ads?.forEach { ad ->
            var clonedAd: Ad? = ad.clone()
            if (ad.inLine == null) {
                clonedAd = ad.wrapper?.let { wrapper ->
                    val url = URL(wrapper.vastAdTagUri)

                    val vastXml = try {
                        val request = Request.Builder().url(url).build()
                        // execute() blocks the calling thread until the body is read. A missing
                        // body becomes an empty string, which the blank check below turns into an
                        // error.
                        httpClient.newCall(request).execute().body?.string() ?: ""
                    } catch (e: Exception) {
                        throw ParserException(
                            "Unable to fetch VAST from '${url}': ${e.message}",
                            1004
                        )
                    }

                    if (vastXml.isBlank()) {
                        throw ParserException("Fetched VAST is blank from '${url}'", 1004)
                    }

                    var vast: VASTData = VASTData(null, null, null)

                    val factory: XmlPullParserFactory = XmlPullParserFactory.newInstance()
                    val parser: XmlPullParser = factory.newPullParser()

                    // With namespace processing off, element names are matched exactly as written,
                    // prefixes included.
                    parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false)
                    parser.setInput(vastXml.reader())

                    var eventType = parser.eventType

                    // Scans the whole response. Each VAST root is parsed one level deeper and
                    // replaces vast, so with several roots only the last one is used. Other
                    // elements are skipped whole.
                    while (eventType != XmlPullParser.END_DOCUMENT) {
                        when (eventType) {
                            XmlPullParser.START_TAG -> {
                                if (parser.name == "VAST") {
                                    // Parse wrapper vast)
                                    vast = parseVast(parser, recursion + 1)
                                } else {
                                    parser.skip()
                                }
                            }
                        }
                        // Update eventType at end of loop
                        eventType = parser.next()
                    }

                    // The wrapper's own tracking data forms the base InLine. Its lists are copied
                    // into mutable lists so the fetched ad's entries can be appended below, and
                    // descriptive fields such as adTitle stay null.
                    val inLine = InLine(
                        adSystem = wrapper.adSystem,
                        adTitle = null,
                        adServingId = null,
                        category = null,
                        description = null,
                        advertiser = null,
                        survey = null,
                        expires = null,
                        impressionUrls = wrapper.impressionUrls?.toMutableList() ?: arrayListOf(),
                        pricing = wrapper.pricing,
                        errorUrls = wrapper.errorUrls?.toMutableList() ?: arrayListOf(),
                        viewableImpression = wrapper.viewableImpression,
                        adVerifications = wrapper.adVerifications,
                        creatives = wrapper.creatives?.toMutableList() ?: arrayListOf()
                    )
                    // The InLine is attached to the clone before the merge, so the changes made
                    // inside apply below appear on the returned ad.
                    clonedAd?.inLine = inLine

                    // Only the first fetched ad with InLine content is merged. That document has
                    // already gone through resolveWrappers, so this ad may itself be a merged
                    // wrapper, and entries pile up along the chain.
                    val targetAd = vast.ads?.firstOrNull { it.inLine != null }
                    if (targetAd != null) {
                        // Single-value fields take the fetched value when it is non-null and keep
                        // the wrapper's otherwise. Lists keep the wrapper's entries first: wrapper
                        // impressions [w] and fetched impressions [i1, i2] give [w, i1, i2].
                        inLine.apply {
                            adSystem = targetAd.inLine?.adSystem ?: adSystem
                            pricing = targetAd.inLine?.pricing ?: pricing
                            viewableImpression = targetAd.inLine?.viewableImpression ?: viewableImpression
                            adVerifications = targetAd.inLine?.adVerifications ?: adVerifications
                            targetAd.inLine?.impressionUrls?.let {
                                (this.impressionUrls as MutableList<String>).addAll(it)
                            }
                            targetAd.inLine?.errorUrls?.let {
                                (this.errorUrls as MutableList<String>).addAll(it)
                            }
                            targetAd.inLine?.creatives?.let {
                                (this.creatives as MutableList<Creative>).addAll(it)
                            }
                        }
                        clonedAd
                    } else {
                        // With no fetched ad that has an InLine, the Wrapper ad is dropped.
                        null
                    }
                }
            }
            clonedAd?.let { ads.add(it) }
        }
        return ads
    }

    companion object
}
