/*
 * Dispatches one callback object to one of ten actions chosen by id: in-app update handling for
 * BaseChevronActivity, forwarding offer, address, image and privacy events to a captured handler,
 * onboarding navigation, starting location updates, a first-match filter predicate, and removing a
 * posted Runnable. The id decides how target and argument are cast, so a mismatched id and target
 * fail with ClassCastException only when invoke runs. Every branch returns Unit except id 8, which
 * returns a Boolean.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package com.fenbenix.chevron.feature.base

import android.graphics.drawable.BitmapDrawable
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.asImageBitmap
import coil.compose.AsyncImagePainter
import com.google.android.gms.location.LocationRequest
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.fenbenix.chevron.consent.ConsentManager
import com.fenbenix.chevron.data.api.FenbenixError
import com.fenbenix.chevron.feature.home.main.HomeActivity
import com.fenbenix.chevron.feature.home.main.content.offers.HomeOfferInteractions
import com.fenbenix.chevron.feature.offers.restricted.verification.more.states.AddressState
import com.fenbenix.chevron.feature.onboarding.OnboardingActivity
import com.fenbenix.chevron.feature.onboarding.OnboardingScreenInteractions
import com.fenbenix.chevron.feature.onboarding.OnboardingViewModel
import com.fenbenix.chevron.feature.privacy.settings.PrivacySettingsInteraction
import com.fenbenix.chevron.feature.register.startwithphone.StartWithPhoneActivity
import com.fenbenix.chevron.model.UpdateType
import com.fenbenix.chevron.model.offer.Offer
import com.fenbenix.core.utils.LocationHelper
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.android.HandlerContext

// Single-argument callback that runs one of several actions selected by [id].
class BaseChevronLambda(
    @JvmField val id: Int, @JvmField val target: Any?, @JvmField val argument: Any?,
) : (Any?) -> Any? {
  override fun invoke(input: Any?): Any? {
    when(id) {
      0 -> {
        val info = input as AppUpdateInfo
        val type = argument as UpdateType
        val activity = target as BaseChevronActivity<*>
        // The two update types read different AppUpdateInfo fields: flexible reads the install
        // status, immediate reads the update availability.
        when (type) {
          UpdateType.FLEXIBLE -> {
            // Install status: 3 installing, 4 installed, 5 failed, 6 canceled, 11 downloaded
            when (info.installStatus()) {
              // Statuses 3, 4 and 6 are ignored; any status not matched here falls to the else
              // branch and registers the flexible listener.
              3, 4 -> Unit
              5 -> activity.onFlexibleUpdateFailed()
              6 -> Unit
              11 -> activity.onFlexibleUpdateDownloaded()
              else -> activity.registerFlexibleUpdateListener()
            }
          }
          UpdateType.IMMEDIATE -> {
            // 3: an update started by the developer is already in progress
            if (info.updateAvailability() == 3) {
              // Resumes the in-progress flow with no error to pass on.
              activity.startUpdate(info, UpdateType.IMMEDIATE, null)
            }
          }
        }
        return Unit
      }
      1 -> {
        val info = input as AppUpdateInfo
        val error = argument as FenbenixError?
        val activity = target as BaseChevronActivity<*>
        // Availability values other than 0, 1 and 2 match no branch, so the activity gets no
        // callback at all for them.
        when (info.updateAvailability()) {
          0, 1 -> activity.handleUpdateUnavailable(UpdateType.IMMEDIATE, error)
          2 -> {
            val type = UpdateType.IMMEDIATE
            // Even when this branch is taken, the immediate flow starts only if the info reports
            // that type as allowed; otherwise the caller is told the update is unavailable, and
            // the same error is passed along either way.
            if (info.isUpdateTypeAllowed(AppUpdateOptions.newBuilder(type.googleType).build())) {
              activity.startUpdate(info, type, error)
            } else {
              activity.handleUpdateUnavailable(type, error)
            }
          }
        }
        return Unit
      }
      2 -> {
        // A false input does nothing; a true input sends one impression event for the captured
        // offer to the handler.
        if (input as Boolean) {
          (target as (Any?) -> Any?).invoke(HomeOfferInteractions.TrackOfferImpression(argument as Offer))
        }
        return Unit
      }
      3 -> {
        (target as (Any?) -> Any?).invoke(input as AddressState)
        (argument as FocusRequester).requestFocus()
        return Unit
      }
      4 -> {
        val success = input as AsyncImagePainter.State.Success
        // The loaded drawable must be a BitmapDrawable; any other drawable type throws
        // ClassCastException here.
        val bitmap = (success.result.drawable as BitmapDrawable).bitmap
        (target as (Any?, Any?) -> Any?).invoke(argument as String, bitmap.asImageBitmap())
        return Unit
      }
      5 -> {
        val interactions = input as OnboardingScreenInteractions
        val activity = target as OnboardingActivity
        when (interactions) {
          // Close goes home without checking sign-in.
          OnboardingScreenInteractions.Close -> activity.navigateTo(HomeActivity::class)
          OnboardingScreenInteractions.Back -> activity.viewModel.goBack()
          is OnboardingScreenInteractions.GetStarted -> {
            val viewModel = argument as OnboardingViewModel
            // A signed-in user skips phone registration and goes home; otherwise
            // StartWithPhoneActivity opens, and onGetStarted runs after navigation is requested.
            activity.navigateTo(
                if (viewModel.uiState.isSignedIn.value) HomeActivity::class else StartWithPhoneActivity::class
            )
            activity.onGetStarted(interactions.value)
          }
        }
        return Unit
      }
      // The input is ignored; this always sends a Toggle for the captured consent category.
      6 -> {
        (target as (Any?) -> Any?).invoke(PrivacySettingsInteraction.Toggle(argument as ConsentManager.Category))
        return Unit
      }
      // The input is ignored; location updates start with the captured request.
      7 -> {
        (target as LocationHelper).requestLocationUpdates(argument as LocationRequest)
        return Unit
      }
      8 -> {
        // Filters out only the first element equal to [argument].
        val removed = target as Ref.BooleanRef
        // The BooleanRef is shared by all calls on this instance, so after the first match every
        // later equal element returns true and is kept. For example, with argument 2 over [1, 2,
        // 2], the results are true, false, true.
        return if (!removed.element && input == argument) {
          removed.element = true
          false
        } else {
          true
        }
      }
      else -> {
        (target as HandlerContext).handler.removeCallbacks(argument as Runnable)
        // Any id outside 0 to 8 lands here, cancelling the captured Runnable on the dispatcher's
        // handler.
        return Unit
      }
    }
  }


}
