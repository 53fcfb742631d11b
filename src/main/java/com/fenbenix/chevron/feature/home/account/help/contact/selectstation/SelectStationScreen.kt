/*
 * Renders a station-picking screen with a header, a search field and three sections (nearest
 * stores, search suggestions, found stores), and shows one of them according to the `state` field
 * of globalStateFlow. Every user action goes out through the single interact callback as a
 * SelectStationInteractions value. The screen keeps no state of its own beyond remembered lambdas,
 * so nothing changes on screen until whatever handles interact updates the flows. A progress
 * overlay is drawn over everything while inProgressFlow holds true.
 */
package com.fenbenix.chevron.feature.home.account.help.contact.selectstation

import android.location.Address
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.ui.res.painterResource
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.chevron.extramile.R
import com.fenbenix.chevron.utils.compose.AppTheme
import com.fenbenix.chevron.utils.compose.ButtonBack
import com.fenbenix.chevron.utils.compose.ProgressOverlay
import com.fenbenix.chevron.utils.compose.WhiteStatusBar
import com.fenbenix.chevron.utils.compose.textFieldColors
import com.fenbenix.chevron.model.store.Store
import kotlinx.coroutines.flow.StateFlow

/**
 * Each list arrives in its own flow, separate from the section state. Each list is read only
 * inside the section that shows it, while the section choice and the search text come from
 * globalStateFlow.
 */
@Composable
fun SelectStationScreen(
    inProgressFlow: StateFlow<Boolean>,
    globalStateFlow: StateFlow<SelectStationState>,
    nearestStoresStateFlow: StateFlow<List<Store>>,
    searchStateFlow: StateFlow<SelectStationSearchState>,
    foundStoresStateFlow: StateFlow<List<Store>>,
    interact: (SelectStationInteractions) -> Unit
)
{
    WhiteStatusBar()
    // systemBarsPadding and imePadding keep the content clear of the system bars and the on-screen
    // keyboard, so search results stay above the keyboard while typing.
    Column( modifier = Modifier
        .fillMaxSize()
        .systemBarsPadding()
        .imePadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start )
    {
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically)
        {
            // remember keyed on interact keeps the same lambda across recompositions, so
            // ButtonBack gets a new onClick only when interact itself changes.
            val onButtonBackClick = remember(interact) {
                { interact(SelectStationInteractions.Back) }
            }
            ButtonBack(
                onClick = onButtonBackClick )
            // fillMaxWidth takes the row width left after ButtonBack. The 64.dp end padding is
            // removed from that width before the text is centred.
            Text(
                text = stringResource(id = R.string.select_the_station),
                modifier = Modifier
                    .padding(end = 64.dp)
                    .fillMaxWidth(),
                color = AppTheme.palette.titleText,
                textAlign = TextAlign.Center,
                style = AppTheme.typography.title )
        }
        // Reading uiState.value below ties the search text, the clear icon and all three section
        // visibilities to this one state. Any change to it recomposes them together.
        val uiState = globalStateFlow.collectAsStateWithLifecycle()
        // Each keystroke is wrapped in SearchQueryChanged. Keying remember on interact gives the
        // text field a stable callback.
        val onSearchFieldValueChange = remember(interact) {
            { value : String ->
                interact(
                    SelectStationInteractions.SearchQueryChanged(
                        searchQuery = value ))
            }
        }
        // The field shows searchQuery from the state flow, so typed text appears only after
        // SearchQueryChanged is handled and that state is updated.
        OutlinedTextField(
            value = uiState.value.searchQuery,
            onValueChange = onSearchFieldValueChange,
            modifier = Modifier
                .padding(
                    start = 24.dp,
                    top = 8.dp,
                    end = 24.dp )
                .fillMaxWidth(),
            readOnly = false,
            label = { Text(stringResource(R.string.search_by_zip_or_city)) },
            trailingIcon = {
                if (uiState.value.hasSearchQuery) {
                    // The clear button exists only while hasSearchQuery is true. Emptying
                    // searchQuery is left to the handler of ClearSearchQueryClicked.
                    IconButton(onClick = { interact(SelectStationInteractions.ClearSearchQueryClicked) }) {
                        Icon(painterResource(R.drawable.ic_close), contentDescription = null)
                    }
                }
            },
            shape = RoundedCornerShape(
                size = 8.dp ),
            colors = textFieldColors() )
        // All three sections compare the same state to different values, so at most one is the
        // visible target at a time. During a fade, one section can still be leaving while the next
        // enters.
        AnimatedVisibility(
            visible = uiState.value.state ==
                SelectStationState.State.NearestStores,
            enter = fadeIn(),
            exit = fadeOut(),
            // The flow is collected inside the content, so it is observed only while the
            // nearest-stores section is shown or fading out.
            content = nearestStoresContent(nearestStoresStateFlow, interact) )
        AnimatedVisibility(
            visible = uiState.value.state ==
                SelectStationState.State.Search,
            enter = fadeIn(),
            exit = fadeOut() )
        {
            // The suggestion list is collected here, inside the search section, not at screen
            // level.
            val typedItems = searchStateFlow.collectAsStateWithLifecycle()
            // The tapped Address is forwarded unchanged inside SearchResultClicked.
            val onAddressClick = remember(interact) {
                { address : Address ->
                    interact(
                        SelectStationInteractions.SearchResultClicked(
                            address = address )) }
            }
            // LazyColumn composes only the rows on screen. An empty locationSuggestions list shows
            // nothing below the field.
            LazyColumn(Modifier.padding(start = 24.dp, top = 16.dp, end = 24.dp)) {
                // No key is given, so rows are identified by their position in the list.
                items(typedItems.value.locationSuggestions) { address ->
                    SelectStationSearchResultItemView(address = address, onClick = onAddressClick)
                }
            }
        }
        AnimatedVisibility(
            visible = uiState.value.state ==
                SelectStationState.State.FoundStores,
            enter = fadeIn(),
            exit = fadeOut(),
            content = foundStoresContent(foundStoresStateFlow, interact) )
    }
    // The overlay is placed after the Column in the same parent, so it is drawn on top of the
    // screen content. This flow is collected whenever the screen is composed.
    val inProgress = inProgressFlow.collectAsStateWithLifecycle()
    if ( inProgress.value == true )
    { ProgressOverlay() }
}   // Screen
