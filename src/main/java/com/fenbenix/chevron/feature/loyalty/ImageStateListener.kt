/*
 * Maps an image loader callback onto three Compose state flags, so composables reading those
 * states recompose when the callback fires.
 */
package com.fenbenix.chevron.feature.loyalty

import androidx.compose.runtime.MutableState
import coil.compose.AsyncImagePainter

// Branch 0 handles a successful image load, any other value a failed one.
class ImageStateListener(
    val state: MutableState<Boolean>,
    val showFallback: MutableState<Boolean>,
    val imageReady: MutableState<Boolean>,
    val branch: Int
) : Function1<AsyncImagePainter.State, Unit> {
    override fun invoke(loaderState: AsyncImagePainter.State) {
        // The outcome comes from branch, fixed at construction, not from loaderState; both paths
        // clear state and set imageReady, so only showFallback differs.
        when (branch) {
            0 -> {
                state.value = false
                showFallback.value = false
                imageReady.value = true
            }
            else -> {
                state.value = false
                showFallback.value = true
                imageReady.value = true
            }
        }
    }
}
