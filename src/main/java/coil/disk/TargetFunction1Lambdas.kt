/*
 * Routes many UI callbacks through one Function1 type. Each instance pairs a receiver (an
 * activity, dialog, view model, cache, state holder or range) with an integer code, and invoke
 * switches on that code to run the matching handler on the argument. Most handlers cast the
 * argument to a sealed interaction type or a value, call into the receiver or the view model it
 * exposes through getViewModel, and may announce text for accessibility. The receiver and code are
 * set at construction and never change, so the caller must pick a code whose branch expects that
 * receiver's type and that argument's type. Every branch returns Unit except codes 1 and 8, which
 * return the value their call produces.
 */
package coil.disk

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.platform.l2DOnkEF1U8kmSeZCs
import androidx.compose.ui.unit.IntSize
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult

import com.chevron.extramile.R
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.maps.android.clustering.ClusterManager
import com.salesforce.marketingcloud.messages.inbox.InboxMessage
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdk
import com.fenbenix.chevron.anal.AnalyticsHelper
import com.fenbenix.chevron.data.api.FenbenixException
import com.fenbenix.chevron.feature.base.BaseChevronActivity
import com.fenbenix.chevron.feature.common.error.ErrorDialog
import com.fenbenix.chevron.feature.common.location.LocationDialogFragment
import com.fenbenix.chevron.feature.filter.FilterSelectPeriodActivity
import com.fenbenix.chevron.feature.filter.FilterSelectPeriodScreenInteractions
import com.fenbenix.chevron.feature.filter.FilterSelectPeriodViewModel
import com.fenbenix.chevron.feature.filter.adapter.SelectDatePeriodHelper
import com.fenbenix.chevron.feature.gift.add.AddGiftCardViewModel
import com.fenbenix.chevron.feature.home.account.card.SelectPhoneNumberViewModel
import com.fenbenix.chevron.feature.home.account.chevroncards.ChevronCardsActivity
import com.fenbenix.chevron.feature.home.account.chevroncards.ChevronCardsScreenInteractions
import com.fenbenix.chevron.feature.home.account.receipts.FilterItem
import com.fenbenix.chevron.feature.home.notatstation.NotAtStationActivity
import com.fenbenix.chevron.feature.home.notatstation.NotAtStationScreenInteractions
import com.fenbenix.chevron.feature.home.services.PartnerServicesActivity
import com.fenbenix.chevron.feature.home.services.PartnerServicesInteraction
import com.fenbenix.chevron.feature.home.services.PartnerServicesViewModel
import com.fenbenix.chevron.feature.home.storeselector.StoreSelectorDialog
import com.fenbenix.chevron.feature.inbox.MessageCenterActivity
import com.fenbenix.chevron.feature.inbox.MessageCenterInteraction
import com.fenbenix.chevron.feature.inbox.MessageCenterViewModel
import com.fenbenix.chevron.feature.inbox.MessageItem
import com.fenbenix.chevron.feature.misc.WebContentActivity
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
import com.fenbenix.chevron.feature.offers.sweepstakes.SweepstakesViewModel
import com.fenbenix.chevron.feature.offers.sweepstakes.view.SweepstakesInteraction
import com.fenbenix.chevron.feature.onboarding.PermissionsPromptActivity
import com.fenbenix.chevron.feature.onboarding.PermissionsPromptInteraction
import com.fenbenix.chevron.feature.onboarding.PermissionsPromptViewModel
import com.fenbenix.chevron.feature.pay.fueling.carwash.CarWashDialog
import com.fenbenix.chevron.feature.pay.fueling.carwash.CarWashDialogHostViewModel
import com.fenbenix.chevron.feature.pay.fueling.pump.FuelingPumpActivity
import com.fenbenix.chevron.feature.pay.fueling.pump.FuelingPumpInteraction
import com.fenbenix.chevron.feature.pay.fueling.pump.FuelingPumpViewModel
import com.fenbenix.chevron.feature.pay.inside.qr.PayQrActivity
import com.fenbenix.chevron.feature.pay.inside.qr.PayQrViewModel
import com.fenbenix.chevron.feature.pay.receipt.ReceiptActivity
import com.fenbenix.chevron.feature.pay.receipt.ReceiptInteractions
import com.fenbenix.chevron.feature.pay.receipt.ReceiptViewModel
import com.fenbenix.chevron.feature.permission.location.background.BackgroundLocationPermissionActivity
import com.fenbenix.chevron.feature.permission.location.background.BackgroundLocationPermissionInteraction
import com.fenbenix.chevron.feature.permission.location.background.BackgroundLocationPermissionViewModel
import com.fenbenix.chevron.feature.privacy.notice.PrivacyNoticeActivity
import com.fenbenix.chevron.feature.privacy.notice.PrivacyNoticeInteraction
import com.fenbenix.chevron.feature.privacy.notice.PrivacyNoticeViewModel
import com.fenbenix.chevron.feature.privacy.settings.PrivacySettingsActivity
import com.fenbenix.chevron.feature.privacy.settings.PrivacySettingsInteraction
import com.fenbenix.chevron.feature.privacy.settings.PrivacySettingsViewModel
import com.fenbenix.chevron.feature.privacy.settings.category.PrivacyCategoryActivity
import com.fenbenix.chevron.feature.privacy.settings.category.PrivacyCategoryInteraction
import com.fenbenix.chevron.feature.privacy.settings.category.PrivacyCategoryViewModel
import com.fenbenix.chevron.feature.storelocator.details.StoreDetailsActivity
import com.fenbenix.chevron.feature.storelocator.main.StoreLocatorActivity
import com.fenbenix.chevron.feature.tutorial.HowItWorksActivity
import com.fenbenix.chevron.model.CarWash
import com.fenbenix.chevron.model.UpdateType
import com.fenbenix.chevron.model.agerestricted.AgeVerificationData
import com.fenbenix.chevron.model.agerestricted.GrownUpVerificationAddress
import com.fenbenix.chevron.model.agerestricted.ProductPreferencesType
import com.fenbenix.chevron.model.store.Store
import com.fenbenix.chevron.utils.Salesforce
import com.fenbenix.chevron.utils.SalesforceSdkRequest
import com.fenbenix.chevron.utils.parseDate
import com.fenbenix.core.utils.CoreAnalytics
import com.fenbenix.core.utils.Event
import com.fenbenix.utils.NonFatalLogger

