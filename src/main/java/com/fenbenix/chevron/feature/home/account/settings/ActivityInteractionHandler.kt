/*
 * Turns each SettingsInteractAction raised by SettingsActivity into navigation, analytics and
 * preference changes. Every call runs two checks in order. The first, with the activity as
 * receiver, opens other screens and records clicks. The second, with the activity's view model as
 * receiver, handles on/off settings. Each toggle shows its new value in mutableState at once,
 * writes it to userPreferences and then persists it through updatePrefs. If persisting reports
 * failure, the toggle is reset to its earlier value. The two checks handle different actions, so
 * an action that neither matches does nothing.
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
 * Implements the function type (SettingsInteractAction) -> Unit, so an instance can be passed
 * wherever a plain interaction callback is expected. It holds the activity, whose screens and view
 * model it drives.
 */
class ActivityInteractionHandler(
    private val activity: SettingsActivity
) : (SettingsInteractAction) -> Unit {

    /**
     * Within with(activity), handleBackPress, navigateToActivity, requireAnalyticsHelper and
     * trackClick resolve against the activity. Actions this first check does not match fall to
     * else and are left to the view-model check below.
     */
    override fun invoke(interactions: SettingsInteractAction): Unit = with(activity) {
        when (interactions) {
            is SettingsInteractAction.BackNavigation -> handleBackPress()
            is SettingsInteractAction.AgeRestricted.Alcohol -> {
                // Opens product preferences in Editing mode for the Alcohol type. The named click
                // event is tracked after the navigation call.
                navigateToActivity(
                    ProductPreferencesActivity::class,
                    bundle = ProductPreferencesActivity.createArguments(
                        ProductPreferencesMode.Editing,
                        ProductPreferencesType.Alcohol
                    )
                )
                requireAnalyticsHelper().trackEvent(
                    "setting_alcohol_preferences_click",
                    null
                )
            }
            is SettingsInteractAction.AgeRestricted.Tobacco -> {
                // Same flow as the Alcohol branch; only the ProductPreferencesType and the event
                // name differ.
                navigateToActivity(
                    ProductPreferencesActivity::class,
                    bundle = ProductPreferencesActivity.createArguments(
                        ProductPreferencesMode.Editing,
                        ProductPreferencesType.Tobacco
                    )
                )
                requireAnalyticsHelper().trackEvent(
                    "setting_tobacco_preferences_click",
                    null
                )
            }
            is SettingsInteractAction.Security.Pin -> {
                navigateToActivity(
                    EditPinActivity::class
                )

                // Unlike the age-restricted branches, this records the click through trackClick,
                // using the action's own caption and the IN_PAGE click type rather than a fixed
                // event name.
                trackClick(interactions.caption, CoreAnalytics.ClickType.IN_PAGE)
            }
            is SettingsInteractAction.DeleteAccount -> {
                navigateToActivity(
                    DeleteAccountActivity::class
                )

                // Tracked the same way as the PIN branch, from the caption carried by the action.
                trackClick(interactions.caption, CoreAnalytics.ClickType.IN_PAGE)
            }
            else -> Unit
        }

        with(activity.viewModel) {
            // Snapshot taken once, before any update below, so each branch reads the setting as it
            // was when the user tapped it.
            val originalState = state.value

            when (interactions) {
                SettingsInteractAction.Notifications.Email -> {
                    val enabled = originalState.notificationsEmail.isPreferenceEnabled
                    // Toggling inverts the old value: if email is currently on, enabled is true
                    // and newState is false.
                    val newState = !enabled
                    // Optimistic update: the UI shows the new value before the save has completed.
                    mutableState.update { state -> state.copy(notificationsEmail = state.notificationsEmail.copy(isPreferenceEnabled = newState)) }

                    userPreferences.receiveEmailNews = newState
                    // The save lambda and the rollback callback both capture the values computed
                    // above. A failed save writes enabled back into state, so in the example the
                    // switch returns to on.
                    this.updatePrefs(userPreferences, { saveEmailNotifications(newState) }, onResult = { success ->
                        if (!success) {
                            mutableState.update { state -> state.copy(notificationsEmail = state.notificationsEmail.copy(isPreferenceEnabled = enabled)) }
                        }
                    })

                    localUserHelper.analyticsHelper.trackSettingChange(
                        "Email Messaging",
                        newState
                    )

                    // The label is taken from the old value: enabled true gives "Opt-out", and
                    // enabled false gives "Opt-in".
                    localUserHelper.analyticsHelper.trackOptIn(
                        "email_opted_in",
                        if (enabled) "Opt-out" else "Opt-in"
                    )
                }
                SettingsInteractAction.Notifications.Push -> {
                    val enabled = originalState.notificationsPush.isPreferenceEnabled
                    val newState = !enabled
                    mutableState.update { state -> state.copy(notificationsPush = state.notificationsPush.copy(isPreferenceEnabled = newState)) }

                    userPreferences.pushNotifications = newState
                    this.updatePrefs(userPreferences, { savePushNotifications(newState) }, onResult = { success ->
                        if (!success) {
                            mutableState.update { state -> state.copy(notificationsPush = state.notificationsPush.copy(isPreferenceEnabled = enabled)) }
                        }
                    })

                    // Turning push on emits PushEnabled for the activity to observe. Turning it
                    // off instead disables push messages directly through localUserHelper.
                    if(!enabled) {
                        mutableEvent.value = Event(SettingsEvents.PushEnabled)
                    } else {
                        localUserHelper.salesforce.setPushMessagesEnabled(false)
                    }

                    localUserHelper.analyticsHelper.trackSettingChange(
                        "Push Notifications",
                        newState
                    )

                    localUserHelper.analyticsHelper.trackOptIn(
                        "push_opted_in",
                        if (enabled) "Opt-out" else "Opt-in"
                    )
                    // The opt-in attribute is sent as the text of newState, either "true" or
                    // "false".
                    localUserHelper.analyticsHelper.salesforce.setAttribute("push_opted_in", newState.toString())
                }
                // Same toggle, save and rollback pattern as email, but only the setting change is
                // tracked, with no opt-in event.
                SettingsInteractAction.Notifications.Sms -> {
                    val enabled = originalState.notificationsSms.isPreferenceEnabled
                    val newState = !enabled
                    mutableState.update { state -> state.copy(notificationsSms = state.notificationsSms.copy(isPreferenceEnabled = newState)) }

                    userPreferences.smsNotifications = newState
                    this.updatePrefs(userPreferences, { saveSmsNotifications(newState) }, onResult = { success ->
                        if (!success) {
                            mutableState.update { state -> state.copy(notificationsSms = state.notificationsSms.copy(isPreferenceEnabled = enabled)) }
                        }
                    })

                    localUserHelper.analyticsHelper.trackSettingChange(
                        "SMS Notifications",
                        newState
                    )
                }
                // Same pattern as SMS, applied to the print-at-pump receipt setting.
                SettingsInteractAction.Receipts.PrintAtPump -> {
                    val enabled = originalState.receiptsPrintAtPump.isPreferenceEnabled
                    val newState = !enabled
                    mutableState.update { state -> state.copy(receiptsPrintAtPump = state.receiptsPrintAtPump.copy(isPreferenceEnabled = newState)) }

                    userPreferences.printReceipts = newState
                    this.updatePrefs(userPreferences, { savePrintReceipts(newState) }, onResult = { success ->
                        if (!success) {
                            mutableState.update { state -> state.copy(receiptsPrintAtPump = state.receiptsPrintAtPump.copy(isPreferenceEnabled = enabled)) }
                        }
                    })

                    localUserHelper.analyticsHelper.trackSettingChange(
                        "Print Receipts At Pump",
                        newState
                    )
                }
                // Same pattern as SMS, applied to the email receipt setting.
                SettingsInteractAction.Receipts.ReceiveByEmail -> {
                    val enabled = originalState.receiptsReceiveByEmail.isPreferenceEnabled
                    val newState = !enabled
                    mutableState.update { state -> state.copy(receiptsReceiveByEmail = state.receiptsReceiveByEmail.copy(isPreferenceEnabled = newState)) }

                    userPreferences.receiveEmailReceipts = newState
                    this.updatePrefs(userPreferences, { saveEmailReceipts(newState) }, onResult = { success ->
                        if (!success) {
                            mutableState.update { state -> state.copy(receiptsReceiveByEmail = state.receiptsReceiveByEmail.copy(isPreferenceEnabled = enabled)) }
                        }
                    })

                    localUserHelper.analyticsHelper.trackSettingChange(
                        "Receive Email Receipts",
                        newState
                    )
                }
                // Unlike the other toggles, the state change here depends on whether the device
                // can perform secure authentication.
                SettingsInteractAction.Security.Biometric -> {
                    val enabled = originalState.securityBiometric.isPreferenceEnabled
                    val newState = !enabled

                    // When secure auth is available, the preference is saved first and the state
                    // is updated afterwards, still before onResult can roll it back.
                    if(biometricController.isSecureAuthAvailable()) {
                        userPreferences.useBiometric = newState
                        this.updatePrefs(userPreferences, { saveBiometricUse(newState) }, onResult = { success ->
                            if (!success) {
                                mutableState.update { state -> state.copy(securityBiometric = state.securityBiometric.copy(isPreferenceEnabled = enabled)) }
                            }
                        })

                        mutableState.update { state -> state.copy(securityBiometric = state.securityBiometric.copy(isPreferenceEnabled = newState)) }
                    } else {
                        // Biometrics unavailable: keep the toggle off
                        mutableState.update { state -> state.copy(securityBiometric = state.securityBiometric.copy(isPreferenceEnabled = false)) }
                        // When biometrics are unavailable, any stored biometric PINs are cleared
                        // inside launchMain. The state has just been forced off, whatever the user
                        // chose.
                        launchMain { clearBiometricPins() }

                        if (!enabled) {
                            // Emitted only when the user tried to turn biometrics on (enabled was
                            // false), so the activity can react to the request. Turning it off
                            // emits nothing.
                            mutableEvent.value = Event(SettingsEvents.BiometricsRequested)
                        }
                    }

                    // Runs after either branch and reports newState, the value the user asked for.
                    localUserHelper.analyticsHelper.trackSettingChange(
                        "Use Biometrics",
                        newState  )
                }
                else -> Unit
            }
        }
    }
}
