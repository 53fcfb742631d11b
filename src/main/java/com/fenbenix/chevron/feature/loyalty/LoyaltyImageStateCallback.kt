/*
 * Updates three Compose state flags when an async image finishes loading. Both outcomes clear the
 * loading flag and mark the image as loaded, and only the failure branch turns the placeholder on.
 */
package com.fenbenix.chevron.feature.loyalty

import androidx.compose.runtime.MutableState
import coil.compose.AsyncImagePainter

// mode 0 handles a successful image load, any other value a failed one.
class LoyaltyImageStateCallback(
  private val isLoading: MutableState<Boolean>,
  private val showPlaceholder: MutableState<Boolean>,
  private val hasLoaded: MutableState<Boolean>,
  private val mode: Int
) : Function1<Any, Unit> {

  override fun invoke(imageState: Any) {
    when (mode) {
      0 -> {
        // The cast is not checked against mode, so a state of the other kind throws
        // ClassCastException.
        imageState as AsyncImagePainter.State.Success
        isLoading.value = false
        showPlaceholder.value = false
        hasLoaded.value = true
      }
      else -> {
        imageState as AsyncImagePainter.State.Error
        isLoading.value = false
        showPlaceholder.value = true
        hasLoaded.value = true
      }
    }
  }
}
