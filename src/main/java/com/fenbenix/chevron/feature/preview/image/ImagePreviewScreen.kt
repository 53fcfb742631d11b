/*
 * Draws the preview screen: a top bar with a back button, a centred title and a close icon, and
 * the image below it. The screen holds no state of its own. Each button only sends an
 * ImagePreviewInteraction to interact, and the caller decides what Back and Delete do. Coil loads
 * the image asynchronously from model.
 */
package com.fenbenix.chevron.feature.preview.image

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import com.chevron.extramile.R
import com.fenbenix.chevron.utils.compose.AppTheme
import com.fenbenix.chevron.utils.compose.ButtonBack

/**
 * model is untyped and goes straight to Coil, so the activity passes its Parcelable URI, or null,
 * without converting it. systemBarsPadding on the outer Column keeps the bar clear of the system
 * bars, which the activity draws under because it enables edge-to-edge. Because the title has
 * weight 1, it takes all the width the two buttons leave, so its text is centred between them.
 */
@Composable
fun ImagePreviewScreen(
    model: Any?,
    interact: (ImagePreviewInteraction)  -> Unit
){
    // Column holding the app bar and the preview
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .systemBarsPadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // Top app bar with back button and remove
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(end = 12.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Back button
            ButtonBack(
                onClick = { interact(ImagePreviewInteraction.Back) }
            )
            // Title text
            Text(
                text = stringResource(id = R.string.image_preview),
                modifier = Modifier
                    .weight(1f),
                color = AppTheme.palette.text,
                textAlign = TextAlign.Center,
                style = AppTheme.typography.text
            )
            // Action to remove image
            IconButton(
                onClick = { interact(ImagePreviewInteraction.Delete)  },
                colors = IconButtonDefaults.iconButtonColors(
                    contentColor = AppTheme.palette.text
                ),
                content = {
                    Icon(imageVector = Icons.Filled.Close, contentDescription = null)
                }
            )
        }

        // Because the image comes after the bar, fillMaxSize can only take the height the Column
        // has left. ContentScale.Fit then scales the whole image to fit inside that space and
        // keeps its aspect ratio.
        Image(
            painter = rememberAsyncImagePainter(model),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Fit
        )
    }
}
