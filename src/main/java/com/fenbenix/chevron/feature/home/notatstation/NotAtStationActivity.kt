/*
 * Reads a NotAtStationData from the launch intent, hands it to the view model, and then renders
 * NotAtStationScreen from the view model's state. Screen actions come back through one callback.
 * That callback turns them into closing, store-locator or tutorial navigation, map routing or
 * store details, and it tracks clicks for two of them. The extra must be present and of the right
 * type before any content is set. Otherwise the activity finishes without showing anything.
 * Callers build the extra with provideIntentExtras so the key matches what onCreate reads.
 */
package com.fenbenix.chevron.feature.home.notatstation

import androidx.core.os.bundleOf
import com.fenbenix.chevron.feature.base.BaseChevronActivity

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import com.fenbenix.chevron.feature.storelocator.details.StoreDetailsActivity
import com.fenbenix.chevron.feature.storelocator.main.StoreLocatorActivity
import com.fenbenix.chevron.feature.tutorial.HowItWorksActivity
import com.fenbenix.core.utils.CoreAnalytics
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BaseChevronActivity::class)
class NotAtStationActivity : Hilt_NotAtStationActivity<NotAtStationViewModel>() {

    @Composable
    private fun Content() {
        // Every screen action lands in this single when, which must cover each subtype of the
        // sealed NotAtStationScreenInteractions.
        NotAtStationScreen(
            viewModel.state,
            { action ->
                when (action) {
                    // Back closes the screen.
                    NotAtStationScreenInteractions.Back -> finish()
                    is NotAtStationScreenInteractions.FindNearestStation -> {
                        navigateToActivity(StoreLocatorActivity::class)
                        // Tracked after navigation starts, with no explicit click type, unlike
                        // OpenHowItWorks below.
                        trackClick(action.cta)
                    }
                    is NotAtStationScreenInteractions.OpenHowItWorks -> {
                        navigateToActivity(HowItWorksActivity::class)
                        trackClick(action.cta, CoreAnalytics.ClickType.IN_PAGE)
                    }
                    is NotAtStationScreenInteractions.OpenNavigator -> openNavigation(action.store.latLng)
                    is NotAtStationScreenInteractions.OpenStoreDetails -> navigateToActivity(
                        StoreDetailsActivity::class,
                        bundle = bundleOf("STORE_EXTRA" to action.store)
                    )
                }
            }
        )
    }

    /**
     * Supplies the base class's view model as an instance scoped to this activity, so it survives
     * configuration changes.
     */
    override val viewModel by viewModels<NotAtStationViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Typed getter on API 34+, legacy getter with a type check below that
        val data = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            intent.getParcelableExtra(KEY_NOT_AT_STATION, NotAtStationData::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra<Parcelable>(KEY_NOT_AT_STATION) as? NotAtStationData
        }
        // Branches split by subtype so each update call receives the smart-cast concrete type.
        when (data) {
            is NotAtStationData.NotAtStation -> viewModel.update(data)
            is NotAtStationData.MobilePayUnavailable -> viewModel.update(data)
            is NotAtStationData.TemporarilyUnavailable -> viewModel.update(data)
            is NotAtStationData.LocationNotFound -> viewModel.update(data)
            // A missing extra, or one that is not NotAtStationData, ends the activity, and the
            // return keeps edge-to-edge and setContent from running after finish.
            null -> {
                finish()
                return
            }
        }
        enableEdgeToEdge()
        setContent { Content() }
    }

    companion object {
        const val KEY_NOT_AT_STATION = "NOT_AT_STATION_EXTRA"

        /**
         * Wraps the data under KEY_NOT_AT_STATION, the same key onCreate reads, so callers never
         * spell the key themselves.
         */
        fun provideIntentExtras(data: NotAtStationData) = bundleOf(KEY_NOT_AT_STATION to data)
    }
}
