/*
 * Reads a VAST Creatives element from an XmlPullParser into a list of Creative objects, one per
 * Creative child, in document order. parseCreatives walks the stream with nested loops, one per
 * container element, and each loop advances with next() until parser.name equals that container's
 * own name. The loops act only on START_TAG events, except the Icons loop, which also acts on
 * END_TAG, and pass unlisted children to skip(). Each Creative collects UniversalAdId and
 * CreativeExtension entries. From a Linear child it gets a LinearAdMedia built from duration, skip
 * offset, ad parameters, tracking events, media files, video clicks and icons. Parsing starts with
 * expectStartTag("Creatives"), so the parser is expected to sit on that start tag when called.
 */
package tech.belbedex.advertisingsdk.media.vast.parser.expressions.inline

import org.xmlpull.v1.XmlPullParser
import tech.belbedex.advertisingsdk.media.vast.component.model.common.Tracking
import tech.belbedex.advertisingsdk.media.vast.component.model.vast.ClickEvent
import tech.belbedex.advertisingsdk.media.vast.component.model.vast.Creative
import tech.belbedex.advertisingsdk.media.vast.component.model.vast.CreativeExtension
import tech.belbedex.advertisingsdk.media.vast.component.model.vast.MediaFile
import tech.belbedex.advertisingsdk.media.vast.component.model.vast.UniversalAdId
import tech.belbedex.advertisingsdk.media.vast.component.model.vast.VideoClicks
import tech.belbedex.advertisingsdk.media.vast.component.model.vast.media.AdParameters
import tech.belbedex.advertisingsdk.media.vast.component.model.vast.media.ClosedCaptionFile
import tech.belbedex.advertisingsdk.media.vast.component.model.vast.media.HtmlResource
import tech.belbedex.advertisingsdk.media.vast.component.model.vast.media.IFrameResource
import tech.belbedex.advertisingsdk.media.vast.component.model.vast.media.Icon
import tech.belbedex.advertisingsdk.media.vast.component.model.vast.media.IconClickFallbackImage
import tech.belbedex.advertisingsdk.media.vast.component.model.vast.media.IconClickTracking
import tech.belbedex.advertisingsdk.media.vast.component.model.vast.media.IconClicks
import tech.belbedex.advertisingsdk.media.vast.component.model.vast.media.InteractiveCreativeFile
import tech.belbedex.advertisingsdk.media.vast.component.model.vast.media.LinearAdMedia
import tech.belbedex.advertisingsdk.media.vast.component.model.vast.media.MediaFiles
import tech.belbedex.advertisingsdk.media.vast.component.model.vast.media.Mezzanine
import tech.belbedex.advertisingsdk.media.vast.component.model.vast.media.StaticResource
import tech.belbedex.advertisingsdk.media.vast.helper.Utils
import tech.belbedex.advertisingsdk.media.vast.parser.helper.XmlParserHelper.expectEndTag
import tech.belbedex.advertisingsdk.media.vast.parser.helper.XmlParserHelper.expectStartTag
import tech.belbedex.advertisingsdk.media.vast.parser.helper.XmlParserHelper.getAttribute
import tech.belbedex.advertisingsdk.media.vast.parser.helper.XmlParserHelper.getBooleanAttribute
import tech.belbedex.advertisingsdk.media.vast.parser.helper.XmlParserHelper.getIntAttribute
import tech.belbedex.advertisingsdk.media.vast.parser.helper.XmlParserHelper.getLongAttribute
import tech.belbedex.advertisingsdk.media.vast.parser.helper.XmlParserHelper.readText
import tech.belbedex.advertisingsdk.media.vast.parser.helper.XmlParserHelper.skip

/**
 * Returns the creatives in the order their Creative elements appear; a Creatives element without
 * Creative children gives an empty list. One parser object is advanced throughout, so on return it
 * rests where expectEndTag("Creatives") was applied and the caller continues from there. Elements
 * other than Creative at this level go to skip() and add nothing to the result.
 */
