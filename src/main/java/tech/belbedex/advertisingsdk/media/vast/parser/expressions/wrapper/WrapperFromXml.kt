/*
 * Builds a Wrapper model from a VAST Wrapper element, starting with the parser on its start tag.
 * After the three flag attributes are read, a loop hands each child start tag to a text reader, an
 * inline parser or skip. Each of these leaves the parser on that child's end tag, so one next()
 * per pass reaches the following sibling, until the Wrapper end tag is reached and checked.
 */
package tech.belbedex.advertisingsdk.media.vast.parser.expressions.wrapper

import org.xmlpull.v1.XmlPullParser
import tech.belbedex.advertisingsdk.media.vast.component.model.vast.AdVerifications
import tech.belbedex.advertisingsdk.media.vast.component.model.vast.Creative
import tech.belbedex.advertisingsdk.media.vast.component.model.vast.Pricing
import tech.belbedex.advertisingsdk.media.vast.component.model.vast.ViewableImpression
import tech.belbedex.advertisingsdk.media.vast.component.model.vast.Wrapper
import tech.belbedex.advertisingsdk.media.vast.parser.expressions.inline.parseAdVerifications
import tech.belbedex.advertisingsdk.media.vast.parser.expressions.inline.parseCreatives
import tech.belbedex.advertisingsdk.media.vast.parser.expressions.inline.parsePricing
import tech.belbedex.advertisingsdk.media.vast.parser.expressions.inline.parseViewableImpression
import tech.belbedex.advertisingsdk.media.vast.parser.helper.XmlParserHelper

fun XmlPullParser.parseWrapper(): Wrapper {
  XmlParserHelper.expectStartTag(this, "Wrapper")
  // A flag is true only for the literal "1" or "true". A missing attribute or any other value
  // gives false.
  val followAdditionalWrappers = XmlParserHelper.getAttribute(this, "followAdditionalWrappers").let { it == "1" || it == "true" }
  val allowMultipleAds = XmlParserHelper.getAttribute(this, "allowMultipleAds").let { it == "1" || it == "true" }
  val fallbackOnNoAd = XmlParserHelper.getAttribute(this, "fallbackOnNoAd").let { it == "1" || it == "true" }

  // Moves to the first child start tag, or straight to the Wrapper end tag for an empty element,
  // in which case the loop body never runs.
  this.nextTag()

  // Starts as an empty string, so a Wrapper with no VASTAdTagURI yields "", while a VASTAdTagURI
  // without text makes readText return null.
  var vastAdTagUrl: String? = ""
  var adSystem: String? = null
  val impressionUrls: MutableList<String> = mutableListOf()
  var pricing: Pricing? = null
  val errorUrl: MutableList<String> = mutableListOf()
  var viewableImpression: ViewableImpression? = null
  var adVerifications: AdVerifications? = null
  val creatives: MutableList<Creative> = ArrayList<Creative>()

  var eventType = this.eventType

  // Only the end tag can carry the name Wrapper here, because the start tag was already passed;
  // text events have a null name and keep the loop going.
  while (this.name != "Wrapper") {
    when (eventType) {
      XmlPullParser.START_TAG -> {
        // Repeated Impression and Error elements accumulate, and one without text adds nothing;
        // several Creatives elements are concatenated, while the other fields keep the last
        // occurrence.
        when (this.name) {
          "VASTAdTagURI" -> vastAdTagUrl = XmlParserHelper.readText(this)
          "AdSystem" -> adSystem = XmlParserHelper.readText(this)
          "Impression" -> XmlParserHelper.readText(this)?.let { impressionUrls.add(it) }
          "Pricing" -> pricing = this.parsePricing()
          "Error" -> XmlParserHelper.readText(this)?.let { errorUrl.add(it) }
          "ViewableImpression" -> viewableImpression = this.parseViewableImpression()
          "AdVerifications" -> adVerifications = this.parseAdVerifications()
          "Creatives" -> creatives.addAll(parseCreatives(this))
          else -> XmlParserHelper.skip(this)
        }
      }
      else -> Unit
    }
    eventType = this.next()
  }

  XmlParserHelper.expectEndTag(this, "Wrapper")

  return Wrapper(
    followAdditionalWrappers = followAdditionalWrappers,
    allowMultipleAds = allowMultipleAds,
    fallbackOnNoAd = fallbackOnNoAd,
    vastAdTagUri = vastAdTagUrl,
    adSystem = adSystem,
    impressionUrls = impressionUrls,
    creatives = creatives,
    pricing = pricing,
    errorUrls = errorUrl,
    viewableImpression = viewableImpression,
    adVerifications = adVerifications,
  )
}
