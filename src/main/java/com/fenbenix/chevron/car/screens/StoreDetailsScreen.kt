/*
 * Builds a car-screen pane for one store showing its address, its phone number if it has one, its
 * distance, and the features the user has not disabled. It also adds a navigate action and, for
 * stores inside the check-in radius, a fuel-up action. The navigate click looks for an activity
 * that handles a google.navigation intent. If one exists it starts car navigation with a geo
 * query; otherwise it sets false as the result. Either way it then finishes the screen. fuelUp
 * sets the store as the result and finishes only when the screen is ready and the store supports
 * mobile pay.
 */
package com.fenbenix.chevron.car.screens

import android.content.Intent
import android.net.Uri
import android.text.Spannable
import android.text.SpannableString
import androidx.car.app.CarContext
import androidx.car.app.model.Action
import androidx.car.app.model.CarColor
import androidx.car.app.model.Distance
import androidx.car.app.model.DistanceSpan
import androidx.car.app.model.Header
import androidx.car.app.model.Pane
import androidx.car.app.model.PaneTemplate
import androidx.car.app.model.ParkedOnlyOnClickListener
import androidx.car.app.model.Row
import androidx.car.app.model.Template
import androidx.lifecycle.lifecycleScope
import com.chevron.extramile.R
import com.fenbenix.chevron.car.base.BaseChevronCarScreen
import com.fenbenix.chevron.car.base.BaseChevronCarScreen.Companion.showErrorMessage
import com.fenbenix.chevron.car.service.ChevronCarContext
import com.fenbenix.chevron.model.Brand
import com.fenbenix.chevron.model.store.Store
import kotlinx.coroutines.launch

class StoreDetailsScreen(chevContext: ChevronCarContext, val store: Store) : BaseChevronCarScreen(chevContext) {

    override fun getAnalyticsScreenName(): String {
        return "stationDetails"
    }

    override fun getAnalyticsScreenCategory(): String {
        return "storeLocator"
    }

    override fun onGetTemplate(): Template {
        val paneBuilder = Pane.Builder();

        val storeRow = Row.Builder()
            .setTitle(store.address.addressLine)

        if (store.phone.isNotEmpty()) {
            storeRow.addText(store.phone)
        }

        // The span covers the whole one-character text, from 0 to 1, so the host draws the
        // formatted mile distance there instead of the literal character.
        val spannableString = SpannableString("d").apply {
            setSpan(DistanceSpan.create(Distance.create(store.distance, Distance.UNIT_MILES)), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        storeRow.addText(spannableString)

        val detailsRow = storeRow.build()

        paneBuilder.addRow(detailsRow)

        val savedFeatures = preferencesHelper.getDisabledStoreFeatures()
        // This when is used as a value, so it must cover every Brand, and a new enum constant
        // fails compilation until it is listed here.
        val brandPrefix = when (store.brand) {
            Brand.CHEVRON -> R.string.chev_rewards
            Brand.TEXACO -> R.string.tex_rewards
            Brand.EXTRAMILE -> R.string.em_rewards
        }

        // Features in the disabled set are dropped, so features [A, B, C] with B disabled leave
        // [A, C], which are labelled and joined with bullets.
        val otherFeatureList = store.features.filter { feature -> !savedFeatures.contains(feature) }

        val otherFeaturesString = otherFeatureList.joinToString(" • ", transform = StoreFeatureLabel(this, brandPrefix) )
        // An empty feature list joins to an empty string, and then no feature row is added.
        if (otherFeaturesString.isNotEmpty()) {
            paneBuilder.addRow(Row.Builder()
                .setImage(createIconFromResource(R.drawable.ic_pump_activated_white))
                .setTitle(otherFeaturesString)
                .build())
        }

        paneBuilder.addAction(Action.Builder()
            .setIcon(createIconFromResource(R.drawable.ic_navigation))
            .setTitle(getString(R.string.navigate))
            .setBackgroundColor(CarColor.PRIMARY)
            .setOnClickListener {
                // The address is URI-encoded so spaces and commas survive as one query value in
                // both the check intent and the navigate intent.
                val geoString = "${Uri.encode(store.address.addressLine)}"
                val navIntent = Intent(Intent.ACTION_VIEW, Uri.parse("google.navigation:q=$geoString"))
                // Verify it resolves
                val activities = carContext.packageManager.queryIntentActivities(navIntent, 0)
                // queryIntentActivities returns an empty list when no installed activity handles
                // the intent.
                val isNavigationAppInstalled = activities.size > 0
                if (isNavigationAppInstalled) {
                    carContext.startCarApp(Intent(CarContext.ACTION_NAVIGATE, Uri.parse("geo:0,0?q=$geoString")))
                } else {
                    setResult(false)
                }
                // finish runs after both branches, so the screen closes whether navigation started
                // or not.
                finish()
            }
            .build()
        )
        // The search radius is in meters, the store distance in miles
        if (store.distance <= preferencesHelper.getCheckInRadius() / 1609.344) {
            paneBuilder.addAction(Action.Builder().setTitle(getString(R.string.fuel_up))
                .setOnClickListener(
                    ParkedOnlyOnClickListener.create {
                        // ParkedOnlyOnClickListener makes the host ignore this click unless the
                        // car is parked.
                        launchInScope { EnsureLoggedInCoroutine(this@StoreDetailsScreen, this@StoreDetailsScreen)() }
                    }
                )
                .build()
            )
        }

        return PaneTemplate.Builder(paneBuilder.build())
            .setHeader(Header.Builder()
                .setTitle(getString(R.string.back))
                .setStartHeaderAction(Action.BACK)
                .build())
            .build()
    }

    fun fuelUp() {
        lifecycleScope.launch {
            // When the readiness check fails, nothing is shown here and the screen stays open.
            if (isReadyForFuelUp()) {
                if (!store.isMobilePay) {
                    showErrorMessage(R.string.car_no_mobile_pay_issue)
                } else {
                    setResult(store)
                    finish()
                }
            }
        }
    }
}
