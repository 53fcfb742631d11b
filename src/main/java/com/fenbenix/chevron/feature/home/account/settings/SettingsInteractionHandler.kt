/*
 * Routes each user action on the settings screen to navigation, a saved preference change or
 * analytics. The handler is a function object that receives a SettingsInteractions value and
 * fetches the activity's view model on each call. Navigation branches open another activity
 * through launchWhenStarted and then record a click. Most toggle branches read the old enabled
 * flag from readOnlyState, flip it in screenState, write the flipped value into userPreferences,
 * pass it to saveUserPreferences with a numbered SettingsPreferenceUpdate, and then log the
 * change. Interactions that match no branch do nothing.
 */
package com.fenbenix.chevron.feature.home.account.settings

import com.fenbenix.chevron.feature.home.account.delete.DeleteAccountActivity
import com.fenbenix.chevron.feature.offers.restricted.preferences.ProductPreferencesActivity
import com.fenbenix.chevron.feature.offers.restricted.preferences.ProductPreferencesMode
import com.fenbenix.chevron.feature.security.pin.edit.EditPinActivity
import com.fenbenix.chevron.model.agerestricted.ProductPreferencesType
import com.fenbenix.core.utils.CoreAnalytics
import com.fenbenix.core.utils.Event
import kotlinx.coroutines.flow.update

/**
 * Implementing the (SettingsInteractions) -> Unit function type lets an instance be passed
 * wherever such a callback is expected. The handler keeps the activity so it can reach the
 * activity's view model, navigation and analytics.
 */
