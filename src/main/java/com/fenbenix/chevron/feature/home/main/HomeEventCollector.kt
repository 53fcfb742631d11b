/*
 * Turns one-shot home events from the view model into actions on HomeActivity, such as navigating
 * to payment, fueling, login and permission screens, showing or dismissing dialogs, requesting
 * notification permission, starting an in-app review, vibrating, or launching view-model work. As
 * an extension of HomeActivity, it uses that activity's viewModel, navigateToActivity,
 * supportFragmentManager, salesforce and onOfferInteraction. The background-location branch reads
 * and writes flags and counters in the user's shared preferences to decide between the permission
 * screen and the rating prompt.
 */
package com.fenbenix.chevron.feature.home.main

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.edit
import com.google.android.play.core.review.ReviewManagerFactory
import com.fenbenix.chevron.feature.home.info.PrivacyAndTermsDialog
import com.fenbenix.chevron.feature.home.info.PrivacyAndTermsDialogViewModel
import com.fenbenix.chevron.feature.home.main.content.offers.HomeOfferInteraction
import com.fenbenix.chevron.feature.home.notatstation.NotAtStationActivity
import com.fenbenix.chevron.feature.home.storeselector.StoreSelectorDialog
import com.fenbenix.chevron.feature.pay.achterms.AchTermsAndConditionsDialog
import com.fenbenix.chevron.feature.pay.fueling.process.FuelingProcessActivity
import com.fenbenix.chevron.feature.pay.fueling.pump.FuelingPumpActivity
import com.fenbenix.chevron.feature.pay.inside.PayInsideActivity
import com.fenbenix.chevron.feature.permission.location.background.BackgroundLocationPermissionActivity
import com.fenbenix.chevron.feature.register.startwithphone.StartWithPhoneActivity
import com.fenbenix.chevron.model.PayOrigin
import com.fenbenix.core.base.BaseFenbenixDialogFragment
import com.fenbenix.core.base.TransitionAnimation
import com.fenbenix.utils.HapticVibrator
import kotlin.reflect.jvm.jvmName

/**
 * collect suspends the caller while the flow keeps emitting, so this has to run in its own
 * coroutine for as long as the activity should react to events.
 */
