/*
 * Shows an offer thumbnail at a fixed square size, loaded asynchronously with Coil. It shows a
 * shimmering placeholder while loading, a broken-image icon when the URL is missing or unusable or
 * the load fails, and otherwise the picture. Two flags, isLoading and hasError, are seeded from
 * the URL and its type and then changed only by the painter's success and error callbacks. Every
 * layer in the box reads these flags to decide whether it draws. A loaded, locked offer that is
 * not unlocked gets a dimming overlay with a lock badge.
 */
package com.fenbenix.chevron.feature.common

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import com.chevron.extramile.R
import com.fenbenix.chevron.model.ImageUrlType
import com.fenbenix.chevron.utils.compose.AppTheme
import com.fenbenix.chevron.utils.compose.appendImageResizeParams
import com.fenbenix.chevron.utils.compose.defaultHeight
import com.fenbenix.chevron.utils.compose.filledContainer
import com.fenbenix.chevron.utils.compose.thenIf
import com.valentinilk.shimmer.Shimmer
import com.valentinilk.shimmer.shimmer

@Composable
fun OfferListItemImageView(
    modifier: Modifier = Modifier,
    shimmerInstance: Shimmer,
    imageUrl: String?,
    imageUrlType: ImageUrlType,
    isLocked: Boolean,
    isUnlocked: Boolean
) {
    // Loading starts true only when a URL of a known type is given. This is plain remembered state,
    // while hasError is saveable and survives recreation.
    val isLoading = remember {
        mutableStateOf(imageUrl.isNullOrEmpty().not() && imageUrlType != ImageUrlType.Unknown)
    }
    // Starts as the exact inverse of isLoading, so exactly one flag is set at first. For example,
    // a null URL gives isLoading false and hasError true, and the broken-image icon shows at once
    // with no request made.
    var hasError by rememberSaveable {
        mutableStateOf(imageUrl.isNullOrEmpty() || imageUrlType == ImageUrlType.Unknown)
    }

    // The same size is used for the box, the drawn image and the resize parameters added to
    // non-complete URLs, so the requested image matches the drawn size.
    val outputSize = defaultHeight

    // The modifiers apply in order: fixed size, then shimmer only while loading, then the filled
    // background while loading or after an error. A successful load therefore shows no container
    // colour.
    Box(
        modifier = modifier
            .size(outputSize)
            .thenIf(
                modifier = Modifier.shimmer(shimmerInstance),
                condition = isLoading.value
            )
            .thenIf(
                modifier = Modifier
                    .filledContainer(color = AppTheme.palette.containerBackground),
                condition = isLoading.value || hasError
            ),
        contentAlignment = Alignment.TopStart
    ) {
        // This icon is shown only after loading has ended with an error, never during the shimmer.
        if (isLoading.value.not() && hasError) {
            Icon(
                painter = painterResource(id = R.drawable.ic_broken_image),
                contentDescription = null,
                modifier = Modifier
                    .size(24.dp)
                    .align(Alignment.Center),
                tint = AppTheme.palette.iconTint
            )
        }
        
        // The callbacks below are the only place loading ends, and each one sets both flags
        // together. The placeholder is then replaced by either the picture or the error icon.
        if (imageUrl != null && imageUrlType != ImageUrlType.Unknown) {
            // Complete URLs are used as they are, others get resize parameters for the output size
            val targetUrl = if (imageUrlType == ImageUrlType.Complete) {
                imageUrl
            } else {
                imageUrl.appendImageResizeParams(outputSize)
            }
            Image(
                painter = rememberAsyncImagePainter(
                    model = targetUrl,
                    onSuccess = {
                        hasError = false
                        isLoading.value = false
                    },
                    onError = {
                        hasError = true
                        isLoading.value = false
                    }
                ),
                contentDescription = null,
                modifier = Modifier
                    .size(outputSize)
                    .clip(RoundedCornerShape(8))
            )
        }

        // The lock overlay needs a finished, error-free load, so it never covers the shimmer or
        // the broken-image icon. If isLocked and isUnlocked are both true, the plain image is
        // shown.
        if (isLoading.value.not() && hasError.not() && isLocked && isUnlocked.not()) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(AppTheme.palette.overlay.copy(alpha = 0.7f)),
                contentAlignment = Alignment.Center
            ) {
                // Lock Icon Background (Circle)
                Box(
                    modifier = Modifier
                        .size(40.dp)
                        .background(AppTheme.palette.containerBackground, shape = CircleShape),
                    contentAlignment = Alignment.Center
                ) {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_lock),
                        contentDescription = null,
                        modifier = Modifier.size(24.dp)
                    )
                }
            }
        }
    }
}
