/*
 * Stores one closed caption file's type, language and content, and copies it field by field; clone
 * returns Any, so callers must cast the result.
 */
package tech.belbedex.advertisingsdk.media.vast.component.model.vast.media

data class ClosedCaptionFile(
    val type: String?,
    val language: String?,
    val content: String?,
) : Cloneable {
    companion object {
    }

    public override fun clone(): Any {
        return ClosedCaptionFile(
            type = this.type,
            language = this.language,
            content = this.content
        )
    }
}
