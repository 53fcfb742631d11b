/*
 * Hosts the home screen by binding a Compose HomeScreen to HomeViewModel flows and sending user
 * interactions back through HomeActivityHandler instances and onOfferInteraction. The launch
 * intent and later intents are read for extras that select an offers group, report a rooted
 * device, open a sub screen or show the referral sheet. Navigation or refresh that must wait for
 * an open bottom sheet is stored in pendingAction and run when sheetVisible turns false. Location
 * results, dialog results, the store selection fragment result and permission callbacks from the
 * base activity are routed into the view model.
 */
package com.fenbenix.chevron.feature.home.main

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.provider.Settings
import android.view.View
import android.view.accessibility.AccessibilityManager
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.content.edit
import androidx.core.os.bundleOf
import androidx.core.view.children
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import com.fenbenix.chevron.data.api.FenbenixError
import com.fenbenix.chevron.feature.base.BaseChevronActivity
import com.fenbenix.chevron.feature.base.BaseChevronEvent
import com.fenbenix.chevron.feature.common.error.promocodeLocation.ErrorPromoCodeLocationDialog
import com.fenbenix.chevron.feature.home.info.PrivacyAndTermsDialogViewModel
import com.fenbenix.chevron.feature.home.main.content.offers.HomeOfferInteraction
import com.fenbenix.chevron.feature.home.main.navigation.HomeNavigationState
import com.fenbenix.chevron.feature.offers.sweepstakes.SweepstakesActivity
import com.fenbenix.chevron.feature.register.startwithphone.StartWithPhoneActivity
import com.fenbenix.chevron.model.PayOrigin
import com.fenbenix.chevron.model.store.Store
import com.fenbenix.chevron.utils.InAuthHelper
import com.fenbenix.chevron.utils.currentBrand
import com.fenbenix.chevron.utils.handleOfferLink
import com.fenbenix.core.utils.CoreAnalytics
import com.fenbenix.core.utils.Event
import com.fenbenix.core.utils.LocationFailedReason
import com.fenbenix.core.utils.toLatLng
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * Hilt generates Hilt_HomeActivity as the superclass, and that class extends the
 * BaseChevronActivity named in the annotation.
 */
@AndroidEntryPoint(BaseChevronActivity::class)
class HomeActivity : Hilt_HomeActivity<HomeViewModel>() {

    @Inject
    lateinit var applicationScope: CoroutineScope

    /**
     * Rooted devices are handled on this screen, through the DEVICE_ROOTED_EXTRA check and
     * onRootDetected.
     */
    override fun shouldSkipRootRedirect(): Boolean = true

    /**
     * Set by onLocationProviderFailed, cleared by onLocationSettingsResolved, and consumed once by
     * requestLocation.
     */
    private var locationProviderFailed = false

    /**
     * Holds at most one deferred action, so a later assignment replaces an earlier one; for
     * example, openProfile while a sheet is open replaces a refresh deferred by onResume.
     */
    private var pendingAction: (() -> Unit)? = null

    // --- Lifecycle ---

    public override val viewModel: HomeViewModel by viewModels()

    /**
     * onResume below calls refreshData itself, with its own sheet and legal dialog gating.
     */
    override fun shouldRefreshOnResume(): Boolean = false

    override fun trackScreenView() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The hasExtra check stops the default 0 from being selected as a group when the extra is
        // absent.
        if (intent.hasExtra("OFFERS_GROUP_ID_EXTRA")) {
            viewModel.offersViewModel.selectOffersGroup(intent.getIntExtra("OFFERS_GROUP_ID_EXTRA", 0))
        }

