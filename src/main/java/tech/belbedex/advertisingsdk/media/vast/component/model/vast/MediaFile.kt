/*
 * Holds one media file entry's attributes, each of them nullable, and lets a copy be taken through
 * clone.
 */
package tech.belbedex.advertisingsdk.media.vast.component.model.vast

data class MediaFile(
    val id: String?,
    val delivery: String?,
    val type: String?,
    val bitrate: Long?,
    val minBitrate: Long?,
    val maxnBitrate: Long?,
    val url: String?,
    val width: Int?,
    val height: Int?,
    val scalable: Boolean?,
    val maintainAspectRatio: Boolean?,
    val codec: String?,
    val apiFramework: String?,
    val fileSize: Long?,
    val mediaType: String?
) : Cloneable {
    /**
     * Builds a new instance from every field in declaration order; the values are immutable
     * strings, numbers and booleans, so the copy equals the original.
     */
    public override fun clone(): MediaFile {
        return MediaFile(
            id,
            delivery,
            type,
            bitrate,
            minBitrate,
            maxnBitrate,
            url,
            width,
            height,
            scalable,
            maintainAspectRatio,
            codec,
            apiFramework,
            fileSize,
            mediaType
        )
    }

    companion object
}
