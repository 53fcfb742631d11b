package com.fenbenix.chevron.feature.storelocator.main.bottomsheet.content

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.fenbenix.chevron.feature.misc.MiscSwitchSupplier

// Preview row content showing the location-not-recognized state.
private val locationNotRecognizedLambda: @Composable BoxScope.() -> Unit = {
    StoreLocatorBottomSheetLocationNotRecognizedView(Modifier, remember { MiscSwitchSupplier(21) })
}
