package com.fenbenix.chevron.feature.offers.wheel.view

import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImagePainter
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import com.fenbenix.chevron.model.ImageUrlType
import com.fenbenix.chevron.model.offer.wheelGame.WheelGameData
import com.fenbenix.chevron.utils.compose.getSizedImageUrl

val imageSize = 77.dp

@Composable
internal fun rememberWheelState(
    data: WheelGameData,
): GameWheelViewState {

    val coroutineScope = rememberCoroutineScope()
    // A new state is built only when data changes, and the coroutine scope carries over between
    // rebuilds.
    val state = remember(data) {
        GameWheelViewState(
            data = data,
            coroutineScope = coroutineScope,
        )
    }

    LoadWheelGameImages(
        data = data,
        onImageLoadSuccess = state::markImageAsLoaded,
    )

    return state
}

// Loads each distinct section image at the wheel's image size and reports every successful load
@Composable
fun LoadWheelGameImages(
    data: WheelGameData,
    onImageLoadSuccess: (String, AsyncImagePainter.State.Success) -> Unit = { _, _ -> },
) {
    // When the section list changes, the painters below are dropped and recreated for the new
    // sections.
    key(data.sections) {
        if (data.sections.any { !it.imageUrl.isNullOrEmpty() }) {
            val context = LocalContext.current
            // Request size in pixels, so 77.dp at density 2 gives 154 px per side.
            val constraints = with(LocalDensity.current) { imageSize.toPx().toInt() }

            // Sections sharing a URL are requested only once, and a null URL is skipped.
            data.sections.distinctBy { it.imageUrl }.forEach { section ->
                val imageUrl = section.imageUrl ?: return@forEach
                rememberAsyncImagePainter(
                    model = ImageRequest
                        .Builder(context)
                        .data(
                            when (section.imageUrlType) {
                                ImageUrlType.Unknown -> null
                                // The template gets the size in dp (77), not the pixel size used
                                // for the request.
                                ImageUrlType.Template -> imageUrl.getSizedImageUrl(imageSize.value, section.imageExtension)
                                ImageUrlType.Complete -> section.imageUrl
                            }
                        )
                        .size(constraints, constraints)
                        .build(),
                    onSuccess = { success ->
                        onImageLoadSuccess(imageUrl, success)
                    },
                )
            }
        }
    }
}
