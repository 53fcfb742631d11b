/*
 * Wraps XmlPullParser calls for asserting the current tag, skipping a subtree, reading an
 * element's text and reading attributes, each offered as a static method and as an extension.
 */
package tech.belbedex.advertisingsdk.media.vast.parser.helper

import java.io.IOException
import org.xmlpull.v1.XmlPullParser

object XmlParserHelper {
  @JvmStatic
  fun expectStartTag(parser: XmlPullParser, tag: String) {
    // A null namespace is not checked, and a mismatch makes require throw XmlPullParserException.
    parser.require(XmlPullParser.START_TAG, null, tag)
  }

  @JvmStatic
  fun expectEndTag(parser: XmlPullParser, tag: String) {
    parser.require(XmlPullParser.END_TAG, null, tag)
  }

  @JvmStatic
  fun skip(parser: XmlPullParser) {
    if (parser.eventType != XmlPullParser.START_TAG) {
      throw IOException("${parser.eventType} not of type start tag")
    }

    // Counts open elements from the start tag; for <a><b/></a> depth goes 1, 2, 1, 0 and the loop
    // stops with the parser on </a>.
    var depth = 1
    while (depth != 0) {
      when (parser.next()) {
        XmlPullParser.START_TAG -> {
          depth++
        }
        XmlPullParser.END_TAG -> {
          depth--
        }
      }
    }
  }

  @JvmStatic
  fun readText(parser: XmlPullParser): String? {
    var value: String? = null
    // With text, nextTag then moves to the end tag; for an empty element next() already lands on
    // the end tag and null is returned, so the caller sits on the end tag either way.
    val state = parser.next()
    if (state == XmlPullParser.TEXT) {
      value = parser.text?.trim() ?: ""
      parser.nextTag()
    }
    return value
  }

  @JvmStatic
  fun getAttribute(parser: XmlPullParser, attributeName: String): String? {
    return parser.getAttributeValue(null, attributeName)
  }

  @JvmStatic
  fun getIntAttribute(parser: XmlPullParser, attributeName: String): Int? {
    // An absent attribute gives null, but a non-numeric value makes toInt throw
    // NumberFormatException.
    return getAttribute(parser, attributeName)?.toInt()
  }

  @JvmStatic
  fun getLongAttribute(parser: XmlPullParser, attributeName: String): Long? {
    return getAttribute(parser, attributeName)?.toLong()
  }

  @JvmStatic
  fun getBooleanAttribute(parser: XmlPullParser, attributeName: String): Boolean? {
    // Only "true" in any letter case gives true, so "1" reads as false here.
    return getAttribute(parser, attributeName)?.toBoolean()
  }

  // The same helpers in extension form, as the parsers call them.
  @JvmName("expectStartTagExt") fun XmlPullParser.expectStartTag(tag: String) = expectStartTag(this, tag)
  @JvmName("expectEndTagExt") fun XmlPullParser.expectEndTag(tag: String) = expectEndTag(this, tag)
  @JvmName("skipExt") fun XmlPullParser.skip() = skip(this)
  @JvmName("readTextExt") fun XmlPullParser.readText(): String? = readText(this)
  @JvmName("getAttributeExt") fun XmlPullParser.getAttribute(attributeName: String): String? = getAttribute(this, attributeName)
  @JvmName("getIntAttributeExt") fun XmlPullParser.getIntAttribute(attributeName: String): Int? = getIntAttribute(this, attributeName)
  @JvmName("getLongAttributeExt") fun XmlPullParser.getLongAttribute(attributeName: String): Long? = getLongAttribute(this, attributeName)
  @JvmName("getBooleanAttributeExt") fun XmlPullParser.getBooleanAttribute(attributeName: String): Boolean? = getBooleanAttribute(this, attributeName)
}
