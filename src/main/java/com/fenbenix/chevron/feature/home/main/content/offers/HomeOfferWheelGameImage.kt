package com.fenbenix.chevron.feature.home.main.content.offers

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import coil.compose.AsyncImage
import com.fenbenix.chevron.model.offer.Offer

/** The wheel game's image; onSuccessImageLoad runs once it is loaded. */
@Composable
fun HomeOfferWheelGameImage(offer: Offer, onSuccessImageLoad: () -> Unit) {
    AsyncImage(
        model = offer.imageUrl,
        contentDescription = null,
        modifier = Modifier.fillMaxSize(),
        contentScale = ContentScale.Fit,
        onSuccess = { onSuccessImageLoad() },
    )
}
