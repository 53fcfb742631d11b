/*
 * Builds an AdVerifications model from an <AdVerifications> element by walking the pull parser
 * event by event. Each <Verification> child becomes one Verification. It starts from its vendor
 * attribute with every other field null, and copy replaces it as VerificationParameters,
 * JavaScriptResource, ExecutableResource and TrackingEvents children are met. Other children go to
 * XmlParserHelper.skip. The parser must sit on the <AdVerifications> start tag on entry, and the
 * nested loops share it, each ending on an event whose name matches its own element.
 */
package tech.belbedex.advertisingsdk.media.vast.parser.expressions.inline

import org.xmlpull.v1.XmlPullParser
import tech.belbedex.advertisingsdk.media.vast.component.model.vast.AdVerifications
import tech.belbedex.advertisingsdk.media.vast.component.model.vast.ExecutableResource
import tech.belbedex.advertisingsdk.media.vast.component.model.vast.JavaScriptResource
import tech.belbedex.advertisingsdk.media.vast.component.model.vast.Tracking
import tech.belbedex.advertisingsdk.media.vast.component.model.vast.TrackingEvents
import tech.belbedex.advertisingsdk.media.vast.component.model.vast.Verification
import tech.belbedex.advertisingsdk.media.vast.parser.helper.XmlParserHelper

fun XmlPullParser.parseAdVerifications(): AdVerifications {
    val parser = this

    XmlParserHelper.expectStartTag(parser, "AdVerifications")

    val verifications = mutableListOf<Verification>()

    // Stepping off the start tag matters because the loop below ends as soon as the current name
    // is AdVerifications, so without it the loop would exit before reading any child.
    var eventType = parser.next()

    // Text events have a null name and never end the loop. For an empty <AdVerifications/>, next()
    // lands on the end tag straight away, so the result holds an empty list.
    while (parser.name != "AdVerifications") {
        if (eventType == XmlPullParser.START_TAG) {
            when (parser.name) {

                "Verification" -> {
                    XmlParserHelper.expectStartTag(parser, "Verification")

                    // One list object is handed to every copy below, so two
                    // <VerificationParameters> bodies "a" and "b" end up as ["a", "b"] in the
                    // final Verification. If none appear, the field stays null rather than an
                    // empty list.
                    val verificationParams = mutableListOf<String>()
                    var verification = Verification(
                        vendor = XmlParserHelper.getAttribute(parser, "vendor"),
                        verificationParameters = null,
                        javaScriptResource = null,
                        executableResource = null,
                        tracking = null,
                    )

                    // Without this step the parser would still be on the Verification start tag,
                    // and the inner loop's name check would end it before any child is read.
                    eventType = parser.next()

                    while (parser.name != "Verification") {
                        if (eventType == XmlPullParser.START_TAG) {
                            when (parser.name) {
                                "VerificationParameters" -> XmlParserHelper.readText(parser)
                                    ?.let {
                                        verificationParams.add(it)
                                        verification = verification.copy(verificationParameters = verificationParams)
                                    }
                                "JavaScriptResource" -> {
                                    // Attributes are read before readText, while the parser still
                                    // sits on the start tag. A later JavaScriptResource replaces
                                    // an earlier one.
                                    val apiFramework =
                                        XmlParserHelper.getAttribute(parser, "apiFramework")
                                    val browserOptional =
                                        XmlParserHelper.getAttribute(parser, "browserOptional")
                                    val uri = XmlParserHelper.readText(parser)
                                    verification = verification.copy(
                                        javaScriptResource = JavaScriptResource(
                                            content = uri,
                                            apiFramework = apiFramework,
                                            browserOptional = browserOptional
                                        )
                                    )
                                }
                                "ExecutableResource" -> {
                                    val apiFramework =
                                        XmlParserHelper.getAttribute(parser, "apiFramework")
                                    val type = XmlParserHelper.getAttribute(parser, "type")
                                    // As with JavaScriptResource, only the last ExecutableResource
                                    // survives, and its constructor takes uri, apiFramework and
                                    // type by position.
                                    val uri = XmlParserHelper.readText(parser)
                                    verification = verification.copy(
                                        executableResource =  ExecutableResource(uri, apiFramework, type)
                                    )
                                }
                                "TrackingEvents" -> {
                                    XmlParserHelper.expectStartTag(parser, "TrackingEvents")
                                    val tracktemplates = mutableListOf<Tracking>()

                                    // Leaving the TrackingEvents start tag keeps the name check
                                    // below from ending this loop at once.
                                    eventType = parser.next()
                                    while (parser.name != "TrackingEvents") {
                                        // Only Tracking start tags add entries. Any other child is
                                        // stepped over event by event rather than skipped, so its
                                        // inner tags are also scanned.
                                        if (eventType == XmlPullParser.START_TAG &&
                                            parser.name == "Tracking"
                                        ) {
                                            val eventTag = XmlParserHelper.getAttribute(parser, "event")
                                            val url = XmlParserHelper.readText(parser)

                                            tracktemplates.add(
                                                Tracking(url, eventTag)
                                            )
                                        }
                                        eventType = parser.next()
                                    }
                                    // A TrackingEvents element with no Tracking children still
                                    // yields a TrackingEvents with an empty list, and a second
                                    // TrackingEvents replaces the first.
                                    verification = verification.copy(
                                        tracking = TrackingEvents(
                                            events = tracktemplates
                                        )
                                    )
                                }
                                else -> XmlParserHelper.skip(parser)
                            }
                        }
                        // This moves on from wherever the handled child left the parser, walking
                        // toward the Verification end tag.
                        eventType = parser.next()
                    }

                    // Verifications keep document order, one per <Verification> element, including
                    // one that has only a vendor.
                    verifications.add(verification)
                }
                else -> XmlParserHelper.skip(parser)
            }
        }
        eventType = parser.next()
    }

    return AdVerifications(verifications)
}
