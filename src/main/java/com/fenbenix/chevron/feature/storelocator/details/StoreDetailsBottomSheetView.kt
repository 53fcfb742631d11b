package com.fenbenix.chevron.feature.storelocator.details

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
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
import com.fenbenix.chevron.model.store.StoreFeature
import com.fenbenix.chevron.utils.compose.AppTheme
import com.fenbenix.chevron.utils.compose.PartiallyExpandedBottomSheetLayout
import com.fenbenix.chevron.utils.compose.PartiallyExpandedBottomSheetLayoutState
import kotlinx.coroutines.flow.StateFlow

@Composable
fun StoreFeatureView(
    @DrawableRes icon: Int,
    iconTint: Color,
    text: String,
    textColor: Color,
) {
    Row(verticalAlignment = Alignment.Top, horizontalArrangement = Arrangement.spacedBy(4.dp)) {
        // The icon has no content description, so screen readers announce only the text next to
        // it.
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
    interact: (Interaction) -> Unit,
) {
    // Collection pauses while the lifecycle is below STARTED, so updates made in the background
    // are not collected until the screen is started again.
    val uiState by uiStateFlow.collectAsStateWithLifecycle()

    // With no store in the state, nothing is emitted, not even the sheet. Reading uiState above
    // means this recomposes once a store arrives.
    val currentStore = uiState.store ?: return

    PartiallyExpandedBottomSheetLayout(
        modifier = modifier,
        state = state,
        alwaysVisibleContent = { AlwaysVisibleContent(currentStore, interact) },
        content = { ContentBottomSheet(uiState, currentStore, interact) }
    )
}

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
        // Caller content sits between the title and the feature rows. It defaults to empty.
        content()
        for (feature in features) {
            // Only colorable features get the onSurface tint, others use onSurfaceVariant. Text is
            // always onSurface.
            StoreFeatureView(
                icon = feature.icon,
                iconTint = if (feature.isColorable) AppTheme.palette.onSurface else AppTheme.palette.onSurfaceVariant,
                text = stringResource(id = feature.title),
                textColor = AppTheme.palette.onSurface,
            )
        }
    }
}