        // Clear the location prompt flag when permission is already granted
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // The androidx edit extension applies the change asynchronously unless commit is
            // requested.
            prefs.preferences.edit {
                putBoolean("ENROLLMENT_NEED_SHOW_LOCATION_PROMPT_PREF_KEY", false)
            }
        }

        // Settings.Secure.getString can return null, so orEmpty stores an empty string instead.
        viewModel.androidId = Settings.Secure
            .getString(contentResolver, Settings.Secure.ANDROID_ID)
            .orEmpty()

        // Each fix is converted to a LatLng before it reaches the view model, and each failure
        // reason is passed through unchanged.
        observeLocation(
            { location -> viewModel.onLocationTaken(location.toLatLng()) },
            { reason -> viewModel.onLocationFailed(reason) },
            false
        )

        // Observe events
        lifecycleScope.launch { collectHomeEvents() }

        // Runs the deferred action once no bottom sheet is open
        lifecycleScope.launch {
            // This collector lives as long as lifecycleScope, and every false emission tries the
            // pending action; it runs only once, because runPendingAction clears it first.
            viewModel.sheetVisible.collect { visible -> if (!visible) runPendingAction() }
        }

        // The store and the PayOrigin must both be present and of the expected type; if either is
        // missing, the result is ignored and selectedStore is left unchanged.
        supportFragmentManager.setFragmentResultListener("SELECT_STORE", this) { _, bundle ->
            val store = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                // The typed getParcelable and getSerializable overloads are used where the
                // platform offers them, and the older calls are cast with as? so a wrong type
                // becomes null.
                bundle.getParcelable("SELECT_STORE", Store::class.java)
            } else {
                @Suppress("DEPRECATION") bundle.getParcelable<Parcelable>("SELECT_STORE") as? Store
            }
            if (store != null) {
                val origin = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    bundle.getSerializable("PAY_ORIGIN", PayOrigin::class.java)
                } else {
                    @Suppress("DEPRECATION") bundle.getSerializable("PAY_ORIGIN") as? PayOrigin
                }
                if (origin != null) {
                    viewModel.selectedStore = store
                    viewModel.checkInStore(store, origin)
                }
            }
        }

        supportFragmentManager.addOnBackStackChangedListener {
            // Reports the new entry count on every push or pop, including the full clear done by
            // openHome.
            viewModel.onBackStackChanged(supportFragmentManager.backStackEntryCount)
        }

        // The extras of the launching intent are handled only when wasPaused is false, and the
        // branches exclude one another: the rooted error wins over a sub screen, which wins over
        // the bottom sheet.
        if (!wasPaused) {
            if (intent.getBooleanExtra("DEVICE_ROOTED_EXTRA", false)) {
                viewModel.showRootedDeviceError()
            } else if (intent.hasExtra("SHOW_SUB_SCREEN")) {
                showSubScreen(intent)
            } else if (intent.hasExtra("BOTTOMSHEET_EXTRA")) {
                // Only the ShareReferralCode name opens a sheet; any other value is ignored.
                if (intent.getStringExtra("BOTTOMSHEET_EXTRA") == Bottomsheet.ShareReferralCode.name) {
                    viewModel.referralCodeViewModel.showReferralSheet()
                }
            }
        }

        val brand = currentBrand

        // Starts the error, deletion, polling and activated offer collectors before the UI is
        // composed.
        setupHomeViews()

        enableEdgeToEdge()

        // isTalkbackEnabledFlow is a new MutableStateFlow holding the value read once at
        // composition setup, so it does not follow later changes to touch exploration.
        setContent {
            HomeScreen(
                inProgressFlow = viewModel.isLoading,
                isLoggedInFlow = viewModel.localUserHelper.pushEnabledFlow,
                enrollmentStateFlow = viewModel.enrollmentUiState,
                headerFlow = viewModel.headerState,
                rewardsHeaderFlow = viewModel.userNameState,
                rewardsContentFlow = viewModel.rewardsState,
                carouselFlow = viewModel.carouselState,
                surveysFlow = viewModel.surveysState,
                offersFlow = viewModel.offersState,
                bybeBottomSheetFlow = viewModel.offersViewModel.bybeOfferState,
                referralCodeBottomsheetFlow = viewModel.referralCodeState,
                manualRefreshFlow = viewModel.manualRefreshState,
                promoCodeRedeemFlow = viewModel.pendingLocationPrompt,
                navigationFlow = viewModel.navigationState,
                isTalkbackEnabledFlow = MutableStateFlow(
                    getSystemService(AccessibilityManager::class.java)?.isTouchExplorationEnabled == true
                ),
                isMenuOpenedFlow = viewModel.profileVisible,
                headerInteract = HomeActivityHandler(this, 2),
                interact = HomeActivityHandler(this, 0),
                offerInteract = HomeActivityHandler(this, 3),
                navigationInteract = HomeActivityHandler(this, 4),
                referralCodeBottomsheetInteract = HomeActivityHandler(this, 5),
            )
        }
    }

    /**
     * Handles the same extras as onCreate, reading them from the new intent and without the
     * wasPaused guard.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        if (intent.getBooleanExtra("RETURN_TO_HOME_EXTRA", false)) {
            // Clears the back stack first, so a sub screen or sheet requested by the same intent
            // opens on top of Home.
            openHome()
        }

        if (intent.hasExtra("OFFERS_GROUP_ID_EXTRA")) {
            viewModel.offersViewModel.selectOffersGroup(intent.getIntExtra("OFFERS_GROUP_ID_EXTRA", 0))
        }

        if (intent.getBooleanExtra("DEVICE_ROOTED_EXTRA", false)) {
            viewModel.showRootedDeviceError()
        } else if (intent.hasExtra("SHOW_SUB_SCREEN")) {
            showSubScreen(intent)
        } else if (intent.hasExtra("BOTTOMSHEET_EXTRA")) {
            if (intent.getStringExtra("BOTTOMSHEET_EXTRA") == Bottomsheet.ShareReferralCode.name) {
                viewModel.referralCodeViewModel.showReferralSheet()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The location check runs while Home is in front; opening the profile stops it.
        viewModel.startPeriodicLocationCheck()

        // If a bottom sheet is currently open, defer until it is closed
        if (viewModel.sheetVisible.value) {
            // The deferred refresh runs when the sheet closes, and the legal dialog check below is
            // not applied at that time.
            pendingAction = { viewModel.refreshData(false) }
            return
        }

        // Only when no legal consent dialog (Terms/Privacy) is shown
        val isAnyLegalDialogShown = PrivacyAndTermsDialogViewModel.Mode.entries
            .any { mode ->
                supportFragmentManager.findFragmentByTag(mode.name) != null
            }
        if (!isAnyLegalDialogShown) {
            viewModel.refreshData(false)
        }
    }

    override fun onStop() {
        super.onStop()

        // Closes any error dialog and store selector when the screen leaves the foreground, so
        // they are not left open for the next visit.
        viewModel.emitEvent(BaseChevronEvent.DismissErrorDialog)
        // tryEmit is used because onStop cannot suspend; if the flow cannot take the event at
        // once, the event is dropped.
        viewModel.homeEventFlow.tryEmit(Event(HomeEvent.HideStoreSelector))
    }

    // --- Dialogs ---

    override fun onDialogResult(dialogClass: Class<*>, result: Bundle) {
        super.onDialogResult(dialogClass, result)
        if (dialogClass == ErrorPromoCodeLocationDialog::class.java) {
            val error = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                result.getParcelable("DISMISSED_ERROR_PROMO_CODE_LOCATION_KEY", FenbenixError::class.java)
            } else {
                @Suppress("DEPRECATION")
                result.getParcelable<Parcelable>("DISMISSED_ERROR_PROMO_CODE_LOCATION_KEY") as? FenbenixError
            }
            // A null or wrongly typed error yields a null code, so only a dismissed error with
            // code 5112 reaches the redeem logic.
            if (error?.code == 5112) {
                // Redeem the promo code once location is usable, otherwise drop it
                val locationAvailable =
                    ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                            getSystemService(LocationManager::class.java)?.isLocationEnabled ?: false
                        } else {
                            @Suppress("DEPRECATION")
                            val mode = contentResolver?.let { Settings.Secure.getInt(it, Settings.Secure.LOCATION_MODE, 0) }
                            @Suppress("DEPRECATION")
                            mode == Settings.Secure.LOCATION_MODE_HIGH_ACCURACY || mode == Settings.Secure.LOCATION_MODE_SENSORS_ONLY
                        }
                if (locationAvailable) {
                    viewModel.tryRedeemPromoCode()
                } else {
                    // Clearing the stored code stops a later redeem attempt from using it.
                    prefs.smartLinkPromoCode = null
                }
            }
        }
    }

    private fun setupHomeViews() {
        // Each collector gets its own coroutine, because collect suspends until the lifecycleScope
        // is cancelled.
        lifecycleScope.launch { collectErrorEvents() }
        lifecycleScope.launch { collectDeletionEvents() }
        lifecycleScope.launch { observePollingState() }
        lifecycleScope.launch { collectActivatedOffers() }
    }

    // --- Navigation ---

    override fun openHome() {
        if (supportFragmentManager.backStackEntryCount > 0) {
            val entry = supportFragmentManager.getBackStackEntryAt(0)
            // Popping the first entry inclusively removes every entry; with three entries on the
            // stack, all three are gone when this returns, and because the pop is immediate, the
            // count reported to the back stack listener is already zero.
            supportFragmentManager.popBackStackImmediate(entry.id, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        }
        viewModel.setNavigationMode(HomeNavigationState.Mode.Home)
    }

    fun openProfile() {
        // Stops the periodic location check that onResume starts, so it does not run while the
        // profile is shown.
        viewModel.locationCheckJob?.cancel()
        viewModel.isLoading.value = false
        // Loading is cleared and the profile is marked visible at once, but the switch to Profile
        // mode waits until no sheet is open.
        viewModel.profileVisible.value = true
        pendingAction = { viewModel.setNavigationMode(HomeNavigationState.Mode.Profile) }
        if (!viewModel.sheetVisible.value) {
            runPendingAction()
        }
    }

    private fun runPendingAction() {
        val action = pendingAction ?: return
        // Cleared before invoking, so an action that sets a new pendingAction or changes
        // sheetVisible does not run the same action twice.
        pendingAction = null
        action()
    }

    fun showSubScreen(intent: Intent) {
        // The literals match the SubScreen names; a null or unknown value does nothing.
        when (intent.getStringExtra("SHOW_SUB_SCREEN")) {
            "Profile" -> openProfile()
            "Wallet" -> viewModel.setNavigationMode(HomeNavigationState.Mode.Wallet)
        }
    }

    // --- Location ---

    override fun requestLocation() {
        // A previous provider failure is reported instead of requesting location again
        if (locationProviderFailed) {
            // Resetting the flag reports the failure only once, so the next call requests location
            // normally.
            locationProviderFailed = false
            viewModel.onLocationFailed(LocationFailedReason.PROVIDER_FAILED)
            return
        }

        super.requestLocation()
    }

    // --- User actions ---

    fun register(v: View) {
        navigateToActivity(StartWithPhoneActivity::class)
        // The CTA text comes from a TextView's text, an ImageView's content description, or the
        // first direct TextView child of a ViewGroup, and is empty otherwise; a button layout with
        // an icon and a label TextView logs the label.
        analyticsHelper.logClick(
            type = CoreAnalytics.ClickType.BUTTON,
            ctaText = when (v) {
                is TextView -> v.text?.toString().orEmpty()
                is ImageView -> v.contentDescription?.toString().orEmpty()
                is ViewGroup -> v.children
                    .firstNotNullOfOrNull { it as? TextView }?.text?.toString().orEmpty()
                else -> ""
            },
            screenName = viewModel.getScreenCategory()
        )
    }

    // --- Permissions ---

    override fun onPermissionGranted(permission: String) {
        super.onPermissionGranted(permission)
        // Notification status is updated on grant and on denial alike, so it follows whatever
        // answer the user gave.
        if (permission == Manifest.permission.POST_NOTIFICATIONS) {
            salesforce.updateNotificationStatus()
        }
    }

    override fun onPermissionDenied(permission: String, permanentlyDenied: Boolean) {
        super.onPermissionDenied(permission, permanentlyDenied)
        if (permission == Manifest.permission.POST_NOTIFICATIONS) {
            salesforce.updateNotificationStatus()
        }
    }

    // --- Location settings ---

    override fun onLocationSettingsResolved() {
        locationProviderFailed = false
    }

    override fun onLocationProviderFailed() {
        locationProviderFailed = true
    }

    // --- Security ---

    override fun onRootDetected(state: InAuthHelper.RootDetected) {
        // Marks the passed state as rooted before showing the error dialog.
        state.isRooted = true
        viewModel.showRootedDeviceError()
    }

    // --- Activation / CTA ---

    fun onOfferInteraction(interaction: HomeOfferInteraction) {
        when (interaction) {
            is HomeOfferInteraction.OpenOffer -> {
                val offer = interaction.offer
                // Link and details values are passed to HomeActivityHandler, a URL opens in a
                // custom tab with false as the second argument, and the last callback refreshes
                // the offers.
                offer.handleOfferLink(
                    { link -> HomeActivityHandler(this, 7).invoke(link) },
                    { url -> openCustomTab(url, false) },
                    { details -> HomeActivityHandler(this, 9).invoke(details) },
                    { viewModel.offersViewModel.refreshOffers() }
                )
                trackClick(offer.title)

                // The billboard and game events are independent, so one click can log both, in
                // addition to the click tracked above.
                if (interaction.isBillboard) {
                    analyticsHelper.trackEvent(
                        eventName = "billboard_click",
                        params = mapOf(
                            "billboard_title" to offer.title,
                            "billboard_type" to (offer.presentationType?.rawValue ?: ""),
                            "billboard_category" to offer.category.rawValue
                        )
                    )
                }

                if (offer.isGameOffer) {
                    analyticsHelper.trackEvent(
                        eventName = "spin_the_wheel_card_click",
                        params = mapOf(
                            "offer_title" to offer.title,
                            "offer_label" to offer.retailer?.name.orEmpty()
                        )
                    )
                }
            }

            is HomeOfferInteraction.OpenSweepstake -> {
                val sweepstake = interaction.sweepstake
                val bundle = bundleOf("KEY_SWEEPSTAKE" to sweepstake)
                navigateToActivity(SweepstakesActivity::class, bundle = bundle)

                analyticsHelper.trackEvent(
                    eventName = "sweepstakes_card_click",
                    params = mapOf(
                        "offer_title" to sweepstake.title,
                        "offer_label" to sweepstake.retailer?.name.orEmpty()
                    )
                )
            }

            is HomeOfferInteraction.ActivateOffer -> {
                // Activation runs in a coroutine started by launchMain on the view model.
                viewModel.launchMain { viewModel.activateOffer(interaction.offer) }
            }

            else -> Unit
        }

        // Every interaction, including ones matched by else, is forwarded to the offers view model
        // after the handling above.
        viewModel.offersViewModel.onInteraction(interaction)
    }

    // --- Companions ---

    companion object {

        /**
         * Intents carrying this bundle make onNewIntent reset the screen to Home.
         */
        fun returnToHomeBundle() = bundleOf(
            "RETURN_TO_HOME_EXTRA" to true
        )
    }

    /**
     * Entry names are compared against the BOTTOMSHEET_EXTRA string value.
     */
    enum class Bottomsheet {
        ShareReferralCode
    }

    /**
     * These names equal the string literals checked in showSubScreen.
     */
    enum class SubScreen {
        Profile,
        Wallet
    }
}
