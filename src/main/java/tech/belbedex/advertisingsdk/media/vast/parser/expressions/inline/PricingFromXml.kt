/*
 * Reads a <Pricing> element into a Pricing model. The currency and model attributes come from the
 * start tag, and the element text becomes content as an unparsed string.
 */
package tech.belbedex.advertisingsdk.media.vast.parser.expressions.inline

import org.xmlpull.v1.XmlPullParser
import tech.belbedex.advertisingsdk.media.vast.component.model.vast.Pricing
import tech.belbedex.advertisingsdk.media.vast.parser.helper.XmlParserHelper

fun XmlPullParser.parsePricing(): Pricing {
    val parser = this

    XmlParserHelper.expectStartTag(parser, "Pricing")
    // Both attributes are taken before readText, while the parser still sits on the start tag.
    val currency = XmlParserHelper.getAttribute(parser, "currency")
    val model = XmlParserHelper.getAttribute(parser, "model")
    val amount = XmlParserHelper.readText(parser)

    return Pricing(
        content = amount,
        model = model,
        currency = currency
    )
}