import java.util.Calendar
import java.util.Date

import kotlin.jvm.functions.Function1
import kotlin.reflect.jvm.jvmName

import kotlinx.coroutines.flow.update

/**
 * Single Function1 that routes every call to one handler chosen by code. receiver is
 * the receiver for that handler and is cast to the type each branch expects, so a wrong pairing of
 * receiver and code fails with ClassCastException on first use. Codes 0 to 28 have their own
 * branches, and every other code falls through to the privacy category handler.
 */
class TargetFunction1Lambdas(@JvmField val receiver: Any, @JvmField val code: Int) : Function1<Any?, Any?> {

    /**
     * Pairs a ReceiptViewModel receiver with code 25, the branch that casts the receiver to
     * ReceiptViewModel and handles ReceiptInteractions.
     */
    constructor(
        viewModel: ReceiptViewModel,
        activity: ReceiptActivity,
    ) : this(viewModel, 25)

    /**
     * Casts happen inside each branch, not up front, so a mismatched argument or receiver fails
     * only when that branch runs. Branches that end in an explicit return Unit discard whatever
     * their last call produced.
     */
    override fun invoke(p1: Any?): Any? {
        // it and target are local aliases, so branches can shadow it with a smart-cast interaction
        // value.
        val it = p1
        val target = receiver
        // Codes 0 to 28 are matched exactly, and every other value, including negatives, reaches
        // the else branch.
        return when (code) {
            0 -> {
                (target as DiskLruCache).gKZ9oj0PsuUBwwImCoOziDgXSuce = true
                return Unit
            }
            1 -> {
                // The argument is the DisposableEffectScope. The handler registers a disposal
                // callback that clears every item from the captured cluster manager. The
                // DisposableEffectResult from onDispose becomes the value of invoke, which a
                // DisposableEffect block needs as its result.
                val manager = target as ClusterManager<*>
                (it as DisposableEffectScope).onDispose { manager.clearItems() }
            }
            2 -> {
                (it as Throwable?)?.let {
                    if (it != FenbenixException.NETWORK_FAIL) {
                        (target as AnalyticsHelper).logError(it)
                    }
                }
                return Unit
            }
            3 -> {
                // Decides what to do with the result of the in-app update check. An available
                // update starts a flexible update, an update already in progress is resumed
                // according to its install status, and every other availability does nothing.
                val updateInfo = it as AppUpdateInfo
                val activity = target as BaseChevronActivity
                when (updateInfo.updateAvailability()) {
                    UpdateAvailability.UPDATE_AVAILABLE -> {
                        // Starts a flexible update from this info, passing null as the last
                        // argument.
                        activity.startUpdate(updateInfo, UpdateType.FLEXIBLE, null)
                    }
                    UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS -> {
                        when (updateInfo.installStatus()) {
                            // A finished download is recorded as a flexible update request and
                            // then completed right away.
                            InstallStatus.DOWNLOADED -> {
                                activity.updateTracker().requestUpdate(UpdateType.FLEXIBLE)
                                activity.completeUpdate()
                            }

                            // An install that is running or done needs no action.
                            InstallStatus.INSTALLING, InstallStatus.INSTALLED -> Unit
                            // A failed or cancelled install restarts the flexible update from the
                            // same info.
                            InstallStatus.FAILED, InstallStatus.CANCELED -> {
                                activity.startUpdate(updateInfo, UpdateType.FLEXIBLE, null)
                            }
                            else -> {
                                // Any other status records the request and registers the flexible
                                // update listener, so progress after this point is tracked.
                                activity.updateTracker().requestUpdate(UpdateType.FLEXIBLE)
                                activity.registerFlexibleUpdateListener()
                            }
                        }
                    }
                    else -> {
                        Unit
                    }
                }
                return Unit
            }
            4 -> {
                val text = it as String
                val dialog = target as ErrorDialog
                // actionSelected is set before dismiss, so any dismiss handling on the dialog
                // already sees that an action was chosen. The text is announced after the dialog
                // is gone.
                dialog.actionSelected = true
                dialog.dismiss()
                dialog.announce(text)
                return Unit
            }
            5 -> {
                val text = it as String
                val fragment = target as LocationDialogFragment
                // The result key is the alert type's name, so a listener must register under that
                // exact name. The bundle is empty, so the result carries nothing beyond the key.
                fragment.setFragmentResult(fragment.alertType.name, Bundle())
                fragment.dismiss()
                fragment.announce(text)
                return Unit
            }
            6 -> {
                // Handles the period screen. Back closes the view model and announces the back
                // string, an item click rebuilds the selected range, and save returns the chosen
                // item to the caller.
                when (val it = it as FilterSelectPeriodScreenInteractions) {
                    is FilterSelectPeriodScreenInteractions.BackClick -> {
                        val activity = target as FilterSelectPeriodActivity
                        (activity.getViewModel() as FilterSelectPeriodViewModel).onClose()
                        activity.announce(R.string.back)
                    }
                    is FilterSelectPeriodScreenInteractions.ItemClick -> {
                        val activity = target as FilterSelectPeriodActivity
                        val helper = (activity.getViewModel() as FilterSelectPeriodViewModel).periodHelper
                        // select updates selectedDates first. The code below reads
                        // selectedDates[0] directly, so it relies on select leaving at least one
                        // date.
                        helper.select(it.value.period)
                        val selectedDates = helper.selectedDates
                        // the range starts at the first moment of the month of the first selected date
                        val calendar = Calendar.getInstance()
                        // Calendar.getInstance uses the default time zone, so both bounds are
                        // local times. Example: a first date of 15 March becomes 1 March
                        // 00:00:00.000.
                        calendar.time = selectedDates[0]
                        calendar.set(Calendar.DAY_OF_MONTH, 1)
                        calendar.set(Calendar.HOUR_OF_DAY, 0)
                        calendar.set(Calendar.MINUTE, 0)
                        calendar.set(Calendar.SECOND, 0)
                        calendar.set(Calendar.MILLISECOND, 0)
                        val from = calendar.timeInMillis
                        // and ends at the last moment of the month of the last selected date
                        calendar.time = if (selectedDates.size > 1) selectedDates[1] else selectedDates[0]
                        // getActualMaximum is read after the time is set, so the last day matches
                        // that month and year: 28, 29, 30 or 31.
                        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH))
                        calendar.set(Calendar.HOUR_OF_DAY, 23)
                        calendar.set(Calendar.MINUTE, 59)
                        calendar.set(Calendar.SECOND, 59)
                        calendar.set(Calendar.MILLISECOND, 999)
                        // The bounds are inclusive millisecond values wrapped in a new FilterItem.
                        // The items list is then rebuilt so each item's selection reflects the new
                        // selectedDates.
                        helper.onPeriodSelected(FilterItem(from, calendar.timeInMillis))
                        helper.items.value = helper.items.value.map { item ->
                            SelectDatePeriodHelper.withSelection(item, selectedDates)
                        }
                    }
                    is FilterSelectPeriodScreenInteractions.SaveClick -> {
                        val activity = target as FilterSelectPeriodActivity
                        // setResult runs before finish so the caller receives RESULT_OK with the
                        // view model's selectedItem under SELECTED_ITEM_EXTRA.
                        activity.setResult(
                            Activity.RESULT_OK,
                            Intent().putExtra(
                                "SELECTED_ITEM_EXTRA",
                                (activity.getViewModel() as FilterSelectPeriodViewModel).selectedItem
                            )
                        )
                        activity.finish()
                        activity.announce(it.value)
                    }
                }
                return Unit
            }
            7 -> {
                val item = it as FilterItem
                with(target as FilterSelectPeriodViewModel) {
                    // selectedFlag is set to the opposite of the clicked item's isSelected, while
                    // selectedItem still points at that item. Example: clicking an item whose
                    // isSelected is true sets the flag to false.
                    selectedFlag.value = !item.isSelected
                    selectedItem = item
                }
                return Unit
            }
            8 -> {
                // Unlike most branches, this one returns the Boolean from isInRange, with the
                // receiver as the range and the argument as the Long value to test.
                AddGiftCardViewModel.GiftCardType.isInRange(target as LongRange, it as Long)
            }
            9 -> {
                val clickedPhone = it as String
                with(target as SelectPhoneNumberViewModel) {
                    // Every phone whose number equals the clicked one is marked selected and all
                    // others are cleared, so duplicate numbers end up selected together. The event
                    // is emitted with tryEmit, which never suspends and whose result is ignored,
                    // before the view model closes.
                    phones.forEach { phone -> phone.selected.set(phone.number == clickedPhone) }
                    phoneSelected.tryEmit(Event(clickedPhone))
                    onClose()
                }
                return Unit
            }
            10 -> {
                // Back navigates away. The two link actions open pages with the flag true.
                // Managing the account launches the web content screen with its link, screen data,
                // title and flow type. Each of the three non-back actions announces its text.
                when (val it = it as ChevronCardsScreenInteractions) {
                    ChevronCardsScreenInteractions.Back -> {
                        (target as ChevronCardsActivity).goBack()
                    }
                    is ChevronCardsScreenInteractions.LearnMoreAboutChevronCards -> {
                        val activity = target as ChevronCardsActivity
                        activity.openUrl("https://partner-a.example/mobile", true)
                        activity.announce(it.value)
                    }
                    is ChevronCardsScreenInteractions.ManageChevronBusinessAccount -> {
                        val activity = target as ChevronCardsActivity
                        activity.openUrl("https://partner-b.example/my-account/", true)
                        activity.announce(it.value)
                    }
                    is ChevronCardsScreenInteractions.ManageTechronAdvantageAccount -> {
                        val activity = target as ChevronCardsActivity
                        activity.launch(
                            WebContentActivity::class,
                            arguments = WebContentActivity.createArguments(
                                ChevronCardsActivity.MANAGE_ACCOUNT_LINK,
                                CoreAnalytics.ScreenData("manageFleetCards", "wallet"),
                                R.string.manage_account,
                                WebContentActivity.FlowType.SYPI
                            )
                        )
                        activity.announce(it.value)
                    }
                }
                return Unit
            }
            11 -> {
                // Finding a station launches the store locator and announces the text.
                // How-it-works is tracked as an in-page click rather than announced.
                when (val it = it as NotAtStationScreenInteractions) {
                    NotAtStationScreenInteractions.Back -> {
                        (target as NotAtStationActivity).goBack()
                    }
                    is NotAtStationScreenInteractions.FindNearestStation -> {
                        val activity = target as NotAtStationActivity
                        activity.launch(StoreLocatorActivity::class)
                        activity.announce(it.value)
                    }
                    is NotAtStationScreenInteractions.OpenHowItWorks -> {
                        val activity = target as NotAtStationActivity
                        activity.launch(HowItWorksActivity::class)
                        activity.trackClick(it.value, CoreAnalytics.ClickType.IN_PAGE)
                    }
                    is NotAtStationScreenInteractions.OpenStoreDetails -> {
                        val activity = target as NotAtStationActivity
                        val bundle = Bundle()
                        // The store goes to the details screen as a parcelable under STORE_EXTRA,
                        // so the details screen must read that same key.
                        bundle.putParcelable("STORE_EXTRA", it.value)
                        activity.launch(StoreDetailsActivity::class, arguments = bundle)
                    }
                    is NotAtStationScreenInteractions.OpenNavigator -> {
                        // this branch always throws
                        throw NullPointerException()
                    }
                }
                return Unit
            }
            12 -> {
                // Close delegates to the view model. Each partner choice opens its page with the
                // flag false, logs a selection name and posts a partner click event with the flag
                // true.
                when (val it = it as PartnerServicesInteraction) {
                    PartnerServicesInteraction.CloseSelected -> {
                        ((target as PartnerServicesActivity).getViewModel() as PartnerServicesViewModel).onClose()
                    }
                    PartnerServicesInteraction.AcornsSelected -> {
                        val activity = target as PartnerServicesActivity
                        activity.openUrl("https://www.acorns.com/earn/foundmoney/partner/", false)
                        activity.analytics().logSelection("InvestWithAcorns")
                        activity.analytics().salesforce.postPartnerClickEvent("Acorns", true)
                    }
                    PartnerServicesInteraction.ChevronAutoClubSelected -> {
                        val activity = target as PartnerServicesActivity
                        activity.openUrl(
                            "https://partner-c.example/?utm_source=app&utm_medium=menu&utm_campaign=all",
                            false
                        )
                        activity.analytics().logSelection("RoadsidePartner")
                        activity.analytics().salesforce.postPartnerClickEvent("RoadsidePartner", true)
                    }
                }
                return Unit
            }
            13 -> {
                val store = it as Store
                val dialog = target as StoreSelectorDialog
                // The bundle holds the store and the dialog's payOrigin under separate keys and is
                // sent under the SELECT_STORE request key before the dialog is dismissed. The
                // store's address line is announced afterwards.
                dialog.setFragmentResult(
                    "SELECT_STORE",
                    bundleOf("SELECT_STORE" to store, "PAY_ORIGIN" to dialog.payOrigin)
                )
                dialog.dismiss()
                dialog.announce(store.address.addressLine)
                return Unit
            }
            14 -> {
                when (val it = it as MessageCenterInteraction) {
                    MessageCenterInteraction.CloseSelected -> {
                        ((target as MessageCenterActivity).getViewModel() as MessageCenterViewModel).onClose()
                    }
                    is MessageCenterInteraction.MessageSelected -> {
                        val activity = target as MessageCenterActivity
                        val viewModel = activity.getViewModel() as MessageCenterViewModel
                        val message = it.value.message
                        // Only a non-null, non-empty URL triggers the SDK request and the open-URL
                        // event, so selecting a message without a URL has no effect. postValue may
                        // be called off the main thread and delivers the event later.
                        message.url?.takeIf { url -> url.isNotEmpty() }?.let { url ->
                            SFMCSdk.requestSdk(SalesforceSdkRequest(message, 1))
                            viewModel.openUrlEvent.postValue(Event(url))
                        }
                    }
                }
                return Unit
            }
            15 -> {
                with(target as MessageCenterViewModel) {
                    val result = it as Salesforce.InboxMessages
                    // The unread count is copied as reported, independently of the list built
                    // below.
                    unreadCount.value = result.unreadCount
                    // compareByDescending reverses the nulls-first comparator, so the newest
                    // messages come first and messages without a send date land at the end.
                    // Example: dates 5 January, none and 2 March sort as 2 March, 5 January, none.
                    val comparator = nullsFirst(naturalOrder<Date>())
                    messageItems.value = result.messages
                        .sortedWith(compareByDescending(comparator) { message: InboxMessage -> message.sendDateUtc })
                        .map(::MessageItem)
                }
                return Unit
            }
            16 -> {
                // Back closes the screen. Each product choice opens preferences in enrollment mode
                // with its type and logs that same type, so the launched screen and the analytics
                // entry always match.
                when (it as RestrictedOffersEnrollmentInteraction) {
                    RestrictedOffersEnrollmentInteraction.Back -> {
                        ((target as RestrictedOffersEnrollmentActivity).getViewModel() as RestrictedOffersEnrollmentViewModel).onClose()
                    }
                    RestrictedOffersEnrollmentInteraction.Alcohol -> {
                        with(target as RestrictedOffersEnrollmentActivity) {
                            launch(
                                ProductPreferencesActivity::class,
                                arguments = ProductPreferencesActivity.createArguments(
                                    ProductPreferencesMode.RestrictedOffersEnrollment,
                                    ProductPreferencesType.Alcohol
                                )
                            )
                            analytics().logPreference(ProductPreferencesType.Alcohol)
                        }
                    }
                    RestrictedOffersEnrollmentInteraction.Tobacco -> {
                        with(target as RestrictedOffersEnrollmentActivity) {
                            launch(
                                ProductPreferencesActivity::class,
                                arguments = ProductPreferencesActivity.createArguments(
                                    ProductPreferencesMode.RestrictedOffersEnrollment,
                                    ProductPreferencesType.Tobacco
                                )
                            )
                            analytics().logPreference(ProductPreferencesType.Tobacco)
                        }
                    }
                    RestrictedOffersEnrollmentInteraction.All -> {
                        with(target as RestrictedOffersEnrollmentActivity) {
                            launch(
                                ProductPreferencesActivity::class,
                                arguments = ProductPreferencesActivity.createArguments(
                                    ProductPreferencesMode.RestrictedOffersEnrollment,
                                    ProductPreferencesType.AlcoholTobacco
                                )
                            )
                            analytics().logPreference(ProductPreferencesType.AlcoholTobacco)
                        }
                    }
                }
                return Unit
            }
            17 -> {
                when (val it = it as AgeVerificationInteraction) {
                    AgeVerificationInteraction.Back -> {
                        ((target as AgeVerificationActivity).getViewModel() as AgeVerificationViewModel).onClose()
                    }
                    AgeVerificationInteraction.Proceed -> {
                        val viewModel = (target as AgeVerificationActivity).getViewModel() as AgeVerificationViewModel
                        // validate gates the whole proceed path: when it fails, nothing is logged
                        // or emitted here.
                        if (viewModel.validate()) {
                            viewModel.analyticsHelper.eventLogger.logEvent("age_verification_start", null)
                            val flow = viewModel.verificationFlow
                            val preferences = viewModel.productPreferences
                            val birthDate = parseDate(viewModel.birthDateInput.text.value)
                            // All three values must be present. A birth date that parseDate cannot
                            // read leads to showError rather than a request.
                            if (flow != null && preferences != null && birthDate != null) {
                                // When no address state is chosen, its code falls back to an empty
                                // string instead of null.
                                val address = GrownUpVerificationAddress(
                                    viewModel.addressLineInput.text.value,
                                    viewModel.cityInput.text.value,
                                    viewModel.addressState.value?.code ?: "",
                                    viewModel.zipCodeInput.text.value
                                )
                                val data = AgeVerificationData(
                                    viewModel.firstName.value,
                                    viewModel.lastName.value,
                                    viewModel.email.value,
                                    birthDate,
                                    address
                                )
                                // The request bundles the flow, the collected data and the
                                // preferences into one event. tryEmit does not suspend, and its
                                // result is ignored.
                                viewModel.proceedEvent.tryEmit(
                                    Event(AgeVerificationViewModel.ProceedRequest(flow, data, preferences))
                                )
                            } else {
                                viewModel.showError()
                            }
                        }
                    }
                    is AgeVerificationInteraction.SetAddressState -> {
                        val viewModel = (target as AgeVerificationActivity).getViewModel() as AgeVerificationViewModel
                        // Only states contained in AddressState.ALL are kept, and any other value
                        // clears the selection to null.
                        viewModel.addressState.value = it.value.takeIf { it in AddressState.ALL }
                    }
                }
                return Unit
            }
            18 -> {
                with(target as GrownUpVerificationSsnViewModel) {
                    it as String
                    // Validity checks length only, so exactly four characters of any kind pass.
                    // Example: "1234" gives true, while "12345" gives false.
                    ssnValid.value = it.length == 4
                }
                return Unit
            }
            19 -> {
                // Entry count changes go through state.update, which reruns its lambda if the
                // state changes concurrently. The lambdas therefore only compute a new state.
                when (val it = it as SweepstakesInteraction) {
                    SweepstakesInteraction.Back -> {
                        ((target as SweepstakesActivity).getViewModel() as SweepstakesViewModel).onClose()
                    }
                    is SweepstakesInteraction.Terms -> {
                        (target as SweepstakesActivity).announce(it.value)
                    }
                    SweepstakesInteraction.IncreaseEntries -> {
                        with(target as SweepstakesActivity) {
                            with(getViewModel() as SweepstakesViewModel) {
                                state.update {
                                    // one more entry only if the points cover it and the maximum is not reached
                                    val availablePoints = it.totalPoints - it.reservedPoints
                                    if (availablePoints >= (it.sweepstake?.pointsPerEntry ?: 0) && it.selected < it.maxEntries) {
                                        SweepstakesViewModel.withEntries(it, it.selected + 1)
                                    } else {
                                        it
                                    }
                                }
                            }
                        }
                    }
                    SweepstakesInteraction.DecreaseEntries -> {
                        with(target as SweepstakesActivity) {
                            with(getViewModel() as SweepstakesViewModel) {
                                state.update {
                                    // The count never goes below 1, and at 1 the state is returned
                                    // unchanged.
                                    if (it.selected > 1) {
                                        SweepstakesViewModel.withEntries(it, it.selected - 1)
                                    } else {
                                        it
                                    }
                                }
                            }
                        }
                    }
                    is SweepstakesInteraction.ConfirmPendingPurchase -> {
                        with(target as SweepstakesActivity) {
                            with(getViewModel() as SweepstakesViewModel) {
                                // The purchase is confirmed before the text is announced.
                                confirmPurchase()
                            }
                            announce(it.value)
                        }
                    }
                    is SweepstakesInteraction.DismissPurchaseNotification -> {
                        with(target as SweepstakesActivity) {
                            with(getViewModel() as SweepstakesViewModel) {
                                // The notification is cleared first. Its text is then announced
                                // only if present, and then the view model closes.
                                state.update { it.copy(purchaseNotification = null) }
                            }
                            it.value?.let(::announce)
                            (getViewModel() as SweepstakesViewModel).onClose()
                        }
                    }
                }
                return Unit
            }
            20 -> {
                (target as MutableIntState).intValue = (it as IntSize).width
                return Unit
            }
            21 -> {
                when (val it = it as PermissionsPromptInteraction) {
                    is PermissionsPromptInteraction.ContinueSelected -> {
                        with(target as PermissionsPromptActivity) {
                            with(getViewModel() as PermissionsPromptViewModel) {
                                // continueClicked is set before finishSetup, so anything that
                                // reads it during setup sees true.
                                continueClicked.value = true
                            }
                            finishSetup()
                            announce(it.cta)
                        }
                    }
                }
                return Unit
            }
            22 -> {
                val carWash = it as CarWash
                with(target as CarWashDialog) {
                    // The host view model is used only when a host activity exists, is attached
                    // and has a view model implementing CarWashDialogHostViewModel. Each failed
                    // check reports a non-fatal IllegalStateException through the optional
                    // reporter, and nothing is reported when no reporter is set.
                    val activity = hostActivity()
                    var hostViewModel: CarWashDialogHostViewModel? = null
                    if (activity != null && activity.isAttached()) {
                        if (activity.getViewModel() is CarWashDialogHostViewModel) {
                            hostViewModel = activity.getViewModel() as CarWashDialogHostViewModel
                        } else {
                            val e = com.google.common.base.OutlinedHelpers.newIllegalStateException(
                                "ERROR: " + activity.getViewModel().javaClass.kotlin.jvmName +
                                    " should implement " + CarWashDialogHostViewModel::class.jvmName + "!"
                            )
                            NonFatalLogger.reporter?.invoke(e)
                        }
                    } else {
                        val e = com.google.common.base.OutlinedHelpers.newIllegalStateException(
                            "ERROR: Host activity is not initialized or is not derived from BaseFenbenixActivity."
                        )
                        NonFatalLogger.reporter?.invoke(e)
                    }

                    // The dialog is dismissed in every case, so a missing host drops the chosen
                    // car wash after reporting the problem.
                    hostViewModel?.onCarWashSelected(carWash)
                    dismiss()
                }
                return Unit
            }
            23 -> {
                when (val it = it as FuelingPumpInteraction) {
                    FuelingPumpInteraction.CloseSelected -> {
                        ((target as FuelingPumpActivity).getViewModel() as FuelingPumpViewModel).onClose()
                    }
                    is FuelingPumpInteraction.ContinueSelected -> {
                        val activity = target as FuelingPumpActivity
                        with(activity.getViewModel() as FuelingPumpViewModel) {
                            // A pump value of 0 is never posted as an event, so continuing in that
                            // state only announces the text.
                            if (selectedPump.value != 0) {
                                events.postValue(Event(selectedPump.value))
                            }
                        }
                        activity.announce(it.value)
                    }
                    is FuelingPumpInteraction.PumpSelected -> {
                        with(target as FuelingPumpActivity) {
                            with(getViewModel() as FuelingPumpViewModel) {
                                // The selection is stored before finishAfter(10L), so the value is
                                // in place when that call runs.
                                selectedPump.value = it.value
                            }
                            finishAfter(10L)
                        }
                    }
                }
                return Unit
            }
            24 -> {
                when (it as PayQrViewModel.PayQrInteractions) {
                    // Back leaves the screen. How-it-works opens the help page with the flag false
                    // and posts a deep link event with null as its second argument.
                    PayQrViewModel.PayQrInteractions.Back -> (target as PayQrActivity).goBack()
                    PayQrViewModel.PayQrInteractions.OpenHowItWorks -> {
                        with(target as PayQrActivity) {
                            openUrl(
                                "https://partner-d.example/en_us/home/pay-inside/pay-inside-faqs.html",
                                false
                            )
                            analytics().postDeepLinkEvent("pay_inside_action", null)
                        }
                    }
                }
                return Unit
            }
            25 -> {
                when (it as ReceiptInteractions) {
                    // Back closes the receipt view model directly, because the receiver here is
                    // the view model rather than an activity.
                    ReceiptInteractions.Back -> (target as ReceiptViewModel).onClose()
                    is ReceiptInteractions.ShareReceipt -> {
                        // this branch always throws
                        throw NullPointerException()
                    }
                }
                return Unit
            }
            26 -> {
                when (val it = it as BackgroundLocationPermissionInteraction) {
                    BackgroundLocationPermissionInteraction.Back -> {
                        ((target as BackgroundLocationPermissionActivity).getViewModel() as BackgroundLocationPermissionViewModel).onClose()
                    }
                    is BackgroundLocationPermissionInteraction.Proceed -> {
                        val activity = target as BackgroundLocationPermissionActivity
                        // Proceed requests ACCESS_BACKGROUND_LOCATION through the activity and
                        // then announces the text.
                        activity.requestPermission("android.permission.ACCESS_BACKGROUND_LOCATION")
                        activity.announce(it.value)
                    }
                }
                return Unit
            }
            27 -> {
                when (it as PrivacyNoticeInteraction) {
                    PrivacyNoticeInteraction.Continue -> {
                        with(target as PrivacyNoticeActivity) {
                            with(getViewModel() as PrivacyNoticeViewModel) {
                                // Continue commits consent in a fixed order. First it passes the
                                // consent shared preferences, the commit key and true to
                                // l2DOnkEF1U8kmSeZCs.cMThZWjFTsaUoxeMYROi3FCNH8byZ. Next it saves
                                // consent through the consent SDK with the banner label. Last it
                                // notifies listeners, so they run after the save.
                                l2DOnkEF1U8kmSeZCs.cMThZWjFTsaUoxeMYROi3FCNH8byZ(
                                    consentManager.storage.sharedPreferences,
                                    "IS_ONE_TRUST_CONSENT_COMMITED",
                                    true
                                )
                                consentManager.oneTrustSdk.saveConsent("Banner - Continue Without Accepting")
                                consentManager.notifyConsentChanged()
                                // The onboarding flag reads false when the key was never written.
                                // It travels in the proceed event, which carries it to whatever
                                // handles the proceed step.
                                val needToShowOnboarding = appPreferences.storage.sharedPreferences
                                    .getBoolean("NEED_TO_SHOW_ONBOARDING_PREF_KEY", false)
                                proceedEvent.tryEmit(Event(PrivacyNoticeViewModel.ProceedData(needToShowOnboarding)))
                            }
                        }
                    }
                    PrivacyNoticeInteraction.Settings -> {
                        with(target as PrivacyNoticeActivity) {
                            val bundle = Bundle()
                            // This flag tells the settings screen that it was opened from the
                            // privacy notice.
                            bundle.putBoolean("KEY_FROM_PRIVACY_NOTICE", true)
                            launch(PrivacySettingsActivity::class, arguments = bundle)
                        }
                    }
                }
                return Unit
            }
            28 -> {
                when (val it = it as PrivacySettingsInteraction) {
                    PrivacySettingsInteraction.Back -> {
                        ((target as PrivacySettingsActivity).getViewModel() as PrivacySettingsViewModel).onBack()
                    }
                    PrivacySettingsInteraction.Confirm -> {
                        with(target as PrivacySettingsActivity) {
                            with(getViewModel() as PrivacySettingsViewModel) {
                                // Confirm follows the same sequence as the notice's continue
                                // action but with the preference center label. It sets
                                // proceedEvent.value instead of calling tryEmit.
                                l2DOnkEF1U8kmSeZCs.cMThZWjFTsaUoxeMYROi3FCNH8byZ(
                                    consentManager.storage.sharedPreferences,
                                    "IS_ONE_TRUST_CONSENT_COMMITED",
                                    true
                                )
                                consentManager.oneTrustSdk.saveConsent("Preference Center - Confirm")
                                consentManager.notifyConsentChanged()
                                val needToShowOnboarding = appPreferences.storage.sharedPreferences
                                    .getBoolean("NEED_TO_SHOW_ONBOARDING_PREF_KEY", false)
                                proceedEvent.value = Event(PrivacySettingsViewModel.ProceedData(needToShowOnboarding))
                            }
                        }
                    }
                    PrivacySettingsInteraction.AllowAll -> {
                        with(target as PrivacySettingsActivity) {
                            with(getViewModel() as PrivacySettingsViewModel) {
                                // Iterates the category keys of the current uiData snapshot and
                                // sets each consent to true. RejectAll below does the same with
                                // false.
                                uiData.value.categories.keys.forEach { category ->
                                    setConsent(category, consent = true)
                                }
                            }
                        }
                    }
                    PrivacySettingsInteraction.RejectAll -> {
                        with(target as PrivacySettingsActivity) {
                            with(getViewModel() as PrivacySettingsViewModel) {
                                uiData.value.categories.keys.forEach { category ->
                                    setConsent(category, consent = false)
                                }
                            }
                        }
                    }
                    PrivacySettingsInteraction.PrivacyStatment -> {
                        with(target as PrivacySettingsActivity) {
                            with(getViewModel() as PrivacySettingsViewModel) {
                                val link = privacyStatementLink
                                // A missing privacy statement link is reported as a non-fatal
                                // error and shows the error state instead of opening anything.
                                if (link != null) {
                                    openLink.value = Event(link)
                                } else {
                                    val e = com.google.common.base.OutlinedHelpers.newIllegalStateException(
                                        "Privacy statement link is not available"
                                    )
                                    NonFatalLogger.reporter?.invoke(e)
                                    showError()
                                }
                            }
                        }
                    }
                    is PrivacySettingsInteraction.Toggle -> {
                        with(target as PrivacySettingsActivity) {
                            with(getViewModel() as PrivacySettingsViewModel) {
                                // getValue throws NoSuchElementException when the category is
                                // absent, so a toggle must name a category already present in
                                // uiData. The new consent is the inverse of its current enabled
                                // value.
                                setConsent(it.value, consent = !uiData.value.categories.getValue(it.value).enabled)
                            }
                        }
                    }
                    is PrivacySettingsInteraction.Open -> {
                        with(target as PrivacySettingsActivity) {
                            val bundle = Bundle()
                            // The category goes to the category screen as a serializable under
                            // KEY_CATEGORY, so that screen must read the same key.
                            bundle.putSerializable("KEY_CATEGORY", it.value)
                            launch(PrivacyCategoryActivity::class, arguments = bundle)
                        }
                    }
                }
                return Unit
            }
            else -> {
                // Reached for every code other than 0 to 28. It handles the single privacy
                // category screen.
                when (it as PrivacyCategoryInteraction) {
                    PrivacyCategoryInteraction.Back -> {
                        ((target as PrivacyCategoryActivity).getViewModel() as PrivacyCategoryViewModel).onClose()
                    }
                    PrivacyCategoryInteraction.Toggle -> {
                        with(target as PrivacyCategoryActivity) {
                            with(getViewModel() as PrivacyCategoryViewModel) {
                                // The state is flipped first and then read back, so the SDK
                                // receives the new enabled value with the category id. Example:
                                // enabled false becomes true, and true is passed.
                                uiState.update { it.copy(enabled = !it.enabled) }
                                consentManager.oneTrustSdk.updatePurposeConsent(category.id, uiState.value.enabled)
                            }
                        }
                    }
                }
                return Unit
            }
        }
    }
}
