/*
 * Renders text whose web addresses are underlined and open on tap. The String overload finds and
 * annotates the addresses, then hands the result to the AnnotatedString overload, which
 * LinkifiedAnnotatedText also calls with the other parameters left at their defaults. That
 * overload keeps the latest text layout in remembered state, filled by BasicText's layout
 * callback. A tap gesture uses that layout to turn the tap position into a character offset, and
 * then into the annotation at that offset. A tap before the first layout is ignored.
 */
package com.fenbenix.utils.ui.compose

import android.util.Patterns
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit

@Composable
fun LinkifiedText(
    text: String,
    modifier: Modifier = Modifier,
    color: Color,
    fontSize: TextUnit = TextUnit.Unspecified,
    letterSpacing: TextUnit = TextUnit.Unspecified,
    textAlign: TextAlign? = null,
    lineHeight: TextUnit = TextUnit.Unspecified,
    overflow: TextOverflow = TextOverflow.Clip,
    softWrap: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    minLines: Int = 1,
    onTextLayout: (TextLayoutResult) -> Unit = {},
    style: TextStyle,
    onLinkClick: ((String) -> Unit)? = null,
) {
    // Forwards every parameter in order, so both overloads render and handle taps the same way.
    LinkifiedText(
        text.annotatedStringWithLinks(),
        modifier,
        color,
        fontSize,
        letterSpacing,
        textAlign,
        lineHeight,
        overflow,
        softWrap,
        maxLines,
        minLines,
        onTextLayout,
        style,
        onLinkClick,
    )
}

@Composable
fun LinkifiedText(
    text: AnnotatedString,
    modifier: Modifier = Modifier,
    color: Color,
    fontSize: TextUnit = TextUnit.Unspecified,
    letterSpacing: TextUnit = TextUnit.Unspecified,
    textAlign: TextAlign? = null,
    lineHeight: TextUnit = TextUnit.Unspecified,
    overflow: TextOverflow = TextOverflow.Clip,
    softWrap: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    minLines: Int = 1,
    onTextLayout: (TextLayoutResult) -> Unit = {},
    style: TextStyle,
    onLinkClick: ((String) -> Unit)? = null,
) {
    val uriHandler = LocalUriHandler.current
    // Handles a tap at a text offset: the annotation found there goes to onLinkClick,
    // or is opened through the UriHandler when no click callback is given.
    val linkHandler: (Int) -> Unit = remember(text, onLinkClick, uriHandler) {
        { offset: Int ->
            text.getStringAnnotations(offset, offset).firstOrNull()?.let {
                // invoke returns Unit, which is never null, so openUri runs only when onLinkClick
                // is null. Annotations of any tag count here, not only those tagged URL.
                onLinkClick?.invoke(it.item) ?: uriHandler.openUri(it.item)
            }
        }
    }
    // Stays null until the first layout pass writes it from the BasicText callback.
    val layoutResult = remember { mutableStateOf<TextLayoutResult?>(null) }
    // Keyed on linkHandler so the gesture loop restarts with the current handler whenever the
    // text, the callback or the UriHandler changes.
    val pressIndicator = Modifier.pointerInput(linkHandler) {
        detectTapGestures(
            onTap = { pos ->
                layoutResult.value?.let { layout ->
                    linkHandler.invoke(layout.getOffsetForPosition(pos))
                }
            },
        )
    }
    // An explicit color wins, then the style's color, then black; for example, an unspecified
    // color with a red style gives red.
    val textColor: Color = when {
        color != Color.Unspecified -> color
        style.color != Color.Unspecified -> style.color
        else -> Color.Black
    }
    // The explicit text parameters are merged over style, and the layout callback runs the
    // caller's onTextLayout before storing the result for tap lookup.
    BasicText(
        text,
        modifier.then(pressIndicator),
        style.merge(
            color = textColor,
            fontSize = fontSize,
            lineHeight = lineHeight,
            textAlign = textAlign ?: TextAlign.Unspecified,
            letterSpacing = letterSpacing
        ),
        { onTextLayout(it); layoutResult.value = it },
        overflow,
        softWrap,
        maxLines,
        minLines
    )
}

@Composable
fun LinkifiedAnnotatedText(
    text: AnnotatedString,
    modifier: Modifier = Modifier,
    color: Color,
    style: TextStyle,
    onLinkClick: ((String) -> Unit)? = null,
) = LinkifiedText(text = text, modifier = modifier, color = color, style = style, onLinkClick = onLinkClick)

// Each web address in the text gets a string annotation holding it (read by the tap handler above)
// and an underline.
fun String.annotatedStringWithLinks(): AnnotatedString = buildAnnotatedString {
    val source = this@annotatedStringWithLinks
    append(source)
    val matcher = Patterns.WEB_URL.matcher(source)
    // find resumes after the previous match, so each address is annotated once; for example, in
    // "see example.com now" the range is offsets 4 to 15, end exclusive.
    while (matcher.find()) {
        addStringAnnotation("URL", matcher.group(), matcher.start(), matcher.end())
        addStyle(SpanStyle(textDecoration = TextDecoration.Underline), matcher.start(), matcher.end())
    }
}
