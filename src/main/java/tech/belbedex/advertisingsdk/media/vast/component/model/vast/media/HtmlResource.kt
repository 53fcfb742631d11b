/*
 * Wraps optional HTML resource content; clone returns a new instance typed as Any.
 */
package tech.belbedex.advertisingsdk.media.vast.component.model.vast.media

data class HtmlResource(
    val content: String?
) : Cloneable {
    public override fun clone(): Any {
        return HtmlResource(content = this.content)
    }
}