internal suspend fun HomeActivity.collectHomeEvents() {
    viewModel.homeEventFlow.collect {
        // Null items, and wrappers whose getContentIfNotHandled returns null, are skipped, so each
        // event's payload is acted on at most once here.
        it?.getContentIfNotHandled()?.let { event ->
            when (event) {
                is HomeEvent.CheckInFinished -> {
                    val checkInResult = event.checkInResult
                    // Only PAY_AT_PUMP and PAY_INSIDE have branches, so any other value does
                    // nothing. The pump screen also gets the available pumps and car washes, while
                    // pay-inside gets only the check-in data.
                    when (checkInResult.data.payOrigin) {
                        PayOrigin.PAY_AT_PUMP -> {
                            navigateToActivity(
                                FuelingPumpActivity::class,
                                bundle = FuelingPumpActivity.provideIntentExtras(
                                    data = checkInResult.data,
                                    availPumps = checkInResult.availablePumps,
                                    carWashes = checkInResult.carWashes
                                )
                            )
                        }
                        PayOrigin.PAY_INSIDE -> {
                            navigateToActivity(
                                PayInsideActivity::class,
                                bundle = PayInsideActivity.provideIntentExtras(
                                    data = checkInResult.data
                                )
                            )
                        }
                    }
                }
                is HomeEvent.CheckPushPermission -> {
                    // POST_NOTIFICATIONS is a runtime permission only from API 33 (TIRAMISU). On
                    // older systems, or when it is already granted, control goes straight to the
                    // salesforce prompt.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
                        ContextCompat.checkSelfPermission(
                            this@collectHomeEvents,
                            Manifest.permission.POST_NOTIFICATIONS
                        ) != PackageManager.PERMISSION_GRANTED
                    ) {
                        requestPermissionsIfNeeded(Manifest.permission.POST_NOTIFICATIONS)
                    } else {
                        salesforce.openPushPermissionPrompt()
                    }
                }
                is HomeEvent.LogIn -> {
                    navigateToActivity(StartWithPhoneActivity::class)
                }
                is HomeEvent.OpenNotAtStation -> {
                    // The event's data is packed into the extras for the not-at-station screen.
                    navigateToActivity(
                        NotAtStationActivity::class,
                        bundle = NotAtStationActivity.provideIntentExtras(event.data)
                    )
                }
                is HomeEvent.ShowStoreSelector -> {
                    // The dialog is built from the event's store list and pay origin, so the
                    // choice made in it can be tied back to the same payment path.
                    val dialog = StoreSelectorDialog.newInstance(
                        event.stores,
                        event.payOrigin
                    )
                    // The tag is the class's JVM name, the same tag HideStoreSelector looks up. A
                    // dialog shown under another tag would not be dismissed by that branch.
                    dialog.show(supportFragmentManager, StoreSelectorDialog::class.jvmName)
                }
                is HomeEvent.HideStoreSelector -> {
                    (supportFragmentManager.findFragmentByTag(
                        StoreSelectorDialog::class.jvmName
                    ) as? StoreSelectorDialog)?.dismiss()
                }
                is HomeEvent.StartFueling -> {
                    // The fueling process screen opens with an up-in, still-out transition instead
                    // of the default animation.
                    navigateToActivity(
                        FuelingProcessActivity::class,
                        transitionAnimation = TransitionAnimation.UP_IN_STILL_OUT
                    )
                }
                is HomeEvent.ShowRatingPrompt -> {
                    // The Play review manager uses the application context when there is one and
                    // the activity otherwise.
                    val reviewManager = ReviewManagerFactory.create(
                        applicationContext ?: this@collectHomeEvents
                    )
                    val request = reviewManager.requestReviewFlow()
                    // requestReviewFlow returns a task. What happens on success or failure is left
                    // to ReviewCompleteListener, which gets this activity and the same manager.
                    request.addOnCompleteListener(ReviewCompleteListener(this@collectHomeEvents, reviewManager))
                }
                is HomeEvent.ShowBackgroundLocationPermission -> {
                    // Background location is a separate permission from API 29 (Q). It is only
                    // worth asking for when fine location is granted and background location is
                    // not; in every other case the rating prompt is tried instead.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q &&
                        ContextCompat.checkSelfPermission(
                            this,
                            Manifest.permission.ACCESS_FINE_LOCATION
                        ) == PackageManager.PERMISSION_GRANTED &&
                        ContextCompat.checkSelfPermission(
                            this,
                            Manifest.permission.ACCESS_BACKGROUND_LOCATION
                        ) != PackageManager.PERMISSION_GRANTED
                    ) {
                        // The custom screen is only considered when the system says a rationale
                        // should be shown, which is true after an earlier denial.
                        if (ActivityCompat.shouldShowRequestPermissionRationale(
                                this,
                                Manifest.permission.ACCESS_BACKGROUND_LOCATION
                            )
                        ) {
                            // The rating prompt is switched off before the flags are checked. It
                            // stays off even when neither the forced nor the after-transaction
                            // path leads to a screen.
                            viewModel.localUserHelper.setShowRatingPrompt(false)

                            val localUserHelper = viewModel.localUserHelper
                            val preferencesHelper = localUserHelper.preferencesHelper
                            val preferences = preferencesHelper.preferences

                            // Forced show
                            if (
                                preferences.getBoolean(
                                    BACKGROUND_LOCATION_PROMPT_FORCE_KEY,
                                    false
                                )
                            ) {
                                // The count is read from the committed preferences inside the edit
                                // block. With the key missing, -1 + 1 stores 0, so the first
                                // forced show records 0, the next 1, and so on.
                                preferences
                                    .edit {
                                        val numberOfShownTimes = preferences.getInt(
                                            BACKGROUND_LOCATION_PROMPT_FORCE_COUNTER_KEY,
                                            -1
                                        ) + 1
                                        putInt(
                                            BACKGROUND_LOCATION_PROMPT_FORCE_COUNTER_KEY,
                                            numberOfShownTimes
                                        )
                                    }
                                // The force flag is cleared in a second edit, so one setting of
                                // the flag yields one forced show.
                                preferences
                                    .edit {
                                        putBoolean(
                                            BACKGROUND_LOCATION_PROMPT_FORCE_KEY,
                                            false
                                        )
                                    }
                                navigateToActivity(BackgroundLocationPermissionActivity::class)
                            } else {
                                // Show after transaction
                                if (localUserHelper.lastTransactionSucceeded &&
                                    preferences.getBoolean(
                                        BACKGROUND_LOCATION_PROMPT_AFTER_TRANSACTION_KEY,
                                        false
                                    ) &&
                                    preferences.getInt(
                                        BACKGROUND_LOCATION_PROMPT_AFTER_TRANSACTION_COUNTER_KEY,
                                        0
                                    ) < MAX_SHOWN_TIMES_FOR_PERMISSION_AFTER_TRANSACTION
                                ) {
                                    // This is reached only after a successful last transaction,
                                    // with the after-transaction flag set and the counter below 2.
                                    // Starting from 0, shows happen at counts 0 and 1 and store 1
                                    // and 2; after that the condition fails and no further
                                    // after-transaction show happens.
                                    preferences.edit {
                                        val numberOfShownTimes = preferences.getInt(
                                            BACKGROUND_LOCATION_PROMPT_AFTER_TRANSACTION_COUNTER_KEY,
                                            0
                                        ) + 1
                                        putInt(
                                            BACKGROUND_LOCATION_PROMPT_AFTER_TRANSACTION_COUNTER_KEY,
                                            numberOfShownTimes
                                        )
                                    }
                                    // The helper's post-transaction flag is set to false after the
                                    // counter is stored and before the permission screen opens.
                                    preferencesHelper.showBackgroundLocationPermissionPromptPostTransaction = false
                                    navigateToActivity(BackgroundLocationPermissionActivity::class)
                                }
                            }
                        } else {
                            // No rationale is due, so the rating prompt is tried instead of the
                            // permission screen.
                            viewModel.maybeShowRatingPrompt()
                        }
                    } else {
                        // This is reached on systems below Q, when fine location is missing, or
                        // when background location is already granted.
                        viewModel.maybeShowRatingPrompt()
                    }
                }
                is HomeEvent.ShowAchTermsDialog -> {
                    // The ACH terms dialog is built with the agreement URL carried by the event.
                    BaseFenbenixDialogFragment.showByClassName(
                        AchTermsAndConditionsDialog.newInstance(event.agreementUrl),
                        supportFragmentManager
                    )
                }
                is HomeEvent.ShowPolicyDialog ->
                    PrivacyAndTermsDialog
                        .newInstance(PrivacyAndTermsDialogViewModel.Mode.PRIVACY_POLICY)
                        .showReplacing(supportFragmentManager, "PRIVACY_POLICY")
                is HomeEvent.ShowTermsDialog -> {
                    // Each of the three privacy and terms modes is shown under its own tag,
                    // matching the privacy-only branch above.
                    PrivacyAndTermsDialog
                        .newInstance(PrivacyAndTermsDialogViewModel.Mode.TERMS_AND_CONDITIONS)
                        .showReplacing(supportFragmentManager, "TERMS_AND_CONDITIONS")
                }
                is HomeEvent.ShowPolicyAndTermsDialog -> {
                    // The combined mode uses a third tag, so it does not share a tag with the
                    // single-document dialogs.
                    PrivacyAndTermsDialog
                        .newInstance(PrivacyAndTermsDialogViewModel.Mode.PRIVACY_POLICY_TERMS_AND_CONDITIONS)
                        .showReplacing(supportFragmentManager, "PRIVACY_POLICY_TERMS_AND_CONDITIONS")
                }
                is HomeEvent.OfferActivated -> HapticVibrator.vibrate(this)
                is HomeEvent.CheckIn -> viewModel.launchMain { viewModel.checkInStoreBody(event.store, event.origin) }
                is HomeEvent.RedeemPromoCode -> viewModel.launchMain { viewModel.redeemPromoCode(event.promoCode) }
                is HomeEvent.OpenOffer -> viewModel.launchMain { OpenDeepLinkOfferTask(viewModel, event.offerId).run() }
                is HomeEvent.ActivateOffer ->
                    onOfferInteraction(HomeOfferInteraction.OpenOffer(event.offer, false))
            }
        }
    }
}

