/*
 * Hooks into the commonmark parser a delimiter processor that turns text between runs of two or
 * more '=' into SyntaxHighlight nodes. The text-content renderer hook adds nothing.
 */
package dev.jeziellago.compose.markdowntext.plugins.syntaxhighlight

import org.commonmark.parser.Parser
import org.commonmark.renderer.text.TextContentRenderer

class SyntaxHighlightExtension : Parser.ParserExtension, TextContentRenderer.TextContentRendererExtension {

    override fun extend(parserBuilder: Parser.Builder) {
        // A fresh processor is made for each parser builder this extension is applied to.
        parserBuilder.customDelimiterProcessor(SyntaxHighlightDelimiterProcessor())
    }

    override fun extend(rendererBuilder: TextContentRenderer.Builder) {
    }

    companion object {
        fun create(): SyntaxHighlightExtension {
            return SyntaxHighlightExtension()
        }
    }
}
