/*
 * Holds nine nullable attributes of a mezzanine media file; clone() copies them into a new
 * instance.
 */
package tech.belbedex.advertisingsdk.media.vast.component.model.vast.media

data class Mezzanine(
    val id: String?,
    val delivery: String?,
    val type: String?,
    val width: Int?,
    val height: Int?,
    val codec: String?,
    val fileSize: Long?,
    val mediaType: String?,
    val url: String?
) : Cloneable {
    /**
     * Typed as Any, so callers need a cast.
     */
    public override fun clone(): Any {
        return Mezzanine(id, delivery, type, width, height, codec, fileSize, mediaType, url)
    }

    companion object
}
