/*
 * Keeps nullable survey content and type; clone returns an equal copy typed as Any.
 */
package tech.belbedex.advertisingsdk.media.vast.component.model.vast

data class Survey(
    val content: String?,
    val type: String?
) : Cloneable{
    public override fun clone(): Any {
        return Survey(content,type)
    }

    companion object
}
