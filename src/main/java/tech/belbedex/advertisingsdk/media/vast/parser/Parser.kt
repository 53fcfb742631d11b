package tech.belbedex.advertisingsdk.media.vast.parser

/**
 * Reads one kind of document from its XML text.
 */
interface Parser<T> {
    fun parse(xmlString: String): T
}
