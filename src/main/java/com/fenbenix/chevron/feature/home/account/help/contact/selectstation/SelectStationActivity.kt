package com.fenbenix.chevron.feature.home.account.help.contact.selectstation

import com.fenbenix.chevron.feature.base.BaseChevronActivity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.fenbenix.chevron.feature.home.account.help.contact.form.ContactUsActivity
import com.fenbenix.chevron.utils.compose.AppTheme
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

@AndroidEntryPoint(BaseChevronActivity::class)
class SelectStationActivity : Hilt_SelectStationActivity<SelectStationViewModel>() {
    override val viewModel: SelectStationViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Cancel events and the view model's events are observed by BaseChevronActivity, and
        // loading status is shown as the screen's progress overlay.

        // The nearest stores in list order: the store at the current location, then the nearby
        // and the last visited stores.
        val stores = viewModel.nearestStoresState
            .map { listOfNotNull(it.currentLocationStore) + it.nearbyStores + it.lastVisitedStores }
            .stateIn(lifecycleScope, SharingStarted.Eagerly, emptyList())

        val foundStores = viewModel.foundStores
            .map { it.stores }
            .stateIn(lifecycleScope, SharingStarted.Eagerly, emptyList())

        enableEdgeToEdge()
        setContent {
            AppTheme {
                SelectStationScreen(
                    viewModel.isLoading,
                    viewModel.state,
                    stores,
                    viewModel.searchState,
                    foundStores,
                    ::onInteraction
                )
            }
        }

        // Stores are reloaded on every onCreate, including recreation, after the content is set.
        viewModel.updateStores()
        observeViewModel()
    }

    /**
     * The location asked for by the view model loads the stores nearest to it.
     */
    private fun observeViewModel() {
        observeLocation(
            onTaken = viewModel::getNearestStores,
            onFailed = { viewModel.isLoading.value = false },
            enabled = true
        )
    }

    /**
     * A picked store goes back to the contact form under SELECTED_STATION; "no station" goes back
     * without one.
     */
    internal fun onInteraction(interaction: SelectStationInteractions) {
        when (interaction) {
            is SelectStationInteractions.StoreClicked -> {
                setResult(
                    Activity.RESULT_OK,
                    Intent().putExtra(ContactUsActivity.SELECTED_STATION_EXTRA, interaction.store)
                )
                finish()
            }
            is SelectStationInteractions.NoStationClicked -> {
                setResult(Activity.RESULT_OK, Intent())
                finish()
            }
            is SelectStationInteractions.UseCurrentLocation -> viewModel.updateStores()
            is SelectStationInteractions.SearchQueryChanged -> viewModel.onSearchQueryChanged(interaction.searchQuery)
            is SelectStationInteractions.SearchResultClicked -> viewModel.fetchSearchStores(interaction.address)
            SelectStationInteractions.ClearSearchQueryClicked -> viewModel.onSearchQueryChanged("")
            SelectStationInteractions.Back -> onBackPressed()
        }
    }

    companion object
}
