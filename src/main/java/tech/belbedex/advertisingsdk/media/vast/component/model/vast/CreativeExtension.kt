/*
 * Holds one creative extension's raw content and type; clone() returns an equal new instance typed
 * as Any.
 */
package tech.belbedex.advertisingsdk.media.vast.component.model.vast

data class CreativeExtension(
    val content: String?,
    val type: String?
) : Cloneable {

    public override fun clone(): Any {
        return CreativeExtension(content, type)
    }

    companion object
}
