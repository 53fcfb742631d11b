/*
 * Assembles an InLine ad model from an <InLine> element. Single-value children are read as text
 * into locals, where a repeated tag replaces the earlier value. Impression, Error and Creatives
 * content accumulates in lists. ViewableImpression, Pricing and AdVerifications go to their own
 * parser extensions, which start on the matching start tag. The caller must place the parser on
 * the <InLine> start tag, and the end-tag check runs before the result is built.
 */
package tech.belbedex.advertisingsdk.media.vast.parser.expressions.inline

import org.xmlpull.v1.XmlPullParser
import tech.belbedex.advertisingsdk.media.vast.component.model.vast.AdVerifications
import tech.belbedex.advertisingsdk.media.vast.component.model.vast.Advertiser
import tech.belbedex.advertisingsdk.media.vast.component.model.vast.Category
import tech.belbedex.advertisingsdk.media.vast.component.model.vast.Creative
import tech.belbedex.advertisingsdk.media.vast.component.model.vast.InLine
import tech.belbedex.advertisingsdk.media.vast.component.model.vast.Pricing
import tech.belbedex.advertisingsdk.media.vast.component.model.vast.Survey
import tech.belbedex.advertisingsdk.media.vast.component.model.vast.ViewableImpression
import tech.belbedex.advertisingsdk.media.vast.parser.helper.XmlParserHelper

fun XmlPullParser.parseInLine(): InLine {
    val parser = this

    XmlParserHelper.expectStartTag(parser, "InLine")

    // nextTag skips whitespace and lands on the first child start tag. For an empty element it
    // lands on </InLine>, and the loop never runs, leaving nulls and empty lists.
    parser.nextTag()

    var adSystem: String? = null
    var adTitle: String? = null
    val impressions = mutableListOf<String>()
    var adServingId: String? = null
    var category: Category? = null
    var description: String? = null
    var advertiser: Advertiser? = null
    var pricing: Pricing? = null
    var survey: Survey? = null
    val errors = mutableListOf<String>()
    var expires: Int? = null
    var impression: ViewableImpression? = null
    var verifications: AdVerifications? = null
    val creatives = mutableListOf<Creative>()

    // The current event is read here instead of calling next(), because nextTag already reached
    // the first child and advancing again would step past it.
    var eventType = parser.eventType

    while (parser.name != "InLine") {
        if (eventType == XmlPullParser.START_TAG) {
            when (parser.name) {
                "AdSystem" -> adSystem = XmlParserHelper.readText(parser)
                "AdServingId" -> adServingId = XmlParserHelper.readText(parser)
                "Description" -> description = XmlParserHelper.readText(parser)
                "Error" -> XmlParserHelper.readText(parser)?.let { errors.add(it) }
                "Category" -> {
                    XmlParserHelper.expectStartTag(parser, "Category")
                    category = Category(
                        authority = XmlParserHelper.getAttribute(parser, "authority"),
                        value = XmlParserHelper.readText(parser)
                    )
                }
                "Expires" -> expires = XmlParserHelper.readText(parser)?.toInt()
                "AdTitle" -> adTitle = XmlParserHelper.readText(parser)
                "ViewableImpression" -> impression = parser.parseViewableImpression()
                "Impression" -> XmlParserHelper.readText(parser)
                    ?.let { impressions.add(it) }
                "Advertiser" -> {
                    XmlParserHelper.expectStartTag(parser, "Advertiser")
                    advertiser = Advertiser(
                        id = XmlParserHelper.getAttribute(parser, "id"),
                        content = XmlParserHelper.readText(parser)
                    )
                }
                "Pricing" -> pricing = parser.parsePricing()
                "Survey" -> {
                    XmlParserHelper.expectStartTag(parser, "Survey")
                    survey = Survey(
                        type = XmlParserHelper.getAttribute(parser, "type"),
                        content = XmlParserHelper.readText(parser)
                    )
                }
                "AdVerifications" -> verifications = parser.parseAdVerifications()
                "Creatives" -> creatives.addAll(parseCreatives(parser))
                else -> XmlParserHelper.skip(parser)
            }
        }
        eventType = parser.next()
    }

    // The loop stops on any event named InLine, so this end-tag check is made before the model is
    // built.
    XmlParserHelper.expectEndTag(parser, "InLine")

    // Arguments are positional, so their order must match the InLine constructor's parameter
    // order.
    return InLine(
        adSystem,
        adTitle,
        impressions,
        adServingId,
        category,
        description,
        advertiser,
        pricing,
        survey,
        errors,
        expires,
        impression,
        verifications,
        creatives
    )
}
