// Stand-in for compose-markdown (dev.jeziellago:compose-markdown, published only on JitPack, not
// on a registry reached here): MarkdownText as the chat screen calls it. The markdown is parsed
// with commonmark and drawn as one styled text: paragraphs and line breaks, bold, italics, inline
// code and links (in linkColor, opened on tap), optionally selectable.
package dev.jeziellago.compose.markdowntext

import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withLink
import androidx.compose.ui.text.withStyle
import org.commonmark.node.Code
import org.commonmark.node.Emphasis
import org.commonmark.node.HardLineBreak
import org.commonmark.node.Link
import org.commonmark.node.Node
import org.commonmark.node.Paragraph
import org.commonmark.node.SoftLineBreak
import org.commonmark.node.StrongEmphasis
import org.commonmark.node.Text as MarkdownTextNode
import org.commonmark.parser.Parser

@Composable
fun MarkdownText(
    markdown: String,
    modifier: Modifier = Modifier,
    linkColor: Color = Color.Unspecified,
    textStyle: TextStyle = TextStyle.Default,
    isTextSelectable: Boolean = false,
    selectionColors: TextSelectionColors = LocalTextSelectionColors.current,
) {
    val text = remember(markdown, linkColor) { markdownToAnnotatedString(markdown, linkColor) }
    if (isTextSelectable) {
        CompositionLocalProvider(LocalTextSelectionColors provides selectionColors) {
            SelectionContainer(modifier) { Text(text, style = textStyle) }
        }
    } else {
        Text(text, modifier, style = textStyle)
    }
}

internal fun markdownToAnnotatedString(markdown: String, linkColor: Color): AnnotatedString {
    val document = Parser.builder().build().parse(markdown)
    val linkStyles = TextLinkStyles(SpanStyle(color = linkColor, textDecoration = TextDecoration.Underline))
    return buildAnnotatedString {
        fun appendChildren(parent: Node) {
            var child = parent.firstChild
            while (child != null) {
                when (child) {
                    is MarkdownTextNode -> append(child.literal)
                    is Code -> withStyle(SpanStyle(fontFamily = FontFamily.Monospace)) { append(child.literal) }
                    is SoftLineBreak, is HardLineBreak -> append('\n')
                    is StrongEmphasis -> withStyle(SpanStyle(fontWeight = FontWeight.Bold)) { appendChildren(child) }
                    is Emphasis -> withStyle(SpanStyle(fontStyle = FontStyle.Italic)) { appendChildren(child) }
                    is Link -> withLink(LinkAnnotation.Url(child.destination, linkStyles)) { appendChildren(child) }
                    is Paragraph -> {
                        if (length > 0) append("\n\n")
                        appendChildren(child)
                    }
                    else -> {
                        if (child.isBlockNode() && length > 0) append("\n\n")
                        appendChildren(child)
                    }
                }
                child = child.next
            }
        }
        appendChildren(document)
    }
}

private fun Node.isBlockNode() = this is org.commonmark.node.Block
