/*
 * Holds a VAST creative's media entries in four lists; clone() gives a copy with new lists for the
 * first two.
 */
package tech.belbedex.advertisingsdk.media.vast.component.model.vast.media

import tech.belbedex.advertisingsdk.media.vast.component.model.vast.MediaFile

data class MediaFiles(
    val mediaFiles: MutableList<MediaFile>, // Represents MediaFile elements
    val mezzanines: MutableList<Mezzanine>,
    val interactiveCreativeFiles: List<Any>,  // Represents InteractiveCreativeFile elements
    val closedCaptionFiles: List<Any>         // Represents ClosedCaptionFile elements
) : Cloneable {
    public override fun clone(): MediaFiles {
        // Mezzanines are rebuilt from their nine fields rather than through Mezzanine.clone(),
        // which returns Any; the last two lists stay shared with the original.
        return MediaFiles(
            mediaFiles.map { it.clone() }.toMutableList(), // Deep copy
            mezzanines.map { Mezzanine(it.id, it.delivery, it.type, it.width, it.height, it.codec, it.fileSize, it.mediaType, it.url) }.toMutableList(), // Deep copy
            interactiveCreativeFiles,  // Shallow copy
            closedCaptionFiles        // Shallow copy
        )
    }

    companion object
}
