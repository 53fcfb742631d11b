/*
 * Keeps nullable tracking content and event; clone returns an equal copy typed as Any.
 */
package tech.belbedex.advertisingsdk.media.vast.component.model.vast

data class Tracking(
    val content: String?,
    val event: String?
) : Cloneable {
    public override fun clone(): Any {
        return Tracking(content, event)
    }

    companion object
}