/**
 * These preference keys are read and written directly through the helper's SharedPreferences in
 * the background-location branch above.
 */
private const val BACKGROUND_LOCATION_PROMPT_FORCE_KEY = "FORCE_SHOW_BACKGROUND_LOCATION_PERMISSION_PROMPT"
/**
 * This counter defaults to -1 when read, so the first forced show stores 0.
 */
private const val BACKGROUND_LOCATION_PROMPT_FORCE_COUNTER_KEY = "BACKGROUND_LOCATION_PERMISSION_PROMPT_FORCE_SHOWN_TIMES"
private const val BACKGROUND_LOCATION_PROMPT_AFTER_TRANSACTION_KEY = "SHOW_BACKGROUND_LOCATION_PERMISSION_PROMPT_AFTER_TRANSACTION"
/**
 * This counter defaults to 0 and is compared against
 * MAX_SHOWN_TIMES_FOR_PERMISSION_AFTER_TRANSACTION before each after-transaction show.
 */
private const val BACKGROUND_LOCATION_PROMPT_AFTER_TRANSACTION_COUNTER_KEY = "BACKGROUND_LOCATION_PERMISSION_PROMPT_AFTER_TRANSACTION_SHOWN_TIMES"
// Upper limit of how often the after-transaction counter is bumped for the background location prompt
private const val MAX_SHOWN_TIMES_FOR_PERMISSION_AFTER_TRANSACTION = 2
