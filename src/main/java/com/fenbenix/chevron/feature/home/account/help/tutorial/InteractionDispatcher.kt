/*
 * Routes UI callbacks from many unrelated screens to each screen's own logic through one function
 * object that holds a target and a case index. invoke switches on caseIndex, casts target and the
 * incoming value to the types that case expects, and then updates view-model state, navigates,
 * emits events or logs analytics. Cases 27 and 28 go to private helpers, and any index outside 0
 * to 28 falls through to the biometric branch. Nothing checks that the index, target type and
 * value type match, so a mismatched or null value fails at the cast. The dispatcher keeps no state
 * beyond its two constructor values; all changing state lives in the targets' view models.
 */
package com.fenbenix.chevron.feature.home.account.help.tutorial

import android.content.Intent
import android.os.Bundle
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.unit.IntSize
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import com.salesforce.marketingcloud.messages.inbox.InboxMessage
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdk
import com.fenbenix.chevron.feature.base.BaseChevronActivity
import com.fenbenix.chevron.feature.home.account.menu.MenuViewModel
import com.fenbenix.chevron.feature.home.account.myaccount.MyAccountActivity
import com.fenbenix.chevron.feature.home.account.newphone.EnterNewPhoneActivity
import com.fenbenix.chevron.feature.home.account.myaccount.MyAccountInteraction
import com.fenbenix.chevron.feature.home.account.paymethods.add.AddPayMethodActivity
import com.fenbenix.chevron.feature.home.account.paymethods.add.AddPayMethodMode
import com.fenbenix.chevron.feature.home.main.HomeActivity
import com.fenbenix.chevron.feature.home.notatstation.NotAtStationActivity
import com.fenbenix.chevron.feature.home.notatstation.NotAtStationScreenInteractions
import com.fenbenix.chevron.feature.home.services.PartnerServicesActivity
import com.fenbenix.chevron.feature.home.services.PartnerServicesInteraction
import com.fenbenix.chevron.feature.home.services.PartnerServicesViewModel
import com.fenbenix.chevron.feature.home.storeselector.StoreSelectorDialog
import com.fenbenix.chevron.feature.home.wallet.promocode.PromoCodeActivity
import com.fenbenix.chevron.feature.home.wallet.promocode.PromoCodeInteraction
import com.fenbenix.chevron.feature.inbox.MessageCenterActivity
import com.fenbenix.chevron.feature.inbox.MessageCenterInteraction
import com.fenbenix.chevron.feature.inbox.MessageCenterViewModel
import com.fenbenix.chevron.feature.inbox.MessageItem
import com.fenbenix.chevron.feature.misc.webcontent.WebContentActivity
import com.fenbenix.chevron.feature.misc.webcontent.WebContentInteractions
import com.fenbenix.chevron.feature.offers.restricted.RestrictedOffersEnrollmentActivity
import com.fenbenix.chevron.feature.offers.restricted.RestrictedOffersEnrollmentInteraction
import com.fenbenix.chevron.feature.offers.restricted.RestrictedOffersEnrollmentViewModel
import com.fenbenix.chevron.feature.offers.restricted.preferences.ProductPreferencesActivity
import com.fenbenix.chevron.feature.offers.restricted.preferences.ProductPreferencesMode
import com.fenbenix.chevron.feature.offers.restricted.verification.age.AgeVerificationActivity
import com.fenbenix.chevron.feature.offers.restricted.verification.age.AgeVerificationInteraction
import com.fenbenix.chevron.feature.offers.restricted.verification.age.AgeVerificationViewModel
import com.fenbenix.chevron.feature.offers.restricted.verification.more.ssn.GrownUpVerificationSsnViewModel
import com.fenbenix.chevron.feature.offers.restricted.verification.more.states.AddressState
import com.fenbenix.chevron.feature.offers.sweepstakes.SweepstakesActivity
import com.fenbenix.chevron.feature.offers.sweepstakes.view.SweepstakesInteraction
import com.fenbenix.chevron.feature.pay.BasePayViewModel
import com.fenbenix.chevron.feature.pay.fueling.TransactionCanceledDialog
import com.fenbenix.chevron.feature.pay.fueling.TransactionCanceledViewModel
import com.fenbenix.chevron.feature.pay.fueling.carwash.CarWashDialog
import com.fenbenix.chevron.feature.pay.fueling.carwash.CarWashDialogHostViewModel
import com.fenbenix.chevron.feature.pay.fueling.details.FuelingDetailsActivity
import com.fenbenix.chevron.feature.pay.fueling.details.FuelingDetailsInteraction
import com.fenbenix.chevron.feature.pay.fueling.process.canceled.FuelingProcessCanceledDialog
import com.fenbenix.chevron.feature.pay.fueling.pump.FuelingPumpActivity
import com.fenbenix.chevron.feature.pay.fueling.pump.FuelingPumpInteraction
import com.fenbenix.chevron.feature.pay.inside.qr.PayQrActivity
import com.fenbenix.chevron.feature.pay.inside.qr.PayQrViewModel
import com.fenbenix.chevron.feature.pay.receipt.ReceiptActivity
import com.fenbenix.chevron.feature.pay.receipt.ReceiptInteractions
import com.fenbenix.chevron.feature.permission.location.background.BackgroundLocationPermissionActivity
import com.fenbenix.chevron.feature.permission.location.background.BackgroundLocationPermissionInteraction
import com.fenbenix.chevron.feature.permission.location.background.BackgroundLocationPermissionViewModel
import com.fenbenix.chevron.feature.preview.image.ImagePreviewActivity
import com.fenbenix.chevron.feature.preview.image.ImagePreviewInteraction
import com.fenbenix.chevron.feature.privacy.settings.PrivacySettingsActivity
import com.fenbenix.chevron.feature.privacy.settings.PrivacySettingsInteraction
import com.fenbenix.chevron.feature.privacy.settings.category.PrivacyCategoryActivity
import com.fenbenix.chevron.feature.privacy.settings.category.PrivacyCategoryInteraction
import com.fenbenix.chevron.feature.register.alldone.AllDoneActivity
import com.fenbenix.chevron.feature.register.alldone.AllDoneInteraction
import com.fenbenix.chevron.feature.register.startwithphone.StartWithPhoneActivity
import com.fenbenix.chevron.feature.register.startwithphone.StartWithPhoneScreenInteractions
import com.fenbenix.chevron.feature.rewards.activevoucherdetails.ActiveVoucherDetailsActivity
import com.fenbenix.chevron.feature.rewards.center.RewardsCenterActivity
import com.fenbenix.chevron.feature.rewards.center.RewardsCenterInteractions
import com.fenbenix.chevron.feature.security.biometric.BiometricActivity
import com.fenbenix.chevron.feature.security.biometric.BiometricScreenInteractions
import com.fenbenix.chevron.feature.storelocator.details.StoreDetailsActivity
import com.fenbenix.chevron.feature.storelocator.main.StoreLocatorActivity
import com.fenbenix.chevron.feature.tutorial.HowItWorksActivity
import com.fenbenix.chevron.model.CarWash
import com.fenbenix.chevron.model.UserPreferences
import com.fenbenix.chevron.model.agerestricted.AgeVerificationData
import com.fenbenix.chevron.model.agerestricted.GrownUpVerificationAddress
import com.fenbenix.chevron.model.agerestricted.ProductPreferencesType
import com.fenbenix.chevron.model.store.Store
import com.fenbenix.chevron.utils.Salesforce
import com.fenbenix.chevron.utils.MarkInboxMessageAsReadListener
import com.fenbenix.chevron.utils.parseDate
import com.fenbenix.core.utils.CoreAnalytics
import com.fenbenix.core.utils.Event
import com.fenbenix.utils.NonFatalLogger
import com.fenbenix.utils.extensions.phoneRegex
import java.util.Date
import kotlin.math.min
import kotlin.reflect.jvm.jvmName
import kotlinx.coroutines.flow.update

