package com.fenbenix.chevron.feature.home.main.content.offers

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.fenbenix.chevron.model.offer.Offer

/** Days left to use an activated offer; nothing shows while the offer has no end. */
@Composable
fun HomeOfferActivatedDaysLeftView(offer: Offer) {
    offer.daysLeft?.let { days ->
        HomeOfferSweepstakeItemDaysLeftView(days = days, modifier = Modifier.padding(top = 6.dp))
    }
}
