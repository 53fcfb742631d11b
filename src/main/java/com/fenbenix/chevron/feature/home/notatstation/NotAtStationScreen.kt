/*
 * Draws the screen shown when the user is not at a station, driven by screen state collected from
 * a StateFlow. It shows a header, a map with one marker at the state's location, then either the
 * nearest store card or a disclaimer, and the call-to-action buttons. Every user action leaves
 * through the interact callback as a NotAtStationScreenInteractions value. The screen keeps no
 * state of its own except the remembered map camera.
 */
package com.fenbenix.chevron.feature.home.notatstation

import com.google.android.gms.maps.model.CameraPosition
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.chevron.extramile.R
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.Marker
import com.google.maps.android.compose.MarkerState
import com.google.maps.android.compose.rememberCameraPositionState
import com.fenbenix.chevron.feature.home.common.StoreItemView
import com.fenbenix.chevron.utils.compose.AppTheme
import com.fenbenix.chevron.utils.compose.BrandedStatusBar
import com.fenbenix.chevron.utils.compose.ChevronButtonDefaults
import com.fenbenix.chevron.utils.compose.HeaderView
import com.fenbenix.chevron.utils.compose.LabelledIconButton
import com.fenbenix.chevron.utils.compose.PrimaryButton
import com.fenbenix.chevron.utils.compose.cardContainer
import kotlinx.coroutines.flow.StateFlow

@Composable
internal fun NotAtStationScreen(stateFlow: StateFlow<NotAtStationViewModel.NotAtStationScreenState>, interact: (NotAtStationScreenInteractions) -> Unit) {
    // Collection is lifecycle-aware, so the flow is only read while the lifecycle is at least
    // STARTED; each emission recomposes the whole screen.
    val state by stateFlow.collectAsStateWithLifecycle()
    BrandedStatusBar()
    var modifier = Modifier.fillMaxSize().navigationBarsPadding()

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The header's trailing lambda is its back action, reported as
        // NotAtStationScreenInteractions.Back.
        HeaderView(Modifier, stringResource(id = state.titleRes), stringResource(id = state.subtitleRes)) { interact(NotAtStationScreenInteractions.Back) }

        Column(
            modifier = Modifier
                .padding(24.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {

            Text(
                text = stringResource(id = state.mapTitleRes),
                style = AppTheme.typography.subtitle,
                color = AppTheme.palette.textPrimary,
            )

            // weight(1f) gives the map whatever height the other children of this Column leave, so
            // the map shrinks when the store card is shown instead of the shorter disclaimer.
            GoogleMap(
                modifier = Modifier
                    .padding(top = 8.dp, bottom = 16.dp)
                    .fillMaxWidth()
                    .weight(1f)
                    .clip(RoundedCornerShape(8.dp))
                    .background(color = AppTheme.palette.mapBackground),
                cameraPositionState = rememberCameraPositionState {
                    // This initializer runs only when the camera state is first remembered, so
                    // later changes to latLng or mapZoom leave the camera where it is, while the
                    // marker below is rebuilt with the new position on each recomposition.
                    position = CameraPosition.fromLatLngZoom(state.latLng, state.mapZoom)
                },
                properties = state.mapProperties,
                uiSettings = state.mapUiSettings,
                onMapClick = { state.nearestStore?.let { interact(NotAtStationScreenInteractions.OpenNavigator(it)) } },
            ) {
                Marker(
                    state = MarkerState(position = state.latLng),
                )
            }

            // Exactly one of this card and the disclaimer below appears, because both depend on
            // whether nearestStore is null.
            state.nearestStore?.let {
                // Selected store card shown below the map
                Box(
                    modifier = Modifier
                        .padding(bottom = 16.dp)
                        .cardContainer(AppTheme.palette.cardBackground)
                        .padding(8.dp),
                ) {
                    // The store passed on is the one StoreItemView hands to its click callback,
                    // not necessarily the captured nearestStore.
                    StoreItemView(modifier = Modifier, store = it, onStoreClick = { store -> interact(NotAtStationScreenInteractions.OpenStoreDetails(store)) })
                }
            }
            if (state.nearestStore == null) {
                Text(
                    modifier = Modifier
                        .padding(bottom = 16.dp),
                    text = stringResource(R.string.not_at_station_disclaimer),
                    style = AppTheme.typography.caption,
                    color = AppTheme.palette.textSecondary,
                    textAlign = TextAlign.Center,
                )
            }

            // The label is resolved once and used both as the button text and in the interaction,
            // so the handler gets the same localized string the user saw.
            val findNearestCta = stringResource(R.string.find_nearest_station)
            PrimaryButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 8.dp),
                onClick = { interact(NotAtStationScreenInteractions.FindNearestStation(findNearestCta)) },
                text = findNearestCta,
            )

            // The how-it-works button is left out of the layout entirely when the state hides it,
            // so it takes up no space.
            if (state.howItWorksVisible) {
                val howItWorksCta = stringResource(id = R.string.how_it_works)
                LabelledIconButton(
                    modifier = Modifier.align(Alignment.CenterHorizontally),
                    colors = ChevronButtonDefaults.colorsPrimary(),
                    text = stringResource(id = R.string.how_it_works),
                    icon = R.drawable.ic_info,
                ) {
                    // The interaction carries the label resolved from the same string resource as
                    // the button's visible text.
                    interact(NotAtStationScreenInteractions.OpenHowItWorks(howItWorksCta))
                }
            }
        }
    }
}
