/*
 * Parses a <ViewableImpression> element into a ViewableImpression whose fields are set in place.
 * The id comes from the start tag. The Viewable, NotViewable and ViewUndetermined texts come from
 * children, other children are skipped, and a repeated child overwrites the earlier value. The
 * parser must start on the ViewableImpression start tag.
 */
package tech.belbedex.advertisingsdk.media.vast.parser.expressions.inline

import org.xmlpull.v1.XmlPullParser
import tech.belbedex.advertisingsdk.media.vast.component.model.vast.ViewableImpression
import tech.belbedex.advertisingsdk.media.vast.parser.helper.XmlParserHelper

fun XmlPullParser.parseViewableImpression(): ViewableImpression {
    val parser = this

    XmlParserHelper.expectStartTag(parser, "ViewableImpression")

    val impression = ViewableImpression(null, null, null, null)

    impression.id = XmlParserHelper.getAttribute(parser, "id")

    // Stepping off the start tag keeps the loop's name check from ending at once.
    var eventType = parser.next()

    while (parser.name != "ViewableImpression") {
        if (eventType == XmlPullParser.START_TAG) {
            when (parser.name) {
                "Viewable" -> impression.viewable = XmlParserHelper.readText(parser)
                "NotViewable" -> impression.notViewable = XmlParserHelper.readText(parser)
                "ViewUndetermined" -> impression.viewUndetermined = XmlParserHelper.readText(parser)
                else -> XmlParserHelper.skip(parser)
            }
        }
        eventType = parser.next()
    }

    return impression
}