fun parseCreatives(parser: XmlPullParser): ArrayList<Creative> {
    // Declared once for the whole function but reset to null at the start of every Creative, so a
    // LinearAdMedia built for one creative is never handed to the constructor of the next; it gets
    // a value only when a Linear child is parsed.
    var linearAdMedia: LinearAdMedia?
    parser.expectStartTag("Creatives")
    // nextTag() moves from the Creatives start tag to the first child start tag or to the closing
    // tag, passing over whitespace; under the XmlPullParser contract it throws
    // XmlPullParserException if non-whitespace text or another kind of event comes first.
    parser.nextTag()
    val creatives = ArrayList<Creative>()
    // event is kept equal to parser.eventType at the top of each pass: it is read here after
    // nextTag() and afterwards reassigned from parser.next(), which returns the type of the event
    // it advances to.
    var event = parser.eventType
    // The loop ends when the current event's name is Creatives, which, once the opening tag has
    // been left, means its closing tag. TEXT events have a null name under XmlPullParser, so text
    // and whitespace keep the loop going.
    while ((parser.name != "Creatives")) {
        // Only START_TAG events are acted on; END_TAG events of children, text and whitespace fall
        // through to the next() call at the bottom of the loop.
        when (event) {
            XmlPullParser.START_TAG ->
                when (parser.name) {
                    "Creative" -> {
                        // The Creative's attributes are read right away because XmlPullParser
                        // gives access to attributes only while positioned on the start tag; after
                        // nextTag() below they would no longer be available.
                        parser.expectStartTag("Creative")
                        // Reset so the constructor below receives null; the LinearAdMedia, if
                        // there is one, is attached later with copy().
                        linearAdMedia = null
                        // Both lists start empty and are filled by the UniversalAdId and
                        // CreativeExtensions branches of the loop below.
                        val universalAdIds = ArrayList<UniversalAdId>()
                        val creativeExtensions = ArrayList<CreativeExtension>()
                        // A var because a Linear child replaces it with a copy carrying the
                        // LinearAdMedia; without a Linear child the Creative is added with the
                        // null value set above. The constructor arguments are positional, so their
                        // order has to follow Creative's parameters.
                        var creative = Creative(
                            parser.getAttribute("id"),
                            parser.getAttribute("sequence"),
                            parser.getAttribute("adId"),
                            parser.getAttribute("apiFramework"),
                            universalAdIds,
                            creativeExtensions,
                            linearAdMedia
                        )
                        // Steps into the Creative's content; the inner loop then runs until an
                        // event named Creative, normally its closing tag, is reached, and eventSub
                        // tracks the event type in the same way event does for the outer loop.
                        parser.nextTag()
                        var eventSub = parser.eventType
                        // Runs over every event inside this Creative; each start tag of a listed
                        // child is handled by name and every other child start tag is handed to
                        // skip().
                        while (parser.name != "Creative") {
                            when (eventSub) {
                                XmlPullParser.START_TAG ->
                                    when (parser.name) {
                                        "UniversalAdId" -> {
                                            // idRegistry is taken from the start tag before
                                            // readText() moves past it; each UniversalAdId element
                                            // adds one entry, so several registries for the same
                                            // creative are all kept, in document order.
                                            val idRegistry = parser.getAttribute("idRegistry")
                                            val id = parser.readText()
                                            universalAdIds.add(
                                                UniversalAdId(
                                                    content = id,
                                                    idRegistry = idRegistry
                                                )
                                            )
                                        }
                                        "CreativeExtensions" -> {
                                            // Extensions are gathered into a local list and
                                            // appended once the block ends, so a creative with
                                            // more than one CreativeExtensions element keeps the
                                            // entries of all of them, in order.
                                            parser.expectStartTag("CreativeExtensions")
                                            val exts = ArrayList<CreativeExtension>()
                                            parser.nextTag()
                                            var eventSubSub = parser.eventType
                                            // Same walk as the enclosing loops: it stops on the
                                            // event named CreativeExtensions, acts only on start
                                            // tags, and passes anything other than
                                            // CreativeExtension to skip().
                                            while (parser.name != "CreativeExtensions") {
                                                when (eventSubSub) {
                                                    XmlPullParser.START_TAG ->
                                                        when (parser.name) {
                                                            "CreativeExtension" -> {
                                                                // The type attribute must be read before readText()
                                                                // moves off the start tag; the element text becomes
                                                                // the extension's content, paired with that type.
                                                                val type = parser.getAttribute("type")
                                                                val text = parser.readText()
                                                                exts.add(CreativeExtension(text, type))
                                                            }
                                                            else -> parser.skip()
                                                        }
                                                }
                                                // Advances one event; text and end tags of the
                                                // extensions are passed over here because only
                                                // START_TAG is matched above.
                                                eventSubSub = parser.next()
                                            }
                                            creativeExtensions.addAll(exts)
                                        }
                                        "Linear" -> {
                                            // Everything for the Linear block is kept in locals
                                            // and combined into one LinearAdMedia after the loop,
                                            // so child elements may come in any order; a Duration
                                            // placed after MediaFiles, for example, is still used
                                            // when the skip offset is computed.
                                            parser.expectStartTag("Linear")
                                            var clicks: VideoClicks? = null
                                            var mediaFiles: MediaFiles? = null
                                            var adParameters: AdParameters? = null
                                            // Read from the Linear start tag before nextTag()
                                            // leaves it; it stays a raw string here and is
                                            // converted into a number only after the loop, once
                                            // duration is known.
                                            val skipoffset = parser.getAttribute("skipoffset")
                                            var durationText: String? = null
                                            // durationText keeps the raw Duration text for
                                            // LinearAdMedia; duration stays 0.0 when no Duration
                                            // element is present, which also makes any percentage
                                            // skip offset come out as 0.0.
                                            var duration = 0.0
                                            // tracks keeps every Tracking read, in document order,
                                            // across all TrackingEvents blocks of this Linear;
                                            // trackingEvents holds the same URLs grouped by event
                                            // and is refreshed from tracks each time a block ends.
                                            val tracks = ArrayList<Tracking>()
                                            val trackingEvents = mutableMapOf<Tracking.TrackingEvent, MutableCollection<String>?>()
                                            val icons = ArrayList<Icon>()
                                            parser.nextTag()
                                            var eventSubSubSub = parser.eventType
                                            // Handles the children of Linear by name; children not
                                            // listed in the when below are passed to skip().
                                            while (parser.name != "Linear") {
                                                when (eventSubSubSub) {
                                                    XmlPullParser.START_TAG ->
                                                        when (parser.name) {
                                                            "Duration" -> {
                                                                // Duration is converted by Utils.parseDuration as
                                                                // soon as it is read; if several Duration elements
                                                                // appear, the last one sets both durationText and
                                                                // duration.
                                                                durationText = parser.readText()
                                                                duration = Utils.parseDuration(durationText)
                                                            }
                                                            "AdParameters" -> {
                                                                // The xmlEncoded flag comes from the start tag and
                                                                // has to be read before readText(); the text is
                                                                // stored as read, with the flag alongside it. A
                                                                // second AdParameters element replaces the first.
                                                                val encoded =
                                                                    parser.getBooleanAttribute("xmlEncoded")
                                                                val text = parser.readText()
                                                                adParameters = AdParameters(text, encoded)
                                                            }
                                                            "TrackingEvents" -> {
                                                                // Collects this block's Tracking elements into a
                                                                // local list and appends them to tracks only after
                                                                // the loop has reached the TrackingEvents closing
                                                                // event.
                                                                parser.expectStartTag("TrackingEvents")
                                                                parser.nextTag()
                                                                val trackings = ArrayList<Tracking>()
                                                                var eventSubSubSubSub = parser.eventType
                                                                while (parser.name != "TrackingEvents") {
                                                                    when (eventSubSubSubSub) {
                                                                        XmlPullParser.START_TAG ->
                                                                            when (parser.name) {
                                                                                "Tracking" -> {
                                                                                    // event and offset are attributes of the start tag
                                                                                    // and are read before readText() takes the element
                                                                                    // text passed as url. Entries are kept even when
                                                                                    // event is missing or not matched; they are filtered
                                                                                    // only when grouping below.
                                                                                    val eventText =
                                                                                        parser.getAttribute("event")
                                                                                    val offsetText =
                                                                                        parser.getAttribute("offset")
                                                                                    val urlText = parser.readText()
                                                                                    trackings.add(
                                                                                        Tracking(
                                                                                            url = urlText,
                                                                                            event = eventText,
                                                                                            offsetText
                                                                                        )
                                                                                    )
                                                                                }
                                                                                else -> parser.skip()
                                                                            }
                                                                    }
                                                                    // Advances to the next event inside TrackingEvents.
                                                                    eventSubSubSubSub = parser.next()
                                                                }
                                                                // The block is closed with
                                                                // expectEndTag("TrackingEvents") before its entries
                                                                // are committed, so entries reach tracks only when
                                                                // that call returns.
                                                                parser.expectEndTag("TrackingEvents")
                                                                tracks.addAll(trackings)
                                                                // URLs grouped by known event type, over all tracks read so far
                                                                val entries = LinkedHashMap<Tracking.TrackingEvent, MutableCollection<String>?>()
                                                                // A track is passed over when its event is null,
                                                                // when TrackingEvent.fromValue gives null for that
                                                                // name, or when its url is null; the rest are
                                                                // grouped by event in first-seen order. For example
                                                                // start→a, start→b, a name fromValue does not match
                                                                // →c, and complete with no URL produce {start=[a,
                                                                // b]}.
                                                                for (track in tracks) {
                                                                    val eventName = track.event ?: continue
                                                                    val trackingEvent =
                                                                        Tracking.TrackingEvent.fromValue(eventName) ?: continue
                                                                    val url = track.url ?: continue
                                                                    // Fetching the existing list or a fresh ArrayList
                                                                    // and writing it back means each event maps to one
                                                                    // list holding all of its URLs, duplicates included.
                                                                    val urls = entries[trackingEvent] ?: ArrayList()
                                                                    urls.add(url)
                                                                    entries[trackingEvent] = urls
                                                                }
                                                                // putAll overwrites every key present in entries;
                                                                // since entries is rebuilt from all of tracks, a
                                                                // second TrackingEvents block yields the full
                                                                // grouping without adding earlier URLs twice.
                                                                trackingEvents.putAll(entries)
                                                            }
                                                            "MediaFiles" -> {
                                                                // MediaFiles is built at once around four empty
                                                                // lists that the branches below fill; mediaFiles
                                                                // stays null only when the Linear has no MediaFiles
                                                                // child, and a second MediaFiles child replaces the
                                                                // first with a new object.
                                                                parser.expectStartTag("MediaFiles")
                                                                parser.nextTag()

                                                                val mediaFileDatas = ArrayList<MediaFile>()
                                                                val mezzanines = ArrayList<Mezzanine>()
                                                                val interactiveCreativeFiles = ArrayList<InteractiveCreativeFile>()
                                                                val closedCaptions = ArrayList<ClosedCaptionFile>()
                                                                mediaFiles =
                                                                    MediaFiles(
                                                                        mediaFileDatas,
                                                                        mezzanines,
                                                                        interactiveCreativeFiles,
                                                                        closedCaptions
                                                                    )
                                                                // Walks the children of MediaFiles until an event
                                                                // named MediaFiles; unlisted children are skipped.
                                                                var eventSubSubSubSub = parser.eventType
                                                                while (parser.name != "MediaFiles") {
                                                                    when (eventSubSubSubSub) {
                                                                        XmlPullParser.START_TAG ->
                                                                            when (parser.name) {
                                                                                "MediaFile" -> {
                                                                                    // All attributes are collected from the start tag
                                                                                    // first, since readText() afterwards moves the
                                                                                    // parser past it. Numeric ones go through
                                                                                    // getLongAttribute or getIntAttribute and boolean
                                                                                    // ones through getBooleanAttribute; the element text
                                                                                    // is read last as value.
                                                                                    val id =
                                                                                        parser.getAttribute("id")
                                                                                    val deliveryText =
                                                                                        parser.getAttribute("delivery")
                                                                                    val dataType =
                                                                                        parser.getAttribute("type")
                                                                                    val bitrateText =
                                                                                        parser.getLongAttribute("bitrate")
                                                                                    val minimumBitrateText =
                                                                                        parser.getLongAttribute("minBitrate")
                                                                                    val maximumBitrateText =
                                                                                        parser.getLongAttribute("maxBitrate")
                                                                                    val widthText =
                                                                                        parser.getIntAttribute("width")
                                                                                    val heightText =
                                                                                        parser.getIntAttribute("height")
                                                                                    val scalable =
                                                                                        parser.getBooleanAttribute("scalable")
                                                                                    val maintainAspectRatio =
                                                                                        parser.getBooleanAttribute("maintainAspectRatio")
                                                                                    val codec =
                                                                                        parser.getAttribute("codec")
                                                                                    val apiFramework =
                                                                                        parser.getAttribute("apiFramework")
                                                                                    val fileSize =
                                                                                        parser.getLongAttribute("fileSize")
                                                                                    val mediaType =
                                                                                        parser.getAttribute("mediaType")
                                                                                    val value =
                                                                                        parser.readText()
                                                                                    // MediaFile takes its arguments by position, so this
                                                                                    // order must match its parameter list; value is
                                                                                    // passed seventh, between maximumBitrateText and
                                                                                    // widthText, not in the order the attributes were
                                                                                    // read.
                                                                                    mediaFileDatas.add(
                                                                                        MediaFile(
                                                                                            id,
                                                                                            deliveryText,
                                                                                            dataType,
                                                                                            bitrateText,
                                                                                            minimumBitrateText,
                                                                                            maximumBitrateText,
                                                                                            value,
                                                                                            widthText,
                                                                                            heightText,
                                                                                            scalable,
                                                                                            maintainAspectRatio,
                                                                                            codec,
                                                                                            apiFramework,
                                                                                            fileSize,
                                                                                            mediaType
                                                                                        )
                                                                                    )
                                                                                }
                                                                                "Mezzanine" -> {
                                                                                    // Mezzanine attributes are read from the start tag
                                                                                    // before readText(), as for MediaFile; width and
                                                                                    // height go through getIntAttribute and fileSize
                                                                                    // through getLongAttribute.
                                                                                    val id =
                                                                                        parser.getAttribute("id")
                                                                                    val deliveryText =
                                                                                        parser.getAttribute("delivery")
                                                                                    val width =
                                                                                        parser.getIntAttribute("width")
                                                                                    val height =
                                                                                        parser.getIntAttribute("height")
                                                                                    val type =
                                                                                        parser.getAttribute("type")
                                                                                    val codec =
                                                                                        parser.getAttribute("codec")
                                                                                    val fileSize =
                                                                                        parser.getLongAttribute("fileSize")
                                                                                    val mediaType =
                                                                                        parser.getAttribute("mediaType")
                                                                                    val value =
                                                                                        parser.readText()
                                                                                    // Positional arguments again: value is passed last
                                                                                    // here, unlike MediaFile, so the order must follow
                                                                                    // Mezzanine's own parameters.
                                                                                    mezzanines.add(
                                                                                        Mezzanine(
                                                                                            id,
                                                                                            deliveryText,
                                                                                            type,
                                                                                            width,
                                                                                            height,
                                                                                            codec,
                                                                                            fileSize,
                                                                                            mediaType,
                                                                                            value
                                                                                        )
                                                                                    )
                                                                                }
                                                                                "InteractiveCreativeFile" -> {
                                                                                    // The type, apiFramework and variableDuration
                                                                                    // attributes are read from this start tag before
                                                                                    // readText() takes the element text.
                                                                                    parser.expectStartTag("InteractiveCreativeFile")
                                                                                    val type =
                                                                                        parser.getAttribute("type")
                                                                                    val apiFramework =
                                                                                        parser.getAttribute("apiFramework")
                                                                                    val variableDuration =
                                                                                        parser.getBooleanAttribute("variableDuration")
                                                                                    val value =
                                                                                        parser.readText()
                                                                                    // Here value comes first and type and apiFramework
                                                                                    // last; the positional order follows
                                                                                    // InteractiveCreativeFile's constructor, not the
                                                                                    // order the values were read.
                                                                                    interactiveCreativeFiles.add(
                                                                                        InteractiveCreativeFile(
                                                                                            value,
                                                                                            variableDuration,
                                                                                            type,
                                                                                            apiFramework
                                                                                        )
                                                                                    )
                                                                                }
                                                                                "ClosedCaptionFiles" -> {
                                                                                    // ClosedCaptionFiles is a container, so it gets its
                                                                                    // own nested loop; files are collected locally and
                                                                                    // appended to closedCaptions after the loop, so
                                                                                    // entries from every such container are kept.
                                                                                    parser.expectStartTag("ClosedCaptionFiles")
                                                                                    parser.nextTag()
                                                                                    val files = ArrayList<ClosedCaptionFile>()
                                                                                    var eventSubSubSubSubSub = parser.eventType
                                                                                    while (parser.name != "ClosedCaptionFiles") {
                                                                                        when (eventSubSubSubSubSub) {
                                                                                            XmlPullParser.START_TAG ->
                                                                                                when (parser.name) {
                                                                                                    "ClosedCaptionFile" -> {
                                                                                                        // type and language are taken from the
                                                                                                        // ClosedCaptionFile start tag before readText()
                                                                                                        // moves past it; the element text becomes value.
                                                                                                        val type =
                                                                                                            parser.getAttribute("type")
                                                                                                        val language =
                                                                                                            parser.getAttribute("language")
                                                                                                        val value =
                                                                                                            parser.readText()
                                                                                                        files.add(
                                                                                                            ClosedCaptionFile(
                                                                                                                type,
                                                                                                                language,
                                                                                                                value
                                                                                                            )
                                                                                                        )
                                                                                                    }
                                                                                                    else -> parser.skip()
                                                                                                }
                                                                                        }
                                                                                        // Advances within ClosedCaptionFiles; the loop stops
                                                                                        // on the event named ClosedCaptionFiles.
                                                                                        eventSubSubSubSubSub = parser.next()
                                                                                    }
                                                                                    closedCaptions.addAll(files)
                                                                                }
                                                                                else -> parser.skip()
                                                                            }
                                                                    }
                                                                    // Advances within MediaFiles; text and end tags of
                                                                    // the files are passed over because only START_TAG
                                                                    // is matched.
                                                                    eventSubSubSubSub = parser.next()
                                                                }
                                                                parser.expectEndTag("MediaFiles")
                                                            }
                                                            "VideoClicks" -> {
                                                                // Unlike the other containers, every child start tag
                                                                // here is kept, whatever its name: there is no
                                                                // skip() branch, so each child is read as text and
                                                                // turned into a ClickEvent.
                                                                parser.expectStartTag("VideoClicks")
                                                                parser.nextTag()
                                                                // Keys are element names, each mapping to the clicks
                                                                // with that name in document order; for example
                                                                // ClickThrough, ClickTracking, ClickTracking give
                                                                // one key with one entry and one key with two
                                                                // entries.
                                                                val mutableMap = mutableMapOf<String, MutableList<ClickEvent>>()
                                                                var eventSubSubSubSub = parser.eventType
                                                                while (parser.name != "VideoClicks") {
                                                                    when (eventSubSubSubSub) {
                                                                        XmlPullParser.START_TAG -> {
                                                                            // The id attribute is read before readText(); the
                                                                            // map key below comes from parser.name as it stands
                                                                            // after readText() returns.
                                                                            val text = parser.getAttribute("id")
                                                                            val value = parser.readText()
                                                                            val videoClick = ClickEvent(text, value)
                                                                            // Fetching the list or a new one and storing it back
                                                                            // appends to existing entries, so repeated elements
                                                                            // are grouped under one key instead of replacing
                                                                            // each other.
                                                                            val list = mutableMap[parser.name]
                                                                                ?: ArrayList()
                                                                            list.add(videoClick)
                                                                            mutableMap[parser.name] = list
                                                                        }
                                                                    }
                                                                    eventSubSubSubSub = parser.next()
                                                                }
                                                                parser.expectEndTag("VideoClicks")
                                                                // clicks stays null when the Linear has no
                                                                // VideoClicks; a second VideoClicks element replaces
                                                                // the first.
                                                                clicks = VideoClicks(mutableMap)
                                                            }
                                                            "Icons" -> {
                                                                // Icons are assembled step by step: an Icon start
                                                                // tag creates lastIcon from its attributes, the
                                                                // resource and tracking children that follow replace
                                                                // it with updated copies, and the Icon end tag
                                                                // appends it to iconList. Icon's children are
                                                                // handled at this loop's level, not in a loop of
                                                                // their own.
                                                                parser.expectStartTag("Icons")
                                                                val iconList = ArrayList<Icon>()
                                                                parser.nextTag()
                                                                var eventSubSubSubSub = parser.eventType
                                                                // lastIcon is not cleared after an icon is appended;
                                                                // the next Icon start tag overwrites it.
                                                                var lastIcon: Icon? = null

                                                                while (parser.name != "Icons") {
                                                                    when (eventSubSubSubSub) {
                                                                        // This loop, unlike the others in the function, also
                                                                        // acts on END_TAG, which is what completes each
                                                                        // icon.
                                                                        XmlPullParser.START_TAG -> {
                                                                            when (parser.name) {
                                                                                "Icon" -> {
                                                                                    // Every Icon attribute is kept as the string read,
                                                                                    // none converted to a number here; all must be read
                                                                                    // while the parser is on the Icon start tag.
                                                                                    val program = parser.getAttribute("program")
                                                                                    val width    = parser.getAttribute("width")
                                                                                    val height   = parser.getAttribute("height")
                                                                                    val xPos     = parser.getAttribute("xPosition")
                                                                                    val yPos     = parser.getAttribute("yPosition")
                                                                                    val duration = parser.getAttribute("duration")
                                                                                    val offset   = parser.getAttribute("offset")
                                                                                    val api      = parser.getAttribute("apiFramework")
                                                                                    val pxRatio  = parser.getAttribute("pxratio")
                                                                                    val hover    = parser.getAttribute("hoverText")

                                                                                    // Resource, tracking and click fields start null and
                                                                                    // are filled by the sibling branches below, each
                                                                                    // producing a new copy.
                                                                                    lastIcon = Icon(
                                                                                        program     = program,
                                                                                        width       = width,
                                                                                        height      = height,
                                                                                        xPosition   = xPos,
                                                                                        yPosition   = yPos,
                                                                                        duration    = duration,
                                                                                        offset      = offset,
                                                                                        apiFramework= api,
                                                                                        pxratio     = pxRatio,
                                                                                        hoverText   = hover,
                                                                                        staticResource = null,
                                                                                        iFrameResource = null,
                                                                                        htmlResource = null,
                                                                                        iconViewTracking = null,
                                                                                        iconClicks = null
                                                                                    )
                                                                                }

                                                                                "HTMLResource" -> {
                                                                                    // When lastIcon is null the ?. call skips copy() and
                                                                                    // its argument as well, so readText() is not called
                                                                                    // and the element's contents are stepped over by
                                                                                    // this loop's own next() calls.
                                                                                    lastIcon = lastIcon?.copy(
                                                                                        htmlResource = HtmlResource(parser.readText())
                                                                                    )
                                                                                }

                                                                                "StaticResource" -> {
                                                                                    // creativeType is written before content, and Kotlin
                                                                                    // evaluates arguments in that order, so the
                                                                                    // attribute is read while still on the
                                                                                    // StaticResource start tag, ahead of readText().
                                                                                    lastIcon = lastIcon?.copy(
                                                                                        staticResource = StaticResource(
                                                                                            creativeType = parser.getAttribute("creativeType"),
                                                                                            content      = parser.readText()
                                                                                        )
                                                                                    )
                                                                                }

                                                                                "IFrameResource" -> {
                                                                                    // A later IFrameResource for the same icon replaces
                                                                                    // an earlier one, as repeated HTMLResource and
                                                                                    // StaticResource elements do for their fields.
                                                                                    lastIcon = lastIcon?.copy(
                                                                                        iFrameResource = IFrameResource(parser.readText())
                                                                                    )
                                                                                }

                                                                                "IconViewTracking" -> {
                                                                                    // Unlike the resource branches, readText() runs even
                                                                                    // when lastIcon is null; the URL is then discarded
                                                                                    // because copy() is not applied.
                                                                                    val trackingUrl = parser.readText()
                                                                                    // Existing URLs are copied into a new mutable list
                                                                                    // and the new one appended, so each IconViewTracking
                                                                                    // element adds one entry; a null text adds nothing
                                                                                    // but still turns a null iconViewTracking into an
                                                                                    // empty list.
                                                                                    val updated = lastIcon?.iconViewTracking?.toMutableList() ?: mutableListOf()
                                                                                    if (trackingUrl != null) updated.add(trackingUrl)
                                                                                    lastIcon = lastIcon?.copy(iconViewTracking = updated)
                                                                                }

                                                                                "IconClicks" -> {
                                                                                    // IconClicks is parsed only when an Icon has already
                                                                                    // been seen; otherwise this branch does nothing and
                                                                                    // its children reach the enclosing when, where names
                                                                                    // it does not list go to skip().
                                                                                    lastIcon?.let {
                                                                                        parser.expectStartTag("IconClicks")
                                                                                        parser.nextTag()

                                                                                        var clickThrough: String? = null
                                                                                        val clickTrackings = mutableListOf<IconClickTracking>()
                                                                                        val fallbackImages = mutableListOf<IconClickFallbackImage>()
                                                                                        // evt2 follows the same pattern as event: loop until
                                                                                        // an event named IconClicks and act only on start
                                                                                        // tags.
                                                                                        var evt2 = parser.eventType

                                                                                        while (parser.name != "IconClicks") {
                                                                                            when (evt2) {
                                                                                                XmlPullParser.START_TAG -> {
                                                                                                    when (parser.name) {
                                                                                                        "IconClickThrough" -> {
                                                                                                            // Only one click-through is kept; a later
                                                                                                            // IconClickThrough replaces an earlier one.
                                                                                                            clickThrough = parser.readText()
                                                                                                        }
                                                                                                        "IconClickTracking" -> {
                                                                                                            // id is the first named argument and is therefore
                                                                                                            // read from the start tag before readText() runs in
                                                                                                            // the same call.
                                                                                                            clickTrackings.add(
                                                                                                                IconClickTracking(
                                                                                                                    id = parser.getAttribute("id"),
                                                                                                                    content = parser.readText()
                                                                                                                )
                                                                                                            )
                                                                                                        }
                                                                                                        "IconClickFallbackImages" -> {
                                                                                                            // Each IconClickFallbackImage is parsed by a further
                                                                                                            // nested loop into a local list, which is appended
                                                                                                            // to fallbackImages after IconClickFallbackImages
                                                                                                            // has been walked.
                                                                                                            parser.expectStartTag("IconClickFallbackImages")
                                                                                                            parser.nextTag()
                                                                                                            val list = mutableListOf<IconClickFallbackImage>()
                                                                                                            var evt3 = parser.eventType

                                                                                                            while (parser.name != "IconClickFallbackImages") {
                                                                                                                when (evt3) {
                                                                                                                    XmlPullParser.START_TAG -> {
                                                                                                                        when (parser.name) {
                                                                                                                            "IconClickFallbackImage" -> {
                                                                                                                                // width and height are read before nextTag() moves
                                                                                                                                // into the element's children, because they are
                                                                                                                                // attributes of this start tag.
                                                                                                                                parser.expectStartTag("IconClickFallbackImage")
                                                                                                                                val w  = parser.getAttribute("width")
                                                                                                                                val h  = parser.getAttribute("height")
                                                                                                                                parser.nextTag()

                                                                                                                                // alt and img stay null when their elements are
                                                                                                                                // missing; a repeated AltText or StaticResource
                                                                                                                                // replaces the earlier value.
                                                                                                                                var alt: String? = null
                                                                                                                                var img: StaticResource? = null
                                                                                                                                var evt4 = parser.eventType

                                                                                                                                while (parser.name != "IconClickFallbackImage") {
                                                                                                                                    when (evt4) {
                                                                                                                                        XmlPullParser.START_TAG -> {
                                                                                                                                            when (parser.name) {
                                                                                                                                                "AltText" ->
                                                                                                                                                    alt = parser.readText()
                                                                                                                                                "StaticResource" -> {
                                                                                                                                                    // creativeType is read before readText() through
                                                                                                                                                    // argument order, and expectEndTag("StaticResource")
                                                                                                                                                    // is then applied at the position readText() left.
                                                                                                                                                    parser.expectStartTag("StaticResource")
                                                                                                                                                    img = StaticResource(
                                                                                                                                                        creativeType = parser.getAttribute("creativeType"),
                                                                                                                                                        content      = parser.readText()
                                                                                                                                                    )
                                                                                                                                                    parser.expectEndTag("StaticResource")
                                                                                                                                                }
                                                                                                                                                else -> parser.skip()
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                    // Advances within one IconClickFallbackImage until
                                                                                                                                    // the event named IconClickFallbackImage.
                                                                                                                                    evt4 = parser.next()
                                                                                                                                }

                                                                                                                                // One fallback image is added for each
                                                                                                                                // IconClickFallbackImage element, even when both alt
                                                                                                                                // and img are null.
                                                                                                                                list.add(
                                                                                                                                    IconClickFallbackImage(
                                                                                                                                        width       = w,
                                                                                                                                        height      = h,
                                                                                                                                        altText     = alt,
                                                                                                                                        staticResource = img
                                                                                                                                    )
                                                                                                                                )
                                                                                                                            }
                                                                                                                            else -> parser.skip()
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                                // Advances within IconClickFallbackImages.
                                                                                                                evt3 = parser.next()
                                                                                                            }

                                                                                                            fallbackImages.addAll(list)
                                                                                                        }
                                                                                                        else -> parser.skip()
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                            // Advances within IconClicks.
                                                                                            evt2 = parser.next()
                                                                                        }

                                                                                        // The copy is taken from it, the icon captured when
                                                                                        // IconClicks began, which is still lastIcon because
                                                                                        // nothing inside this block reassigns it. A repeated
                                                                                        // IconClicks replaces the earlier IconClicks object.
                                                                                        lastIcon = it.copy(
                                                                                            iconClicks = IconClicks(
                                                                                                iconClickThrough    = clickThrough,
                                                                                                iconClickTracking   = clickTrackings,
                                                                                                iconClickFallbackImages = fallbackImages
                                                                                            )
                                                                                        )
                                                                                    }
                                                                                }

                                                                                else -> parser.skip()
                                                                            }
                                                                        }
                                                                        // Icons are appended only here, on an Icon end tag,
                                                                        // and only when lastIcon is non-null; attributes and
                                                                        // children gathered for the icon before this point
                                                                        // are all included.
                                                                        XmlPullParser.END_TAG -> {
                                                                            // an icon is complete once its closing tag is reached
                                                                            if (parser.name == "Icon") lastIcon?.let { iconList.add(it) }
                                                                        }
                                                                    }
                                                                    // Advances within Icons; END_TAG events have already
                                                                    // been handled by the branch above before this
                                                                    // next() moves on.
                                                                    eventSubSubSubSub = parser.next()
                                                                }

                                                                // Icons from every Icons block of this Linear
                                                                // accumulate in icons.
                                                                icons.addAll(iconList)
                                                            }


                                                            else -> parser.skip()
                                                        }
                                                }
                                                // Advances within Linear.
                                                eventSubSubSub = parser.next()
                                            }
                                            parser.expectEndTag("Linear")
                                            linearAdMedia = LinearAdMedia(
                                                durationText, adParameters, duration,
                                                skipoffset,
                                                skipoffset?.takeIf { it.contains("%") }
                                                    ?.replace("%", "")?.toDouble()?.times(duration)?.div(100) ?: if (skipoffset == null) 0.0 else Utils.parseDuration(
                                                    skipoffset
                                                ), clicks,
                                                mediaFiles, tracks, trackingEvents, icons
                                            )
                                            // Attaches the media to the Creative by copy; if a
                                            // Creative holds more than one Linear, the last one
                                            // read is what remains.
                                            creative = creative.copy(
                                                linearAdMedia = linearAdMedia
                                            )
                                        }
                                        else -> parser.skip()
                                    }
                            }
                            // Advances within the Creative.
                            eventSub = parser.next()
                        }
                        // The creative is appended once its loop has ended, with whatever lists
                        // and LinearAdMedia were gathered.
                        creatives.add(creative)
                    }
                    else -> parser.skip()
                }
        }
        // Advances within Creatives.
        event = parser.next()
    }
    // Closing check for Creatives; the loop above exits only on an event named Creatives.
    parser.expectEndTag("Creatives")
    return creatives
}
