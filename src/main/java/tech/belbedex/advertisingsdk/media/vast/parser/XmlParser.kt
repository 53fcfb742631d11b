package tech.belbedex.advertisingsdk.media.vast.parser

import tech.belbedex.advertisingsdk.media.vast.component.model.vmap.VMAPData

/**
 * Reads a VMAP document (with its VAST ads) and reports the result to a listener.
 */
internal class XmlParser {

    interface ParserListener<T> {
        fun onError(message: String?, throwable: Throwable)
        fun onSuccess(data: T?)
    }

    fun parse(xmlString: String, listener: ParserListener<VMAPData>) {
        val data = try {
            VMAPParser().parse(xmlString)
        } catch (e: Exception) {
            listener.onError(e.message, e)
            return
        }
        listener.onSuccess(data)
    }
}
