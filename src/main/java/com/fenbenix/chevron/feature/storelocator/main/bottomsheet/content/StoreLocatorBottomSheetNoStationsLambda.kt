package com.fenbenix.chevron.feature.storelocator.main.bottomsheet.content

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.fenbenix.chevron.feature.misc.MiscSwitchSupplier

// Preview row content showing the no-stations state.
private val noStationsLambda: @Composable BoxScope.() -> Unit = {
    StoreLocatorBottomSheetNoStationsView(Modifier, remember { MiscSwitchSupplier(22) })
}
