/*
 * Wraps optional iframe resource content; clone returns a new instance typed as Any.
 */
package tech.belbedex.advertisingsdk.media.vast.component.model.vast.media

data class IFrameResource(
    val content: String?,
) : Cloneable {
    public override fun clone(): Any {
        return IFrameResource(content = this.content)
    }
}
