package com.fenbenix.chevron.feature.offers.wheel.view

import android.graphics.drawable.BitmapDrawable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import coil.compose.AsyncImagePainter

/**
 * Image painter callback that dispatches on [kind]; the captured objects live in [first]/[second].
 *
 * - kind 0: Success -> clears the loading flag in [first] and the error flag in [second]
 * - kind 1: Error -> clears the loading flag in [first] and sets the error flag in [second]
 * - any other kind: Success -> hands the image url in [second] and the loaded bitmap to the
 *   callback in [first]
 */
internal class WheelImageCallback(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?,
) : (Any?) -> Any? {

    /**
     * Each branch casts first, second and argument to fixed types, so the constructor arguments must
     * match kind or a ClassCastException is thrown.
     */
    override fun invoke(argument: Any?): Any? = when (kind) {
        0 -> {
            @Suppress("UNCHECKED_CAST")
            val isLoading = first as MutableState<Boolean>
            val isError = second as MutableState<Boolean>
            // This cast only checks that the state is Success; any other state throws before
            // either flag changes.
            argument as AsyncImagePainter.State.Success
            isLoading.value = false
            isError.value = false
        }

        1 -> {
            @Suppress("UNCHECKED_CAST")
            val isLoading = first as MutableState<Boolean>
            val isError = second as MutableState<Boolean>
            argument as AsyncImagePainter.State.Error
            isLoading.value = false
            isError.value = true
        }

        else -> {
            @Suppress("UNCHECKED_CAST")
            val loadedImageBitmaps = first as (String, ImageBitmap) -> Unit
            val imageUrl = second as String
            val success = argument as AsyncImagePainter.State.Success
            // Only bitmap-backed results are accepted; any other drawable type throws here.
            val imageResult = (success.result.drawable as BitmapDrawable).bitmap
            loadedImageBitmaps(imageUrl, imageResult.asImageBitmap())
        }
    }
}