class SettingsInteractionHandler(
    val activity: SettingsActivity
) : (SettingsInteractions) -> Unit {

    override fun invoke(i: SettingsInteractions) {
        // The view model is fetched on every call, even for the Back and navigation branches that
        // never use it.
        val viewModel = activity.viewModel()
        when (i) {
            is SettingsInteractions.Back -> activity.navigateBack()
            is SettingsInteractions.AgeRestrictedOpenAlcoholPreferences -> {
                // Opens the alcohol preferences in Editing mode. The tobacco branch below is the
                // same apart from the product type and the event name.
                activity.launchWhenStarted<ProductPreferencesActivity>(
                    bundle = ProductPreferencesActivity.createBundle(
                        ProductPreferencesMode.Editing,
                        ProductPreferencesType.Alcohol
                    )
                )
                activity.analytics().trackEvent("setting_alcohol_preferences_click", null)
            }
            is SettingsInteractions.AgeRestrictedOpenTobaccoPreferences -> {
                activity.launchWhenStarted<ProductPreferencesActivity>(
                    bundle = ProductPreferencesActivity.createBundle(
                        ProductPreferencesMode.Editing,
                        ProductPreferencesType.Tobacco
                    )
                )
                activity.analytics().trackEvent("setting_tobacco_preferences_click", null)
            }
            is SettingsInteractions.SecurityOpenPinScreen -> {
                activity.launchWhenStarted<EditPinActivity>()
                // The PIN branch and the delete-account branch both report through trackPinClick,
                // using the interaction's clickName and the IN_PAGE click type.
                activity.trackPinClick(i.clickName, CoreAnalytics.ClickType.IN_PAGE)
            }
            is SettingsInteractions.DeleteAccount -> {
                activity.launchWhenStarted<DeleteAccountActivity>()
                activity.trackPinClick(i.clickName, CoreAnalytics.ClickType.IN_PAGE)
            }
            SettingsInteractions.NotificationsEmailToggled -> {
                // The old value is read once, and every later step uses its negation. For example,
                // enabled = true leaves the screen showing false, sets receiveEmailNews to false
                // and sends the label "Opt-out".
                val enabled = viewModel.readOnlyState.value.emailItem.enabled
                // The screen state is flipped before the save is requested.
                viewModel.screenState.update {
                    it.copy(emailItem = it.emailItem.copy(enabled = !enabled))
                }
                viewModel.userPreferences.receiveEmailNews = !enabled
                // The numeric preference code tells the update which setting changed. In this
                // handler email is 0, push is 1, SMS is 2, print at pump is 3, biometrics is 4 and
                // email receipts is 5.
                viewModel.saveUserPreferences(
                    viewModel.userPreferences,
                    SettingsPreferenceUpdate(
                        viewModel = viewModel,
                        value = !enabled,
                        preference = 0
                    )
                )
                viewModel.localUserHelper.analyticsHelper.logPreferenceChange("Email Messaging", !enabled)
                // Both opt-in calls pick their label from the old value: an old true gives
                // "Opt-out" and an old false gives "Opt-in".
                viewModel.localUserHelper.analyticsHelper.trackOptIn("email_opted_in", if (enabled) "Opt-out" else "Opt-in")
                viewModel.localUserHelper.analyticsHelper.salesforce.setAttribute("email_opted_in", if (enabled) "Opt-out" else "Opt-in")

            }
            SettingsInteractions.NotificationsPushToggled -> {
                val enabled = viewModel.readOnlyState.value.pushItem.enabled
                viewModel.screenState.update {
                    it.copy(pushItem = it.pushItem.copy(enabled = !enabled))
                }
                viewModel.userPreferences.pushNotifications = !enabled
                viewModel.saveUserPreferences(
                    viewModel.userPreferences,
                    SettingsPreferenceUpdate(
                        viewModel = viewModel,
                        value = !enabled,
                        preference = 1
                    )
                )
                // Turning push on (old value false) emits PushEnabled through the events holder.
                // Turning it off calls setPushMessagesEnabled(false) on salesforce.
                if (!enabled) {
                    viewModel.events.value = Event(SettingsEvents.PushEnabled)
                } else {
                    viewModel.localUserHelper.salesforce.setPushMessagesEnabled(false)
                }
                viewModel.localUserHelper.analyticsHelper.logPreferenceChange("Push Notifications", !enabled)
                viewModel.localUserHelper.analyticsHelper.trackOptIn("push_opted_in", if (enabled) "Opt-out" else "Opt-in")
                viewModel.localUserHelper.analyticsHelper.salesforce.setAttribute("push_opted_in", if (enabled) "Opt-out" else "Opt-in")
                // Only the push branch also sets a salesforce tag, and that tag takes the new
                // boolean value rather than a label.
                viewModel.localUserHelper.analyticsHelper.salesforce.setTag("push_opted_in", !enabled)
            }
            SettingsInteractions.NotificationsSmsToggled -> {
                val enabled = viewModel.readOnlyState.value.smsItem.enabled
                viewModel.screenState.update {
                    it.copy(smsItem = it.smsItem.copy(enabled = !enabled))
                }
                viewModel.userPreferences.smsNotifications = !enabled
                viewModel.saveUserPreferences(
                    viewModel.userPreferences,
                    SettingsPreferenceUpdate(
                        viewModel = viewModel,
                        value = !enabled,
                        preference = 2
                    )
                )
                // The SMS, print-at-pump and email-receipt branches only log the preference change
                // and make no opt-in or salesforce calls.
                viewModel.localUserHelper.analyticsHelper.logPreferenceChange("SMS Notifications", !enabled)
            }
            SettingsInteractions.ReceiptsPrintAtPump -> {
                val enabled = viewModel.readOnlyState.value.printAtPumpItem.enabled
                viewModel.screenState.update {
                    it.copy(printAtPumpItem = it.printAtPumpItem.copy(enabled = !enabled))
                }
                viewModel.userPreferences.printReceipts = !enabled
                viewModel.saveUserPreferences(
                    viewModel.userPreferences,
                    SettingsPreferenceUpdate(
                        viewModel = viewModel,
                        value = !enabled,
                        preference = 3
                    )
                )
                viewModel.localUserHelper.analyticsHelper.logPreferenceChange("Print Receipts At Pump", !enabled)
            }
            SettingsInteractions.ReceiptsReceiveByEmail -> {
                val enabled = viewModel.readOnlyState.value.receiveEmailReceiptsItem.enabled
                viewModel.screenState.update {
                    it.copy(receiveEmailReceiptsItem = it.receiveEmailReceiptsItem.copy(enabled = !enabled))
                }
                viewModel.userPreferences.receiveEmailReceipts = !enabled
                viewModel.saveUserPreferences(
                    viewModel.userPreferences,
                    SettingsPreferenceUpdate(
                        viewModel = viewModel,
                        value = !enabled,
                        preference = 5
                    )
                )
                viewModel.localUserHelper.analyticsHelper.logPreferenceChange("Receive Email Receipts", !enabled)
            }
            SettingsInteractions.SecurityBiometricToggled -> {
                val enabled = viewModel.readOnlyState.value.biometricItem.enabled
                // The biometric preference is saved only when the helper reports biometrics as
                // available. In that case the save is requested before the screen state is
                // flipped, which is the reverse of the other toggles.
                if (viewModel.biometricHelper.isAvailable()) {
                    viewModel.userPreferences.useBiometric = !enabled
                    viewModel.saveUserPreferences(
                        viewModel.userPreferences,
                        SettingsPreferenceUpdate(
                            viewModel = viewModel,
                            value = !enabled,
                            preference = 4
                        )
                    )
                    viewModel.screenState.update {
                        it.copy(biometricItem = it.biometricItem.copy(enabled = !enabled))
                    }
                } else {
                    // When biometrics are unavailable, the switch is forced off and
                    // userPreferences is left as it is. launchSecurityBiometricToggle is then
                    // called. BiometricsRequested is emitted only when the old value was false,
                    // that is, when the user tried to turn the setting on.
                    viewModel.screenState.update {
                        it.copy(biometricItem = it.biometricItem.copy(enabled = false))
                    }
                    viewModel.launchSecurityBiometricToggle(SecurityBiometricToggled(viewModel))
                    if (!enabled) {
                        viewModel.events.value = Event(SettingsEvents.BiometricsRequested)
                    }
                }
                // The logged value is the negated old value, even in the unavailable branch where
                // the screen was forced off.
                viewModel.localUserHelper.analyticsHelper.logPreferenceChange("Use Biometrics", !enabled)
            }
            else -> {}
        }
    }

}
