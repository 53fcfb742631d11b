/*
 * Shows the details screen for one store passed in the launching intent and routes the screen's
 * interactions back to this activity. onCreate reads the store, hands it to the view model and
 * sets the Compose content, whose callbacks go through handleInteraction. Dialer and navigation
 * analytics reuse search data carried as a second intent extra. Each resume updates the
 * my-location flag from the fine-location permission.
 */
package com.fenbenix.chevron.feature.storelocator.details

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import com.fenbenix.chevron.anal.AnalyticsHelper
import com.fenbenix.chevron.feature.base.BaseChevronActivity
import com.fenbenix.chevron.feature.storelocator.main.StoreLocatorActivity
import com.fenbenix.chevron.model.store.Store
import dagger.hilt.android.AndroidEntryPoint
import com.chevron.extramile.R

@AndroidEntryPoint(BaseChevronActivity::class)
class StoreDetailsActivity : Hilt_StoreDetailsActivity<StoreDetailsViewModel>() {

    override val viewModel: StoreDetailsViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without a store extra the activity finishes at once, so the view model is never
        // initialized and no content is set.
        intent.parcelableExtra<Store>(STORE_EXTRA)?.let { store ->
            viewModel.initialize(
                store = store,
            )

            enableEdgeToEdge()

            setContent {
                StoreDetailsScreen(viewModel.uiState) { handleInteraction(this, it) }
            }
        } ?: finish()
    }

    override fun dialPhoneNumber(phoneNumber: String) {
        super.dialPhoneNumber(phoneNumber)
        // The store is read from the intent again, not from the view model. If it is missing, the
        // base dial still runs but nothing is tracked.
        intent.parcelableExtra<Store>(STORE_EXTRA)?.let { store ->
            requireAnalyticsHelper().trackDialerClick(
                stationId = store.checkinLocationId,
                searchData = intent.parcelableExtra<AnalyticsHelper.StoreLocatorAnalyticsData>(STORE_LOCATOR_ANALYTICS_DATA),
            )
        }
    }

    override fun onResume() {
        super.onResume()

        // This runs on every resume, so a fine-location permission granted or revoked while away
        // is picked up when the user returns.
        viewModel.setMyLocationEnabled(
            isMyLocationEnabled = ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION,
            ) == PackageManager.PERMISSION_GRANTED,
        )
    }

    companion object {

        const val STORE_EXTRA = "STORE_EXTRA"
        const val STORE_LOCATOR_ANALYTICS_DATA = "STORE_LOCATOR_ANALYTICS_DATA"

        fun handleInteraction(
            activity: StoreDetailsActivity,
            interaction: StoreDetailsInteractions,
        ) {
            when (interaction) {
                StoreDetailsInteractions.Back -> activity.handleBackPress()

                is StoreDetailsInteractions.OpenDialer -> {
                    activity.dialPhoneNumber(interaction.store.phone)
                }

                is StoreDetailsInteractions.RefreshLocation -> {
                    // This restarts the locator with a force-refresh flag whose key is a literal
                    // string rather than a shared constant.
                    activity.navigateToActivity(
                        activityClass = StoreLocatorActivity::class,
                        bundle = bundleOf("FORCE_REFRESH_EXTRA" to true),
                    )

                    activity.trackClick(R.string.refresh_location)
                }

                is StoreDetailsInteractions.NavigateToStore -> {
                    activity.openNavigation(interaction.store.latLng)
                    // The search data is null when the launching intent did not carry it.
                    activity.requireAnalyticsHelper().trackMapNavigatorClick(
                        locationId = interaction.store.checkinLocationId,
                        searchData = activity.intent.parcelableExtra<AnalyticsHelper.StoreLocatorAnalyticsData>(STORE_LOCATOR_ANALYTICS_DATA),
                    )
                }
            }
        }
    }
}

/** Reads a parcelable extra of type [T], or null when it is missing or of another type. */
private inline fun <reified T : Parcelable> Intent.parcelableExtra(key: String): T? =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
        // On API 34 and up the typed overload checks the class. Older versions use a safe cast, so
        // a mismatched type gives null instead of throwing.
        getParcelableExtra(key, T::class.java)
    } else {
        @Suppress("DEPRECATION")
        getParcelableExtra<Parcelable>(key) as? T
    }
