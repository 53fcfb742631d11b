/*
 * Turns HTML text, given directly or from a string resource with format args, into a Compose
 * AnnotatedString. HtmlCompat parses the HTML into a Spanned, whose plain text is rebuilt with
 * image spans swapped for inline-content ids. Each remaining Android span is then mapped to a
 * SpanStyle, or for links to a style plus a string annotation. The Params variants first replace
 * the "$param_highlight" placeholder with the current highlight color as hex. The resource
 * variants take that color from LocalCoreColors.
 */
package com.fenbenix.utils.ui.compose

import android.graphics.Typeface
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.text.style.SuperscriptSpan
import android.text.style.URLSpan
import android.text.style.UnderlineSpan
import androidx.annotation.StringRes
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.times
import androidx.core.text.HtmlCompat
import kotlin.reflect.jvm.jvmName

// regular compose annotated strings are not able to parse HTML out of the box. This is trying to produce the same result using compose Spans objects from HTML string.
@Composable
fun annotatedStringParams(
    text: String,
    color: Color = LocalCoreColors.current.paramHighlight,
    style: SpanStyle = SpanStyle(color = color),
    fontSize: TextUnit = TextUnit.Unspecified
): AnnotatedString {
    // Cached per color; toHex keeps only the RGB bits, so Color.Blue becomes "#0000FF" whatever
    // its alpha.
    val colorString = remember(color) { color.toHex() }

    // The substitution happens before HTML parsing, so the markup sees a concrete color value.
    return annotatedString(
        text.replace("\$param_highlight", colorString),
        style = style,
        fontSize = fontSize
    )
}

// URL spans are styled with [style] and annotated under [tag]
@Composable
fun annotatedString(
    text: String,
    tag: String = "url",
    style: SpanStyle = SpanStyle(color = LocalCoreColors.current.paramHighlight),
    fontSize: TextUnit = TextUnit.Unspecified
): AnnotatedString {
    // Shadows the String parameter with the parsed Spanned, reparsed only when the input string
    // changes.
    val text = remember(text) { HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_COMPACT) }

    // A new input yields a new Spanned instance, so the key changes with the text as well as with
    // tag, style and fontSize.
    return remember(text, tag, style, fontSize) {
        buildAnnotatedString {
            // Collects spans of every type over the whole text; image spans are used for the text
            // pass, the others for styling.
            val spans = text.getSpans(0, text.length, Any::class.java)
            // The styles applied below reuse offsets from the Spanned, so each image replacement
            // must keep its placeholder's length for them to stay aligned.
            val imageSpans = spans.filterIsInstance<ImageSpan>()
            if (imageSpans.isNotEmpty()) {
                // End of the region already copied; for text "ab" + image at 2..3 + "cd", it goes
                // 0 → 3, then "cd" is copied after the loop.
                var currentStart = 0
                imageSpans.forEach { span ->
                    val start = text.getSpanStart(span)
                    val end = text.getSpanEnd(span)

                    // Append text before the span
                    if (start > currentStart) {
                        // Copies the plain gap since the previous image, without its spans.
                        append(text.subSequence(currentStart, start))
                    }

                    // Append inline content if the span has a non-empty source, else keep the placeholder text
                    span.source?.takeIf { it.isNotEmpty() }?.let { dynamicId ->
                        appendInlineContent(dynamicId)
                    } ?: append(text.subSequence(start, end))

                    // Update current start to the end of this span
                    currentStart = end
                }

                // Append any remaining text after the last span
                if (currentStart < text.length) {
                    // Tail after the last image, e.g. "cd" at 3..5 in the example above.
                    append(text.subSequence(currentStart, text.length))
                }
            } else {
                // toString drops the spans; they are re-added as styles below.
                append(text.toString())
            }
            // Image spans are already handled in the text pass above, so only styling spans go
            // through the mapping.
            val allSpans = spans.filter { it !is ImageSpan }
            allSpans.forEach { span ->
                val start = text.getSpanStart(span)
                val end = text.getSpanEnd(span)
                // Offsets apply directly to the built string because its text matches the Spanned
                // position for position.
                when (span) {
                    is StyleSpan ->
                        when (span.style) {
                            // Other StyleSpan values match no branch and add nothing.
                            Typeface.BOLD -> addStyle(
                                style = SpanStyle(fontWeight = FontWeight.Bold),
                                start = start,
                                end = end
                            )

                            Typeface.ITALIC -> addStyle(
                                style = SpanStyle(fontStyle = FontStyle.Italic),
                                start = start,
                                end = end
                            )

                            Typeface.BOLD_ITALIC ->
                                addStyle(
                                    style = SpanStyle(fontWeight = FontWeight.Bold, fontStyle = FontStyle.Italic),
                                    start = start,
                                    end = end
                                )
                        }

                    is StrikethroughSpan ->
                        addStyle(
                            style = SpanStyle(textDecoration = TextDecoration.LineThrough),
                            start = start,
                            end = end
                        )

                    is UnderlineSpan ->
                        addStyle(
                            style = SpanStyle(textDecoration = TextDecoration.Underline),
                            start = start,
                            end = end
                        )

                    is ForegroundColorSpan ->
                        addStyle(
                            style = SpanStyle(color = Color(span.foregroundColor)),
                            start = start,
                            end = end
                        )

                    is RelativeSizeSpan -> {
                        // Relative sizes need a base size; with Unspecified they are dropped.
                        // Example: 1.25 × 16.sp gives 20.sp.
                        if (fontSize != TextUnit.Unspecified) {
                            val scaledSize = span.sizeChange * fontSize
                            addStyle(
                                style = SpanStyle(fontSize = scaledSize),
                                start = start,
                                end = end
                            )
                        }
                    }

                    is URLSpan -> {
                        // Links take the caller's style. The url is stored under tag, so click
                        // handling can look it up by tag at the tapped offset.
                        addStyle(style = style, start = start, end = end)
                        addStringAnnotation(tag = tag, annotation = span.url, start = start, end = end)
                    }

                    is SuperscriptSpan -> {
                        // Raises the text by 0.2 of its size and shrinks it to 0.8em, so 20sp text
                        // is drawn at 16sp.
                        addStyle(style = SpanStyle(baselineShift = BaselineShift(0.2f), fontSize = .8.em), start = start, end = end)
                    }

                    // Other span types are not styled
                    else -> span::class.jvmName
                }
            }
        }
    }
}

/**
 * Resolves the resource with its format args and parses it with the default "url" tag and no base
 * size, so relative-size spans are ignored.
 */
@Composable
fun annotatedStringRes(
    @StringRes id: Int,
    vararg formatArgs: Any
): AnnotatedString = annotatedString(
    text = stringResource(id = id, *formatArgs),
    style = SpanStyle(color = LocalCoreColors.current.paramHighlight)
)

/**
 * Like annotatedStringRes, but also substitutes the highlight placeholder and passes fontSize, so
 * relative sizes apply.
 */
@Composable
fun annotatedStringResParams(
    @StringRes id: Int,
    formatArgs: Array<out Any>,
    fontSize: TextUnit = TextUnit.Unspecified
): AnnotatedString {
    // Read once so the placeholder hex and the link style use the same theme color.
    val color = LocalCoreColors.current.paramHighlight
    return annotatedStringParams(
        text = stringResource(id = id, *formatArgs),
        color = color,
        style = SpanStyle(color = color),
        fontSize = fontSize
    )
}

/**
 * Same result as annotatedStringRes.
 */
@Composable
fun annotatedStringResource(
    @StringRes id: Int,
    vararg formatArgs: Any
): AnnotatedString = annotatedStringRes(id, *formatArgs)
