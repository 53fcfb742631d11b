/*
 * Wires ==-delimited highlights into Markwon. The parser gets the extension that builds
 * SyntaxHighlight nodes, the visitor writes each node's children padded by non-breaking spaces,
 * and the span factory then styles that range as inline code.
 */
package dev.jeziellago.compose.markdowntext.plugins.syntaxhighlight

import io.noties.markwon.AbstractMarkwonPlugin
import io.noties.markwon.MarkwonSpansFactory
import io.noties.markwon.MarkwonVisitor
import io.noties.markwon.core.factory.CodeSpanFactory
import org.commonmark.parser.Parser

class SyntaxHighlightPlugin : AbstractMarkwonPlugin() {
    override fun configureSpansFactory(builder: MarkwonSpansFactory.Builder) {
        builder.setFactory(SyntaxHighlight::class.java, CodeSpanFactory())
    }

    override fun configureParser(builder: Parser.Builder) {
        builder.extensions(setOf(SyntaxHighlightExtension.create()))
    }

    override fun configureVisitor(builder: MarkwonVisitor.Builder) {
        builder.on(
            SyntaxHighlight::class.java,
            object : MarkwonVisitor.NodeVisitor<SyntaxHighlight> {
                override fun visit(visitor: MarkwonVisitor, syntaxHighlight: SyntaxHighlight) {
                    // The start offset is taken before the leading space, so the span covers both
                    // padding spaces as well as the child text.
                    val length = visitor.length()
                    visitor.builder().append('\u00a0')
                    visitor.visitChildren(syntaxHighlight)
                    visitor.builder().append('\u00a0')
                    // Applies the factory registered above from the saved start to the current
                    // end. Markwon's optional variant skips nodes with no registered factory.
                    visitor.setSpansForNodeOptional(syntaxHighlight, length)
                }
            },
        )
    }
}
