/*
 * Shows stores in a padded, spaced lazy list and tells the bottom sheet state whether the user is
 * scrolling while the last store is visible. A snapshot flow reads the list's layout and scroll
 * flags and passes each emitted change to updateVisibility.
 */
package com.fenbenix.chevron.feature.storelocator.main.content.search.stores

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.fenbenix.chevron.model.store.Store
import com.fenbenix.chevron.utils.compose.PartiallyExpandedBottomSheetLayoutState

@Composable
fun StoreLocatorSearchStoresView(
	modifier: Modifier,
	sheetState: PartiallyExpandedBottomSheetLayoutState,
	stores: List<Store>,
	onClick: (Store) -> Unit
) {
	// The list and the snapshot flow share this state, so the effect reads the same scroll
	// position the list shows.
	val lazyListState = rememberLazyListState()

	LazyColumn(
		modifier = modifier,
		state = lazyListState,
		contentPadding = PaddingValues(horizontal = 24.dp),
		verticalArrangement = Arrangement.spacedBy(16.dp)
	) {
		// Keys must be unique store ids; a duplicate id makes the lazy list throw.
		items(stores, key = { store -> store.id }) { store ->
			StoreLocatorSearchStoreItemView(store, onClick)
		}
	}

	// With a Unit key the effect starts once and is not restarted when stores change; snapshotFlow
	// still picks up new layout info.
	LaunchedEffect(key1 = Unit) {
		/**
		 * Если lastVisibleItem самый нижний, то bottomsheet развернут на fullyExpand
		 */
		snapshotFlow {
			val layoutInfo = lazyListState.layoutInfo
			// With an empty list this is null and totalItemsCount is 0, so null == -1 gives false.
			// With 10 stores, a last visible index of 9 gives true.
			val lastVisibleItem = layoutInfo.visibleItemsInfo.lastOrNull()
			(lastVisibleItem?.index == layoutInfo.totalItemsCount - 1) to lazyListState.isScrollInProgress
		}
			.collect { (isLastElementVisible, isScrollInProgress) ->
				sheetState.updateVisibility(isLastElementVisible && isScrollInProgress)
			}
	}
}
