/*
 * Draws the photo attachment strip of a contact form with Jetpack Compose. It is a horizontally
 * scrolling row with one thumbnail per attached photo, an add button while fewer than four are
 * attached, and a title and subtitle hint when none are. Thumbnails load from their Uri through
 * Coil. No state changes here: each tap goes through interact, which runs a lambda against
 * ContactOptionCallbacks, and the caller supplies the new attachments list.
 */
package com.fenbenix.chevron.feature.home.account.help.contact.form

import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import com.chevron.extramile.R
import com.fenbenix.chevron.utils.compose.AppTheme

@Composable
fun AttachmentView(uri: Uri, onClick: () -> Unit, onRemove: () -> Unit) {
    // The box is 68 dp but the thumbnail is 60 dp and pinned to the left. The 24 dp delete badge
    // pinned top right spans x 44 to 68, so it overlaps the image's corner by 16 dp and sticks out
    // by 8 dp.
    Box(Modifier.size(68.dp)) {
        Image(
            painter = rememberAsyncImagePainter(uri),
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.CenterStart)
                .size(60.dp)
                .clip(RoundedCornerShape(8.dp))
                .clickable(onClick = onClick),
            contentScale = ContentScale.Crop
        )
        // Background comes before padding, so the surface-coloured circle fills the whole 24 dp
        // tap target while the glyph is inset to 16 dp.
        Icon(
            painter = painterResource(R.drawable.ic_delete),
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.TopEnd)
                .size(24.dp)
                .clip(CircleShape)
                .clickable(onClick = onRemove)
                .background(AppTheme.palette.surface)
                .padding(4.dp),
            tint = AppTheme.palette.primary
        )
    }
}

@Composable
fun AddAttachmentView(onClick: () -> Unit) {
    // The 48 dp tile minus 12 dp padding on each side leaves a 24 dp glyph on the surfaceVariant
    // background.
    Icon(
        painter = painterResource(R.drawable.ic_plus_small),
        contentDescription = null,
        modifier = Modifier
            .size(48.dp)
            .clip(RoundedCornerShape(8.dp))
            .clickable(onClick = onClick)
            .background(AppTheme.palette.surfaceVariant)
            .padding(12.dp),
        tint = AppTheme.palette.primary
    )
}

@Composable
fun ContactUsAttachmentsView(
    modifier: Modifier = Modifier,
    attachments: List<ContactUsState.Photo>,
    interact: (ContactOptionCallbacks.() -> Unit) -> Unit
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .horizontalScroll(rememberScrollState())
            .padding(24.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Each lambda captures its own photo, so the callbacks receive the exact Photo that was
        // tapped.
        attachments.forEach { photo ->
            AttachmentView(
                photo.uri,
                onClick = { interact { onPhotoClick(photo) } },
                onRemove = { interact { onRemovePhotoClick(photo) } }
            )
        }
        // At most four photos can be attached.
        if (attachments.size < 4) {
            // The strict less-than check shows the button for zero to three photos, so it
            // disappears as soon as a fourth is added.
            AddAttachmentView(onClick = { interact { onAddPhotoClick() } })
        }

        // With no photos, the hint sits beside the add button in the same row, vertically centred
        // with it.
        if (attachments.isEmpty()) {
            InformationView()
        }
    }
}

@Composable
fun InformationView() {
    Column(verticalArrangement = Arrangement.spacedBy(2.dp)) {
        Text(
            text = stringResource(R.string.contact_us_add_photo_title),
            color = AppTheme.palette.primary,
            style = AppTheme.typography.titleMedium,
        )
        Text(
            text = stringResource(R.string.contact_us_add_photo_subtitle),
            color = AppTheme.palette.textSecondary,
            style = AppTheme.typography.bodyMedium,
        )
    }
}
