package dev.jeziellago.compose.markdowntext.plugins.syntaxhighlight

import org.commonmark.internal.Delimiter
import org.commonmark.node.Text
import org.commonmark.parser.delimiter.DelimiterProcessor

class SyntaxHighlightDelimiterProcessor : DelimiterProcessor {

    override fun getOpeningCharacter(): Char = '='

    override fun getClosingCharacter(): Char = '='

    override fun getMinLength(): Int = 2

    /**
     * Uses exactly two '=' from each run when both sides have at least two, so "===x===" leaves
     * one '=' as text on each side. Returning 0 means the runs do not pair.
     */
    override fun getDelimiterUse(opener: Delimiter, closer: Delimiter): Int {
        return if (opener.length >= 2 && closer.length >= 2) {
            2
        } else {
            0
        }
    }

    override fun process(opener: Text, closer: Text, delimiterUse: Int) {
        // Create our custom node
        val syntaxHighlight = SyntaxHighlight()

        // Move all nodes between opening and closing delimiters into our node
        var tmp = opener.next
        while (tmp != null && tmp != closer) {
            // Read the next sibling before appendChild, which unlinks tmp from its current
            // siblings.
            val next = tmp.next
            syntaxHighlight.appendChild(tmp)
            tmp = next
        }

        // Insert our node right after the opener
        opener.insertAfter(syntaxHighlight)
    }
}
