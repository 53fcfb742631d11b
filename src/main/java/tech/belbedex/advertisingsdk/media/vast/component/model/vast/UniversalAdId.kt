/*
 * Keeps nullable ad identifier content and its registry; clone returns an equal copy typed as Any,
 * so callers must cast it.
 */
package tech.belbedex.advertisingsdk.media.vast.component.model.vast

data class UniversalAdId(
    val content: String?,
    val idRegistry: String?
) : Cloneable {
    public override fun clone(): Any {
        return UniversalAdId(
            content,
            idRegistry
        )
    }

    companion object
}
