package com.fenbenix.chevron.feature.preview.image

// Interactions users can have on the image preview screen
sealed class ImagePreviewInteraction {
    /**
     * Closes the preview without returning a result.
     */
    data object Back : ImagePreviewInteraction()
    /**
     * Closes the preview and reports the deletion to the caller.
     */
    data object Delete : ImagePreviewInteraction()
}