// A leading "+1", "+" or "1" takes room from the allowed length.
private fun maxPhoneLength(phone: String) =
    if (phone.startsWith("+1")) 12 else if (!phone.startsWith("+") && !phone.startsWith("1")) 10 else 11

/**
 * Shared callback for several screens; [caseIndex] selects which screen's handler runs
 * against [target].
 */
class InteractionDispatcher(
    val target: Any,
    val caseIndex: Int,
) : (Any?) -> Unit {

    /**
     * Handles case 28. The target must be a RewardsCenterActivity and the value a
     * RewardsCenterInteractions, or the casts below throw.
     */
    private fun handleRewardsCenter(value: Any?) {
        val activity = target as RewardsCenterActivity
        when (val interaction = value as RewardsCenterInteractions) {
            // Back only delegates to the activity and tracks no click, unlike the other three
            // interactions.
            RewardsCenterInteractions.Back -> activity.handleBackPress()
            is RewardsCenterInteractions.OnClickHowToFuelUp -> {
                // Navigation comes first and the click is tracked afterwards with the label
                // carried by the interaction.
                activity.navigateToActivity(HowItWorksActivity::class)
                activity.trackClick(interaction.label)
            }
            is RewardsCenterInteractions.OnClickActiveVoucher -> {
                val voucher = interaction.voucher
                // The voucher goes to the details screen as a Parcelable under the KEY_VOUCHER
                // key, so renaming the key here changes what the details screen receives.
                val bundle = Bundle()
                bundle.putParcelable("KEY_VOUCHER", voucher)
                activity.navigateToActivity(ActiveVoucherDetailsActivity::class, bundle = bundle)
                // A LinkedHashMap keeps the keys in insertion order, and each key is added only
                // when its source is non-null. For example, a voucher with text but no retailer
                // logs only offer_title, and a voucher with neither logs the event with an empty
                // map.
                val params = LinkedHashMap<String, String>()
                voucher.text?.let { params["offer_title"] = it }
                voucher.retailer?.name?.let { params["offer_label"] = it }
                activity.analyticsHelper.logEvent("my_active_reward_click", params)
            }
            is RewardsCenterInteractions.ShowCTRVoucherHoldMessage -> {
                // The alert title and description are read from the hold state's current value
                // when the tap arrives, so they show whatever the view model last published.
                val viewModel = activity.viewModel
                val holdState = viewModel.ctrVoucherHoldStateFlow
                viewModel.showError(title = holdState.value.alertTitle, msg = holdState.value.alertDescription)
                activity.trackClick(interaction.label)
            }
        }
    }

    /**
     * Handles case 27. It turns raw phone input into screen state and gates Continue on the length
     * and country-code rules worked out below.
     */
    private fun handleStartWithPhone(value: Any?) {
        val activity = target as StartWithPhoneActivity
        when (val interaction = value as StartWithPhoneScreenInteractions) {
            is StartWithPhoneScreenInteractions.Back -> activity.viewModel.onBackPressed()
            is StartWithPhoneScreenInteractions.PhoneNumberChanged -> {
                val viewModel = activity.viewModel
                val phoneNumber = interaction.phoneNumber
                // Every match of phoneRegex is removed before any length check, so only the
                // remaining characters count toward the limit.
                val sanitized = phoneRegex.replace(phoneNumber, "")
                // maxPhoneLength gives 12 for a "+1" prefix, 10 when the text starts with neither
                // "+" nor "1", and 11 otherwise. For example, "15551234567" allows 11 and is kept
                // whole, while "5551234567890" allows 10 and is cut to "5551234567". Empty input
                // allows 10 and stays empty.
                val trimmed = sanitized.take(min(sanitized.length, maxPhoneLength(sanitized)))
                // Flags numbers that start with a country code other than +1
                val isNonUsNumber = trimmed.length > 1 && trimmed.startsWith('+') && trimmed[1] != '1'
                // update applies the lambda to the current state and writes the copy back, so
                // every field below is derived from the same trimmed value in one step.
                viewModel._screenStateFlow.update { state ->
                    val mask = when (maxPhoneLength(trimmed)) {
                        11 -> "# (###) ###-####"
                        12 -> "## (###) ###-####"
                        else -> "(###) ###-####"
                    }
                    // Continue is enabled only when the trimmed number is exactly full length and not
                    // flagged as non-US. "+44…" is flagged, "+1…" is not, and a lone "+" is not,
                    // because a second character is required.
                    state.copy(
                        phoneNumber = trimmed,
                        phoneNumberFormattingPattern = mask,
                        isPhoneNumberError = isNonUsNumber,
                        continueEnabled = trimmed.length == maxPhoneLength(trimmed) && !isNonUsNumber,
                    )
                }
            }
            is StartWithPhoneScreenInteractions.Continue -> {
                // The view model's continue logic runs first, and the click is tracked with the
                // interaction's cta.
                activity.viewModel.onContinue()
                activity.trackClick(interaction.cta)
            }
            is StartWithPhoneScreenInteractions.PrivacySettings -> {
                activity.navigateToActivity(PrivacySettingsActivity::class)
                activity.trackClick(interaction.cta)
            }
            is StartWithPhoneScreenInteractions.KeyboardActionDone -> {
                val viewModel = activity.viewModel
                // The keyboard Done action obeys the same continueEnabled flag as the button, so
                // an incomplete or flagged number does nothing here. Unlike Continue, this path
                // tracks no click.
                if (viewModel.screenStateFlow.value.continueEnabled) {
                    viewModel.onContinue()
                }
            }
        }
    }

    /**
     * Entry point for every callback. Each branch casts target and value to its own types, so a
     * caller must pair the index with the matching target and value kind.
     */
    override fun invoke(value: Any?) {
        when (caseIndex) {
            0 -> {
                // Case 0: the value is the click label. Back handling runs first. The click is
                // tracked only when the fragment is attached to a BaseChevronActivity; if activity
                // is null or of another type, tracking is skipped.
                val fragment = target as TutorialFragment
                val label = value as String
                fragment.handleBackPressed()
                (fragment.activity as? BaseChevronActivity<*>)?.trackClick(label)
            }
            1 -> {
                val viewModel = target as MenuViewModel
                // Case 1: only the unread count from the inbox snapshot is copied into the menu
                // state, and the rest of the state is kept through copy.
                val messages = value as Salesforce.InboxMessages
                viewModel.menuState.update { it.copy(messageCount = messages.unread) }
            }
            2 -> {
                val activity = target as MyAccountActivity
                // Case 2: all eight field-change and focus-change variants go unchanged to one
                // onFieldChanged call, so the view model tells them apart.
                when (val interaction = value as MyAccountInteraction) {
                    is MyAccountInteraction.BackSelected -> activity.viewModel.onBackPressed()
                    is MyAccountInteraction.FirstNameChanged, is MyAccountInteraction.LastNameChanged,
                    is MyAccountInteraction.EmailChanged, is MyAccountInteraction.EmailFocusChanged,
                    is MyAccountInteraction.ZipChanged, is MyAccountInteraction.ZipFocusChanged,
                    is MyAccountInteraction.DobChanged, is MyAccountInteraction.DobFocusChanged,
                    -> activity.viewModel.onFieldChanged(interaction)
                    is MyAccountInteraction.EditNumberClicked -> {
                        // Opens the new-phone screen and then tracks the click with the
                        // interaction's cta.
                        activity.navigateToActivity(EnterNewPhoneActivity::class)
                        activity.trackClick(interaction.cta)
                    }
                    is MyAccountInteraction.SaveProfileClicked -> {
                        // The click is tracked right after saveProfile returns, without reading
                        // any result from it.
                        activity.viewModel.saveProfile()
                        activity.trackClick(interaction.cta)
                    }
                }
            }
            3 -> {
                // Case 3: handles the not-at-station screen.
                val activity = target as NotAtStationActivity
                when (val interaction = value as NotAtStationScreenInteractions) {
                    NotAtStationScreenInteractions.Back -> activity.handleBackPress()
                    is NotAtStationScreenInteractions.FindNearestStation -> {
                        activity.navigateToActivity(StoreLocatorActivity::class)
                        activity.trackClick(interaction.cta)
                    }
                    is NotAtStationScreenInteractions.OpenHowItWorks -> {
                        activity.navigateToActivity(HowItWorksActivity::class)
                        // The how-it-works click is tracked with the IN_PAGE click type, while the
                        // nearest-station click above uses trackClick's default type.
                        activity.trackClick(interaction.cta, CoreAnalytics.ClickType.IN_PAGE)
                    }
                    is NotAtStationScreenInteractions.OpenStoreDetails -> {
                        val bundle = Bundle()
                        // The chosen store goes to the details screen as a Parcelable under
                        // STORE_EXTRA.
                        bundle.putParcelable("STORE_EXTRA", interaction.store)
                        activity.navigateToActivity(StoreDetailsActivity::class, bundle = bundle)
                    }
                    is NotAtStationScreenInteractions.OpenNavigator -> throw NullPointerException()
                }
            }
            4 -> {
                // Case 4: each partner choice opens its page in a custom tab, tracks a click and
                // sets a user-property flag, and Close only goes back.
                val activity = target as PartnerServicesActivity
                when (value as PartnerServicesInteraction) {
                    PartnerServicesInteraction.CloseSelected ->
                        activity.viewModel.onBackPressed()
                    PartnerServicesInteraction.ChevronAutoClubSelected -> {
                        // The first partner choice uses "PartnerMembership" as both the click
                        // label and the user-property flag name.
                        activity.openCustomTab(
                            "https://partner-membership.example/?utm_source=app&utm_medium=menu&utm_campaign=all",
                            false,
                        )
                        activity.trackClick("PartnerMembership")
                        activity.analyticsHelper.userProperties.setFlag("PartnerMembership", true)
                    }
                    PartnerServicesInteraction.AcornsSelected -> {
                        // The second partner choice tracks "InvestWithAcorns" but sets the flag
                        // named "Acorns", so the two names differ.
                        activity.openCustomTab("https://www.acorns.com/earn/foundmoney/chevron/", false)
                        activity.trackClick("InvestWithAcorns")
                        activity.analyticsHelper.userProperties.setFlag("Acorns", true)
                    }
                }
            }
            5 -> {
                // Case 5: the value is the store the user picked in the selector dialog.
                val dialog = target as StoreSelectorDialog
                val store = value as Store
                // The result is posted under the "SELECT_STORE" request key, with the store and
                // the dialog's own PAY_ORIGIN argument passed through, and this happens before
                // dismiss. requireArguments throws if the dialog was created without arguments.
                dialog.setFragmentResult(
                    "SELECT_STORE",
                    bundleOf("SELECT_STORE" to store, "PAY_ORIGIN" to dialog.requireArguments().getSerializable("PAY_ORIGIN")),
                )
                dialog.dismiss()
                // The click is tracked with the store's address line as its label.
                dialog.trackCtaClick(store.address.addressLine, CoreAnalytics.ClickType.BUTTON)
            }
            6 -> {
                // Case 6: handles the promo-code screen.
                val activity = target as PromoCodeActivity
                when (val interaction = value as PromoCodeInteraction) {
                    PromoCodeInteraction.Close -> activity.viewModel.onBackPressed()
                    is PromoCodeInteraction.AddPromoCode -> {
                        activity.viewModel.submitPromoCode()
                        activity.trackClick(interaction.cta)
                    }
                    is PromoCodeInteraction.PromoCodeChanged -> {
                        val viewModel = activity.viewModel
                        // Input longer than 36 characters is dropped whole rather than cut short.
                        // For example, pasting 40 characters leaves the field at its previous
                        // value, and typing a 37th character has no effect.
                        if (interaction.value.length <= 36) {
                            viewModel.promoCode.value = interaction.value
                        }
                    }
                    is PromoCodeInteraction.ClosePromoCodeRedeemedBottomSheet -> activity.handleBackPress()
                    is PromoCodeInteraction.OpenMyRewards -> {
                        // Opening my rewards both tracks the click and logs a separate
                        // "my_rewards_click" event with no parameters.
                        activity.navigateToActivity(RewardsCenterActivity::class)
                        activity.trackClick(interaction.cta)
                        activity.analyticsHelper.logEvent("my_rewards_click", null)
                    }
                }
            }
            7 -> {
                // Case 7: handles the message center screen.
                val activity = target as MessageCenterActivity
                when (val interaction = value as MessageCenterInteraction) {
                    MessageCenterInteraction.CloseSelected -> activity.viewModel.onBackPressed()
                    is MessageCenterInteraction.MessageSelected -> {
                        val viewModel = activity.viewModel
                        val message = interaction.value.message
                        // Only a message with a non-null, non-empty URL does anything. Without a
                        // URL it is neither marked read nor opened.
                        message.url?.takeIf { it.isNotEmpty() }?.let { url ->
                            // Marks the message as read through the Marketing Cloud SDK
                            SFMCSdk.requestSdk { it.mp(MarkInboxMessageAsReadListener(message)) }
                            // The URL reaches the screen as an Event posted to openUrlEvent rather
                            // than through a direct navigation call.
                            viewModel.openUrlEvent.value = Event(url)
                        }
                    }
                }
            }
            8 -> {
                // Case 8: an inbox snapshot replaces both the unread count and the whole item
                // list.
                val viewModel = target as MessageCenterViewModel
                val messages = value as Salesforce.InboxMessages
                viewModel.unreadCount.value = messages.unread
                // compareByDescending over nullsFirst reverses the null placement, so the newest
                // messages come first and undated ones come last. For example, send days 2, null
                // and 5 come out as 5, 2, null. sortedWith is stable, so equal dates keep their
                // incoming order.
                viewModel.messageItems.value = messages.messages
                    .sortedWith(
                        compareByDescending(nullsFirst(naturalOrder<Date>())) { message: InboxMessage ->
                            message.sendDateUtc
                        },
                    )
                    .map { MessageItem(it) }
            }
            9 -> {
                // Case 9: Back goes through the activity's back handling, while Finish closes the
                // activity directly.
                val activity = target as WebContentActivity
                when (value as WebContentInteractions) {
                    WebContentInteractions.Back -> activity.handleBackPress()
                    WebContentInteractions.Finish -> activity.finish()
                }
            }
            10 -> {
                // Case 10: Back delegates to the view model, and each product choice opens
                // preferences in enrollment mode.
                val activity = target as RestrictedOffersEnrollmentActivity
                when (value as RestrictedOffersEnrollmentInteraction) {
                    RestrictedOffersEnrollmentInteraction.Back ->
                        activity.viewModel.onBackPressed()
                    RestrictedOffersEnrollmentInteraction.Alcohol -> {
                        // createArguments builds the bundle from the mode and type, so the
                        // preferences screen learns both which flow started it and which products
                        // it covers.
                        val mode = ProductPreferencesMode.RestrictedOffersEnrollment
                        val type = ProductPreferencesType.Alcohol
                        activity.navigateToActivity(
                            ProductPreferencesActivity::class,
                            bundle = ProductPreferencesActivity.createArguments(mode, type),
                        )
                        // The three enrollment choices differ only in the product type passed on.
                    }
                    RestrictedOffersEnrollmentInteraction.Tobacco -> {
                        val mode = ProductPreferencesMode.RestrictedOffersEnrollment
                        val type = ProductPreferencesType.Tobacco
                        activity.navigateToActivity(
                            ProductPreferencesActivity::class,
                            bundle = ProductPreferencesActivity.createArguments(mode, type),
                        )
                    }
                    RestrictedOffersEnrollmentInteraction.All -> {
                        val mode = ProductPreferencesMode.RestrictedOffersEnrollment
                        val type = ProductPreferencesType.AlcoholTobacco
                        activity.navigateToActivity(
                            ProductPreferencesActivity::class,
                            bundle = ProductPreferencesActivity.createArguments(mode, type),
                        )
                    }
                }
            }
            11 -> {
                // Case 11: handles the age verification form.
                val activity = target as AgeVerificationActivity
                when (val interaction = value as AgeVerificationInteraction) {
                    AgeVerificationInteraction.Back -> activity.viewModel.onBackPressed()
                    AgeVerificationInteraction.Proceed -> {
                        val viewModel = activity.viewModel
                        // An invalid form makes Proceed do nothing here: no start event is logged
                        // and no error is shown by this branch.
                        if (viewModel.isFormValid()) {
                            viewModel.localUserHelper.analyticsHelper.logEvent("age_verification_start", null)
                            val verificationFlow = viewModel.verificationFlow
                            val preferences = viewModel.productPreferences
                            // The birth date handler's value is turned into a string and parsed. A
                            // null value passes null to parseDate, and a null result leads to the
                            // error branch below.
                            val dateOfBirth = parseDate(viewModel.birthDateHandler.value.value?.toString())
                            // All three of verification flow, product preferences and parsed birth
                            // date must be present. If any is missing, showError runs instead of
                            // sending the request.
                            if (verificationFlow != null && preferences != null && dateOfBirth != null) {
                                // The street, city and zip are taken through toString of their
                                // handler values. A missing address state becomes an empty
                                // abbreviation, so it does not block the request on its own.
                                val request = AgeVerificationViewModel.ProceedRequest(
                                    verificationFlow,
                                    AgeVerificationData(
                                        viewModel.firstNameFlow.value,
                                        viewModel.lastNameFlow.value,
                                        viewModel.phoneFlow.value,
                                        dateOfBirth,
                                        GrownUpVerificationAddress(
                                            viewModel.address.streetHandler.value.value.toString(),
                                            viewModel.address.cityHandler.value.value.toString(),
                                            viewModel.address.addressState.value?.abbreviation ?: "",
                                            viewModel.zipHandler.value.value.toString(),
                                        ),
                                    ),
                                    preferences,
                                )
                                // The request goes out as an Event through tryEmit, because invoke
                                // is not a suspend function.
                                viewModel._eventFlow.tryEmit(Event(request))
                            } else {
                                // showError is called with its default arguments, so the message
                                // depends on the view model.
                                viewModel.showError()
                            }
                        }
                    }
                    is AgeVerificationInteraction.SetAddressState -> {
                        val viewModel = activity.viewModel
                        val state = interaction.state
                        // Only states in AddressState.allStates are kept. Any other choice
                        // clears the field to null.
                        viewModel.address.addressState.value =
                            if (AddressState.allStates.contains(state)) state else null
                    }
                }
            }
            12 -> {
                // Case 12: the raw string goes to the handler unchanged.
                val viewModel = target as GrownUpVerificationSsnViewModel
                val ssn = value as String
                // The SSN handler filters the value and decides whether the user can proceed.
                viewModel.ssnHandler.updateValue(ssn)
            }
            13 -> {
                // Case 13: handles the sweepstakes screen and its entry counter.
                val activity = target as SweepstakesActivity
                when (val interaction = value as SweepstakesInteraction) {
                    SweepstakesInteraction.Back -> activity.viewModel.onBackPressed()
                    is SweepstakesInteraction.Terms -> activity.trackClick(interaction.label)
                    SweepstakesInteraction.IncreaseEntries -> {
                        activity.viewModel.mutableState.update { state ->
                            val remainingPoints = state.userPoints - state.entryPointCost
                            val sweepstake = state.sweepstake
                            // With no sweepstake loaded, the points threshold falls to 0, so only
                            // a non-negative remainder and the per-purchase cap limit the
                            // increase.
                            if (remainingPoints >= (sweepstake?.pointsPerEntry ?: 0) &&
                                state.entries < state.maxAllowedItemsPerOfferPurchase
                            ) {
                                state.copy(entries = state.entries + 1)
                            } else {
                                state
                            }
                        }
                    }
                    SweepstakesInteraction.DecreaseEntries -> {
                        activity.viewModel.mutableState.update { state ->
                            if (state.entries > 1) {
                                state.copy(entries = state.entries - 1)
                            } else {
                                state
                            }
                        }
                    }
                    is SweepstakesInteraction.ConfirmPendingPurchase -> {
                        activity.viewModel.confirmPurchase()
                        activity.trackClick(interaction.label)
                    }
                    is SweepstakesInteraction.DismissPurchaseNotification -> {
                        // The notification is cleared first, the click is tracked only when a
                        // label is present, and then back navigation runs.
                        activity.viewModel.mutableState.update { it.copy(purchaseNotification = null) }
                        interaction.label?.let { activity.trackClick(it) }
                        activity.viewModel.onBackPressed()
                    }
                }
            }
            // Case 14: stores only the width of the measured IntSize in the int state. The height
            // is discarded.
            14 -> {
                (target as MutableIntState).intValue = (value as IntSize).width
            }
            15 -> {
                // Case 15: the value is the click label. Back handling runs before the click is
                // tracked.
                val dialog = target as TransactionCanceledDialog
                val label = value as String
                dialog.viewModel.onBackPressed()
                dialog.trackCtaClick(label, CoreAnalytics.ClickType.BUTTON)
            }
            16 -> {
                // Case 16: passes the chosen car wash to the host activity's view model.
                val dialog = target as CarWashDialog
                val carWash = value as CarWash
                val host = dialog.hostActivity
                // The view model is found in three steps. With no host, a non-fatal is reported
                // and the result is null. With a host whose view model is not a
                // CarWashDialogHostViewModel, a non-fatal naming both classes is reported and the
                // result is null. Otherwise the view model is cast. When no reporter is installed,
                // the failures are silent.
                val hostViewModel = if (host == null) {
                    NonFatalLogger.reporter?.invoke(
                        IllegalStateException(
                            "ERROR: Host activity is not initialized or is not derived from BaseFenbenixActivity.",
                        ),
                        emptyMap<String, Any>(),
                    )
                    null
                } else if (host.viewModel !is CarWashDialogHostViewModel) {
                    val message = "ERROR: " + host.viewModel::class.jvmName + " should implement " +
                        CarWashDialogHostViewModel::class.jvmName + "!"
                    NonFatalLogger.reporter?.invoke(
                        IllegalStateException(message),
                        emptyMap<String, Any>(),
                    )
                    null
                } else {
                    host.viewModel as CarWashDialogHostViewModel
                }
                // When the host view model could not be found, the car wash is not set, but the
                // dialog is still dismissed in every case.
                hostViewModel?.setCarWash(carWash)
                dialog.dismiss()
            }
            17 -> {
                // Case 17: handles the fueling details screen.
                val activity = target as FuelingDetailsActivity
                when (val interaction = value as FuelingDetailsInteraction) {
                    FuelingDetailsInteraction.CloseSelected -> activity.viewModel.onBackPressed()
                    is FuelingDetailsInteraction.CarWashSelected -> {
                        // The car wash choice is signalled only as a Unit event, so the screen
                        // decides what to show.
                        activity.viewModel.carWashEvent.value = Event(Unit)
                        activity.trackClick(interaction.cta)
                    }
                    is FuelingDetailsInteraction.GroceryRewardsAccountSelected -> {
                        val viewModel: BasePayViewModel = activity.viewModel
                        // The rewards request carries whether an account is already loaded, for
                        // example false when rewardsAccount holds null.
                        val hasAccount = viewModel.rewardsAccount.value != null
                        viewModel.rewardsRequest.value = Event(BasePayViewModel.RewardsRequest(hasAccount))
                        activity.trackClick(interaction.cta)
                    }
                    FuelingDetailsInteraction.AchPromptDismissed -> activity.viewModel.dismissAchPrompt()
                    is FuelingDetailsInteraction.AchPromptSelected -> {
                        activity.viewModel.onAchPromptClick()
                        activity.trackClick(interaction.cta)
                    }
                    is FuelingDetailsInteraction.PayMethodSelected -> {
                        activity.viewModel.openPaymentMethods()
                        activity.trackClick(interaction.cta)
                    }
                    FuelingDetailsInteraction.AuthorizePaymentSelected -> activity.viewModel.onPayClick()
                    is FuelingDetailsInteraction.PurchaseVoucherChecked -> {
                        // The checkbox state is written straight into the view model, with no
                        // click tracked.
                        activity.viewModel.purchaseVoucherChecked.value = interaction.checked
                    }
                }
            }
            18 -> {
                // Case 18: the dialog is dismissed before the click is tracked with the label
                // value.
                val dialog = target as FuelingProcessCanceledDialog
                val label = value as String
                dialog.dismiss()
                dialog.trackCtaClick(label, CoreAnalytics.ClickType.BUTTON)
            }
            19 -> {
                // Case 19: handles pump selection and continue.
                val activity = target as FuelingPumpActivity
                when (val interaction = value as FuelingPumpInteraction) {
                    FuelingPumpInteraction.CloseSelected -> activity.viewModel.onBackPressed()
                    is FuelingPumpInteraction.ContinueSelected -> {
                        val viewModel = activity.viewModel
                        val selectedPump = viewModel.selectedPump
                        // Continue publishes the selected pump only when it is not 0. A null
                        // selection passes this check but becomes a null pumpSelectionState
                        // through let. The click is tracked either way.
                        if (selectedPump.value != 0) {
                            viewModel.pumpSelectionState.value = selectedPump.value?.let { Event(it) }
                        }
                        activity.trackClick(interaction.cta)
                    }
                    is FuelingPumpInteraction.PumpSelected -> {
                        // A tap writes selectedPumpState, which is separate from the selectedPump
                        // read by Continue above, and then calls vibrate with 10L.
                        activity.viewModel.selectedPumpState.value = interaction.pumpNumber
                        activity.vibrate(10L)
                    }
                }
            }
            20 -> {
                // Case 20: OpenHowItWorks opens the FAQ page in a custom tab and logs
                // "pay_inside_action" with no parameters.
                val activity = target as PayQrActivity
                when (value as PayQrViewModel.PayQrInteractions) {
                    PayQrViewModel.PayQrInteractions.Back -> activity.viewModel.onBackPressed()
                    PayQrViewModel.PayQrInteractions.OpenHowItWorks -> {
                        activity.openCustomTab(
                            "https://loyalty-program.example/en_us/home/pay-inside/pay-inside-faqs.html",
                            false,
                        )
                        activity.analyticsHelper.logEvent("pay_inside_action", null)
                    }
                }
            }
            21 -> {
                // Case 21: handles the receipt screen.
                val activity = target as ReceiptActivity
                when (val interaction = value as ReceiptInteractions) {
                    ReceiptInteractions.Back -> activity.viewModel.onBackPressed()
                    is ReceiptInteractions.ShareReceipt -> throw NullPointerException()
                    is ReceiptInteractions.ShowCTRVoucherHoldMessage -> {
                        val viewModel = activity.viewModel
                        val state = viewModel.state
                        // The hold alert takes its title and text from the receipt state's current
                        // value, and the click is tracked afterwards.
                        viewModel.showError(title = state.value.ctrVoucherHoldTitle, msg = state.value.ctrVoucherHoldText)
                        activity.trackClick(interaction.cta)
                    }
                }
            }
            22 -> {
                // Case 22: handles the background location prompt.
                val activity = target as BackgroundLocationPermissionActivity
                when (val interaction = value as BackgroundLocationPermissionInteraction) {
                    BackgroundLocationPermissionInteraction.Back ->
                        activity.viewModel.onBackPressed()
                    is BackgroundLocationPermissionInteraction.Proceed -> {
                        // The background-location permission is requested by its platform name,
                        // and the click is tracked right after the request call, before any
                        // answer.
                        activity.requestPermission("android.permission.ACCESS_BACKGROUND_LOCATION")
                        activity.trackClick(interaction.cta)
                    }
                }
            }
            23 -> {
                // Case 23: Back uses normal back handling, while Delete returns a result and
                // closes the screen.
                val activity = target as ImagePreviewActivity
                when (value as ImagePreviewInteraction) {
                    ImagePreviewInteraction.Back -> activity.handleBackPress()
                    ImagePreviewInteraction.Delete -> {
                        val action = ImagePreviewActivity.Contract.Action.Delete
                        val intent = Intent()
                        // The key this screen was opened with is echoed back, so the caller can
                        // tell which item the Delete action refers to.
                        intent.putExtra("KEY_KEY", activity.intent.getStringExtra("KEY_KEY"))
                        intent.putExtra("KEY_ACTION", action)
                        // -1 is the value of Activity.RESULT_OK, and the result is set before
                        // finish so the caller receives it.
                        activity.setResult(-1, intent)
                        activity.finish()
                    }
                }
            }
            24 -> {
                // Case 24: handles the privacy settings screen.
                val activity = target as PrivacySettingsActivity
                when (val interaction = value as PrivacySettingsInteraction) {
                    // Back raises the close event directly instead of calling onBackPressed.
                    PrivacySettingsInteraction.Back -> activity.viewModel._close.value = Event(Unit)
                    PrivacySettingsInteraction.AllowAll -> {
                        val viewModel = activity.viewModel
                        // AllowAll and RejectAll make one updateCategoryConsent call per category
                        // key in the current settings. With no categories, nothing changes.
                        for (category in viewModel.settings.value.categories.keys) {
                            viewModel.updateCategoryConsent(category, true)
                        }
                    }
                    PrivacySettingsInteraction.RejectAll -> {
                        val viewModel = activity.viewModel
                        for (category in viewModel.settings.value.categories.keys) {
                            viewModel.updateCategoryConsent(category, false)
                        }
                    }
                    is PrivacySettingsInteraction.Toggle -> {
                        val viewModel = activity.viewModel
                        val category = interaction.category
                        // Toggle sends the inverse of the category's current isOn. getValue throws
                        // NoSuchElementException when the category is missing from the map.
                        viewModel.updateCategoryConsent(
                            category,
                            !viewModel.settings.value.categories.getValue(category).isOn,
                        )
                    }
                    PrivacySettingsInteraction.Confirm -> {
                        val viewModel = activity.viewModel
                        val consentManager = viewModel.consentManager
                        // The close event is raised only after these three consent calls return, in
                        // this order: flag, save, refresh.
                        consentManager.setConsentCommitted()
                        consentManager.oneTrust.saveConsent("Preference Center - Confirm")
                        consentManager.refreshConsent()
                        viewModel._close.value = Event(Unit)
                    }
                    PrivacySettingsInteraction.PrivacyStatement -> {
                        val viewModel = activity.viewModel
                        // Without a link URL, a non-fatal is reported and an error is shown
                        // instead of navigating.
                        val privacyStatementUrl = viewModel.linkUrl
                        if (privacyStatementUrl != null) {
                            viewModel._pendingNavigationScreen.value = Event(privacyStatementUrl)
                        } else {
                            NonFatalLogger.reporter?.invoke(
                                IllegalStateException("Privacy statement link is not available"),
                                emptyMap<String, Any>(),
                            )
                            viewModel.showError()
                        }
                    }
                    is PrivacySettingsInteraction.Open -> {
                        val bundle = Bundle()
                        // The category goes to the detail screen as a Serializable under
                        // KEY_CATEGORY.
                        bundle.putSerializable("KEY_CATEGORY", interaction.category)
                        activity.navigateToActivity(PrivacyCategoryActivity::class, bundle = bundle)
                    }
                }
            }
            25 -> {
                // Case 25: Back delegates to the view model, and Toggle flips and saves a single
                // category's consent.
                val viewModel = (target as PrivacyCategoryActivity).viewModel
                when (value as PrivacyCategoryInteraction) {
                    PrivacyCategoryInteraction.Back -> viewModel.onBackPressed()
                    PrivacyCategoryInteraction.Toggle -> {
                        val uiData = viewModel.mutableUiData
                        // The flip happens before the value is read, so the consent call gets the
                        // new value. A switch that was on sends false.
                        uiData.update { it.copy(isOn = !it.isOn) }
                        val consentManager = viewModel.consentManager
                        val category = viewModel.selectedCategory
                        val enabled = uiData.value.isOn
                        // Only the purpose consent for the selected category's id is updated. No
                        // save or close happens here.
                        consentManager.oneTrust.updatePurposeConsent(category.id, enabled)
                    }
                }
            }
            26 -> {
                // Case 26: chooses whether to add a payment method now or later after
                // registration.
                val activity = target as AllDoneActivity
                when (val interaction = value as AllDoneInteraction) {
                    is AllDoneInteraction.AddPaymentMethodLaterSelected -> {
                        // Choosing later finishes this screen while opening home, and the click is
                        // tracked as IN_PAGE.
                        activity.navigateToActivity(HomeActivity::class, finishCurrent = true)
                        activity.trackClick(interaction.cta, CoreAnalytics.ClickType.IN_PAGE)
                    }
                    is AllDoneInteraction.AddPaymentMethodSelected -> {
                        // Adding a payment method now opens the add screen in Registration mode
                        // and leaves this screen in place.
                        val mode = AddPayMethodMode.Registration
                        activity.navigateToActivity(
                            AddPayMethodActivity::class,
                            bundle = AddPayMethodActivity.createBundle(mode),
                        )
                        activity.trackClick(interaction.cta)
                    }
                }
            }
            // Cases 27 and 28 are handled by the private helpers above.
            27 -> handleStartWithPhone(value)
            28 -> handleRewardsCenter(value)
            else -> {
                // Every index not matched above, including negative ones, lands here, and the
                // target must then be a BiometricActivity.
                val activity = target as BiometricActivity
                when (val interaction = value as BiometricScreenInteractions) {
                    is BiometricScreenInteractions.Continue -> {
                        val viewModel = activity.viewModel
                        // Continue saves preferences built only from the current biometric flag,
                        // so a toggle takes effect in the saved preferences only when Continue
                        // runs.
                        viewModel.updatePrefs(
                            UserPreferences(useBiometric = viewModel.biometricEnabledState.value),
                        )
                    }
                    is BiometricScreenInteractions.UseBiometricChanged -> {
                        // The toggle only writes the screen state and does not save anything.
                        activity.viewModel._biometricEnabledState.value = interaction.enabled
                    }
                }
            }
        }
    }
}
