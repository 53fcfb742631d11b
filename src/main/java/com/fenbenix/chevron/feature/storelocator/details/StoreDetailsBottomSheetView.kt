/*
 * Shows a store's details in a bottom sheet that can be partly expanded. The state comes from a
 * StateFlow, and nothing is drawn until that state holds a store. The store is then split into two
 * parts: a header that is always visible, with the address and a navigate button, and a scrollable
 * body with the phone and the feature groups. User actions are not handled here; they are passed
 * out through the interact callback as StoreDetailsInteractions values that carry the store.
 */
package com.fenbenix.chevron.feature.storelocator.details

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.chevron.extramile.R
import com.fenbenix.chevron.model.store.Store
import com.fenbenix.chevron.model.store.StoreFeature
import com.fenbenix.chevron.utils.compose.ButtonPrimary
import com.fenbenix.chevron.utils.compose.AppTheme
import com.fenbenix.chevron.utils.compose.PartiallyExpandedBottomSheetLayout
import com.fenbenix.chevron.utils.compose.PartiallyExpandedBottomSheetLayoutState
import kotlinx.coroutines.flow.StateFlow

/**
 * Draws one feature as a 16dp icon next to its text. The icon is top-aligned so it stays beside
 * the first line when the text wraps, and it has no content description because the text carries
 * the meaning.
 */
@Composable
fun StoreFeatureView(
    @DrawableRes icon: Int,
    iconTint: Color,
    text: String,
    textColor: Color,
) {
    Row(verticalAlignment = Alignment.Top, horizontalArrangement = Arrangement.spacedBy(4.dp)) {
        Icon(
            painter = painterResource(id = icon),
            contentDescription = null,
            modifier = Modifier.size(16.dp),
            tint = iconTint
        )
        Text(
            text = text,
            style = AppTheme.typography.bodyMedium,
            color = textColor
        )
    }
}

@Composable
fun StoreDetailsBottomSheetView(
    modifier: Modifier = Modifier,
    state: PartiallyExpandedBottomSheetLayoutState,
    uiStateFlow: StateFlow<StoreDetailsUiState>,
    interact: (StoreDetailsInteractions) -> Unit,
) {
    // Collection pauses while the lifecycle is below STARTED, and each new emission recomposes the
    // sheet.
    val uiState by uiStateFlow.collectAsStateWithLifecycle()

    // While there is no store, this returns early and emits nothing, so there is no empty sheet.
    // Both slots below receive the non-null store.
    val currentStore = uiState.store ?: return

    // The header only needs the store, but the body also reads flags and feature lists from the
    // whole uiState.
    PartiallyExpandedBottomSheetLayout(
        modifier = modifier,
        state = state,
        header = { AlwaysVisibleContent(currentStore, interact) },
        content = { ContentBottomSheet(uiState, currentStore, interact) }
    )
}

/** The part of the sheet that always shows: where the store is, and the way there. */
@Composable
private fun AlwaysVisibleContent(store: Store, interact: (StoreDetailsInteractions) -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = store.address.addressLine,
            style = AppTheme.typography.headline,
            color = AppTheme.palette.onSurface,
        )
        // Joins the address parts, so city "Austin", state "TX" and zip "78701" become "Austin, TX
        // 78701".
        Text(
            text = "${store.address.city}, ${store.address.state} ${store.address.zip}",
            style = AppTheme.typography.body,
            color = AppTheme.palette.onSurfaceVariant,
        )
        ButtonPrimary(
            modifier = Modifier.fillMaxWidth(),
            textRes = R.string.navigate,
            onClick = { interact(StoreDetailsInteractions.NavigateToStore(store)) },
        )
    }
}

/** The rest of the sheet: the phone, and the store's features in their groups. */
@Composable
private fun ContentBottomSheet(
    uiState: StoreDetailsUiState,
    store: Store,
    interact: (StoreDetailsInteractions) -> Unit,
) {
    Column(
        modifier = Modifier
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 24.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // The button's label is the store's phone string exactly as stored, and tapping it asks
        // the caller to open the dialer.
        if (uiState.hasPhone) {
            ButtonPrimary(
                modifier = Modifier.fillMaxWidth(),
                text = store.phone,
                leadingIcon = R.drawable.ic_phone,
                onClick = { interact(StoreDetailsInteractions.OpenDialer(store)) },
            )
        }
        // Each group is skipped when its list is empty, so no title appears without rows under it.
        // This group's rows come from visiblePaymentsAndRewards rather than the full list.
        if (uiState.paymentsAndRewards.isNotEmpty()) {
            StoreFeaturesGroupView(
                title = stringResource(id = R.string.payment_and_rewards),
                features = uiState.visiblePaymentsAndRewards,
            )
        }
        if (uiState.products.isNotEmpty()) {
            StoreFeaturesGroupView(title = stringResource(id = R.string.products), features = uiState.products)
        }
        if (uiState.amenities.isNotEmpty()) {
            StoreFeaturesGroupView(title = stringResource(id = R.string.amenities), features = uiState.amenities)
        }
    }
}

/**
 * Lays out the title, then the optional content slot, then one row per feature in list order. The
 * slot defaults to nothing, so callers that pass only features get just the title and the rows.
 */
@Composable
fun StoreFeaturesGroupView(
    title: String,
    content: @Composable () -> Unit = {},
    features: List<StoreFeature>,
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = title,
            style = AppTheme.typography.bodySmall,
            color = AppTheme.palette.onSurface,
        )
        content()
        for (feature in features) {
            // Here a feature's icon is a drawable id and its title a string resource id. Features
            // flagged isColorable get an onSurface tint and the rest get onSurfaceVariant, while
            // the text is always onSurface.
            StoreFeatureView(
                icon = feature.icon,
                iconTint = if (feature.isColorable) AppTheme.palette.onSurface else AppTheme.palette.onSurfaceVariant,
                text = stringResource(id = feature.title),
                textColor = AppTheme.palette.onSurface,
            )
        }
    }
}
