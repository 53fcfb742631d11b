/*
 * Stores VAST ad parameter content with a nullable XML-encoded flag, and copies itself field by
 * field.
 */
package tech.belbedex.advertisingsdk.media.vast.component.model.vast.media

data class AdParameters(
    val content: String?,
    val xmlEncoded: Boolean?
) : Cloneable {
    companion object {
    }

    public override fun clone(): Any {
        return AdParameters(
            content = this.content,
            xmlEncoded = this.xmlEncoded
        )
    }
}
