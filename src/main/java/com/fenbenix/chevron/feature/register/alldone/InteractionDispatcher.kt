/*
 * Packs many unrelated one-argument callbacks into a single function object. The integer kind
 * picks the branch, and target holds the value that branch captured: an activity, a dialog, a view
 * model, a list, a range or a serializer. Kinds 0 through 6 route screen interaction events to
 * navigation, messages, analytics and view-model state. Kinds 7 through 13 serve as predicates,
 * layout and back-press callbacks, or keyboard handling, and kinds 14 through 20 forward to
 * serialization and reflection helpers. Each branch casts target and the argument to fixed types,
 * so a dispatcher must be built with a target that matches its kind and called only with the
 * argument type that kind expects.
 */
package com.fenbenix.chevron.feature.register.alldone

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.inputmethod.InputMethodManager
import androidx.activity.OnBackPressedCallback
import androidx.compose.ui.autofill.AutofillNode
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInWindow
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import com.chevron.extramile.R
import com.fenbenix.chevron.anal.AnalyticsHelper
import com.fenbenix.chevron.feature.home.account.paymethods.add.AddPayMethodActivity
import com.fenbenix.chevron.feature.home.account.paymethods.add.AddPayMethodMode
import com.fenbenix.chevron.feature.home.main.HomeActivity
import com.fenbenix.chevron.feature.rewards.activevoucherdetails.ActiveVoucherDetailsActivity
import com.fenbenix.chevron.feature.rewards.center.RewardsCenterActivity
import com.fenbenix.chevron.feature.rewards.center.RewardsCenterInteractions
import com.fenbenix.chevron.feature.rewards.link.LinkRewardsActivity
import com.fenbenix.chevron.feature.rewards.link.LinkRewardsInteraction
import com.fenbenix.chevron.feature.security.biometric.BiometricScreenInteractions
import com.fenbenix.chevron.feature.security.biometric.BiometricViewModel
import com.fenbenix.chevron.feature.security.pin.create.CreatePinActivity
import com.fenbenix.chevron.feature.security.pin.create.CreatePinInteraction
import com.fenbenix.chevron.feature.storelocator.details.StoreDetailsActivity
import com.fenbenix.chevron.feature.storelocator.details.StoreDetailsInteractions
import com.fenbenix.chevron.feature.storelocator.filters.StoreLocatorFiltersDialog
import com.fenbenix.chevron.feature.storelocator.filters.StoreLocatorFiltersInteraction
import com.fenbenix.chevron.feature.storelocator.main.StoreLocatorActivity
import com.fenbenix.chevron.feature.tutorial.HowItWorksActivity
import com.fenbenix.chevron.model.CreditCardType
import com.fenbenix.chevron.model.PayMethod
import com.fenbenix.chevron.model.UserPreferences
import com.fenbenix.chevron.utils.compose.VerticalColumnChildrenVisibilityState
import com.fenbenix.core.base.BaseFenbenixActivity
import com.fenbenix.core.base.BaseFenbenixDialogFragment
import com.fenbenix.core.base.BaseFenbenixWatchActivity
import com.fenbenix.core.utils.CoreAnalytics
import com.fenbenix.core.utils.Event
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.SerialDescriptorImpl
import kotlinx.serialization.internal.ObjectSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.TripleSerializer
import kotlin.jvm.internal.TypeReference
import kotlin.ranges.IntRange
import kotlin.reflect.KTypeProjection

/** Single-argument function whose body is selected by [kind]; [target] is the captured value. */
class InteractionDispatcher(
    @JvmField val target: Any?, @JvmField val kind: Int
) : (Any?) -> Any? {
    /**
     * Every cast uses `as`, so a target or argument of the wrong type throws ClassCastException
     * rather than producing null. Any kind outside 0 to 20 falls to the else branch. Branches run
     * only for their effects return Unit, and the others return a Boolean or their helper's
     * result.
     */
    override fun invoke(p1: Any?): Any? = when (kind) {
        // Kind 0 handles the registration-finished screen, and both choices leave it for another
        // screen.
        0 -> {
            val activity = target as AllDoneActivity
            when (val interaction = p1 as AllDoneInteraction) {
                is AllDoneInteraction.AddPaymentMethodSelected -> {
                    // Payment method entry opens in Registration mode, and only after that is the
                    // interaction's value shown as a message.
                    activity.startScreen(
                        AddPayMethodActivity::class,
                        intent = AddPayMethodActivity.createIntentExtra(
                            AddPayMethodMode.Registration
                        )
                    )
                    activity.showMessage(interaction.value)
                }

                is AllDoneInteraction.AddPaymentMethodLaterSelected -> {
                    // Choosing to add a method later goes straight to HomeActivity and records the
                    // interaction value as an in-page click.
                    activity.startScreen(HomeActivity::class)
                    activity.trackClick(interaction.value, CoreAnalytics.ClickType.IN_PAGE)
                }
            }
            Unit
        }

        // Kind 1 handles the rewards center. Back is matched by equality as a single object, and
        // the other cases are matched as subclasses with `is`.
        1 -> {
            val activity = target as RewardsCenterActivity
            when (val interactions = p1 as RewardsCenterInteractions) {
                is RewardsCenterInteractions.OnClickHowToFuelUp -> {
                    activity.startScreen(HowItWorksActivity::class)
                    activity.showMessage(interactions.value)
                }

                RewardsCenterInteractions.Back -> activity.finishScreen()
                is RewardsCenterInteractions.OnClickActiveVoucher -> {
                    val voucher = interactions.value
                    // The voucher travels to the details screen as a Parcelable extra under
                    // KEY_VOUCHER.
                    val bundle = Bundle()
                    bundle.putParcelable("KEY_VOUCHER", voucher)
                    activity.startScreen(ActiveVoucherDetailsActivity::class, intent = bundle)
                    // Only non-null fields go into the analytics parameters, in insertion order
                    // offer_title then offer_label. A voucher with neither text nor a retailer
                    // name still sends my_active_reward_click, with an empty map.
                    val params = LinkedHashMap<String, String>()
                    voucher.text?.let { params["offer_title"] = it }
                    voucher.retailer?.name?.let { params["offer_label"] = it }
                    activity.analytics().trackEvent("my_active_reward_click", params)
                }
            }
            Unit
        }

        // Kind 2 handles reward linking. Back and submit are passed to the activity's view model,
        // and a submit message is shown only when the value is non-null.
        2 -> {
            val activity = target as LinkRewardsActivity
            when (val interaction = p1 as LinkRewardsInteraction) {
                is LinkRewardsInteraction.Back -> activity.viewModel().onBack()
                is LinkRewardsInteraction.Submit -> {
                    activity.viewModel().onSubmit()
                    interaction.value?.let { activity.showMessage(it) }
                }

                is LinkRewardsInteraction.TrackLinkClick -> {
                    // The link name sent here is a fixed label and is not read from the
                    // interaction.
                    activity.analytics().trackEvent(
                        "user_click_out", mapOf(
                            "user_clickout_linkname" to "Sign-up and start saving!"
                        )
                    )
                }
            }
            Unit
        }

        // Kind 3 captures the view model itself rather than a screen. Continue saves preferences
        // built from the current useBiometric value, so a toggle delivered as UseBiometricChanged
        // is saved only if it arrives before Continue.
        3 -> {
            val model = target as BiometricViewModel
            when (val interactions = p1 as BiometricScreenInteractions) {
                is BiometricScreenInteractions.Continue -> model.savePreferences(
                    UserPreferences(
                        useBiometric = model.useBiometric.value
                    )
                )

                is BiometricScreenInteractions.UseBiometricChanged -> model.useBiometric.value =
                    interactions.value
            }
            Unit
        }

        // Kind 4 handles pin creation. Each keystroke change is written straight into the view
        // model's newPin or verifyPin holder, and Back calls finish() directly.
        4 -> {
            val activity = target as CreatePinActivity
            when (val interaction = p1 as CreatePinInteraction) {
                CreatePinInteraction.Back -> activity.finish()
                is CreatePinInteraction.CreatePinChange -> activity.viewModel().newPin.value =
                    interaction.value

                is CreatePinInteraction.VerifyPinChange -> activity.viewModel().verifyPin.value =
                    interaction.value
            }
            Unit
        }

        5 -> {
            val activity = target as StoreDetailsActivity
            when (val interactions = p1 as StoreDetailsInteractions) {
                is StoreDetailsInteractions.NavigateToStore -> {
                    val store = interactions.value
                    activity.openMap(store.latLng)
                    val intent = activity.intent
                    // From UPSIDE_DOWN_CAKE on, the typed getParcelableExtra overload is used, and
                    // earlier releases use the untyped call with a safe cast. In both paths a
                    // missing or differently typed extra yields null, which is passed on to
                    // logStoreLocatorAnalytics together with the store's checkin location id.
                    val analyticsData = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                        intent.getParcelableExtra(
                            "STORE_LOCATOR_ANALYTICS_DATA",
                            AnalyticsHelper.StoreLocatorAnalyticsData::class.java
                        )
                    } else {
                        intent.getParcelableExtra<Parcelable>("STORE_LOCATOR_ANALYTICS_DATA")
                            as? AnalyticsHelper.StoreLocatorAnalyticsData
                    }
                    activity.analytics().logStoreLocatorAnalytics(
                        store.checkinLocationId,
                        analyticsData
                    )
                }

                is StoreDetailsInteractions.OpenDialer -> activity.dial(interactions.value.phone)
                is StoreDetailsInteractions.RefreshLocation -> {
                    // The locator screen is reopened with FORCE_REFRESH_EXTRA set to true, and the
                    // refresh_location message is shown after it starts.
                    val bundle = Bundle()
                    bundle.putBoolean("FORCE_REFRESH_EXTRA", true)
                    activity.startScreen(StoreLocatorActivity::class, intent = bundle)
                    activity.showMessage(R.string.refresh_location)
                }

                StoreDetailsInteractions.Back -> activity.finishScreen()
            }
            Unit
        }

        // Kind 6 handles the filter dialog, which works over the primary, secondary and tertiary
        // filter lists of its view model.
        6 -> {
            val dialog = target as StoreLocatorFiltersDialog
            when (val interaction = p1 as StoreLocatorFiltersInteraction) {
                StoreLocatorFiltersInteraction.CloseSelected -> {
                    dialog.viewModel().onBack()
                }

                is StoreLocatorFiltersInteraction.FeatureFilterSelected -> {
                    val filter = interaction.value
                    filter.checked.value = !filter.selected.value
                }

                is StoreLocatorFiltersInteraction.ApplySelected -> {
                    val viewModel = dialog.viewModel()
                    // The three lists are joined in primary, secondary, tertiary order, then
                    // filtered to items whose selected is true, then mapped to their values. For
                    // example, flags true,false in primary and true in tertiary give two values,
                    // with primary's first.
                    val selectedValues = listOf(
                        viewModel.primaryFilters,
                        viewModel.secondaryFilters,
                        viewModel.tertiaryFilters
                    ).flatten().filter { it.selected.value }.map { it.value }
                    // The selection is emitted before onBack and dismissWith, so the result is
                    // published before the dialog closes.
                    viewModel.filterResults.tryEmit(Event(selectedValues))
                    viewModel.onBack()
                    dialog.dismissWith(interaction.value)
                }

                is StoreLocatorFiltersInteraction.ResetSelected -> {
                    val viewModel = dialog.viewModel()
                    // Reset clears checked on every item in all three lists. It then publishes an
                    // empty list the same way Apply publishes its selection, so listeners receive
                    // an explicit empty result.
                    for (filters in listOf(
                        viewModel.primaryFilters,
                        viewModel.secondaryFilters,
                        viewModel.tertiaryFilters
                    )) {
                        for (item in filters) {
                            item.checked.value = false
                        }
                    }
                    viewModel.filterResults.tryEmit(Event(emptyList()))
                    viewModel.onBack()
                    dialog.dismissWith(interaction.value)
                }
            }
            Unit
        }

        // Kind 7 is a predicate. It passes the captured range and the argument string to
        // CreditCardType.matchesRange and returns that helper's Boolean.
        7 -> CreditCardType.matchesRange(target as IntRange, p1 as String)

        8 -> {
            // Kind 8 is a layout-position callback. Each call overwrites the autofill node's
            // bounding box with the coordinates' bounds in window space, so the node tracks the
            // latest layout.
            val coordinates = p1 as LayoutCoordinates
            (target as AutofillNode).boundingBox = coordinates.boundsInWindow()
            Unit
        }

        9 -> {
            // Kind 9 is an equality predicate that compares only the value fields of the argument
            // child and the captured child.
            val child = p1 as VerticalColumnChildrenVisibilityState.Child
            child.value == (target as VerticalColumnChildrenVisibilityState.Child).value
        }

        10 -> {
            // Kind 10 is a predicate with a side effect. A PLCC method is appended to the captured
            // list and yields true, and any other method yields false and is not added. For
            // example, over a PLCC card and then another card, the list gains one entry and the
            // results are true, false.
            val method = p1 as PayMethod
            if (method.type.isPlcc) {
                @Suppress("UNCHECKED_CAST")
                (target as ArrayList<PayMethod>).add(method)
                true
            } else false
        }

        11 -> {
            // Kind 11 is a back-press callback. The callback argument is only type-checked; the
            // screen is finished first and then the event from payMethodSelected() is tracked.
            p1 as OnBackPressedCallback
            val activity = target as BaseFenbenixActivity<*>
            activity.finishScreen()
            activity.coreAnalytics().trackEvent(activity.viewModel().payMethodSelected())
            Unit
        }

        12 -> {
            // Kind 12 observes events in a dialog fragment. Only whether the event's value is null
            // matters here; its content is not used.
            val event = p1 as Event<*>
            val fragment: Fragment = target as BaseFenbenixDialogFragment<*>
            // The keyboard is hidden only while the fragment is RESUMED and the event carries a
            // non-null value. A host activity that is not a BaseFenbenixActivity is skipped.
            if (fragment.lifecycle.currentState == Lifecycle.State.RESUMED && event.value() != null) {
                (fragment.activity as? BaseFenbenixActivity<*>)?.hideKeyboard()
            }
            Unit
        }

        13 -> {
            p1 as Unit
            // Kind 13 toggles the keyboard for a watch activity. A null target does nothing on any
            // release.
            val activity = target as BaseFenbenixWatchActivity<*>?
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                if (activity != null) {
                    val decorView = activity.window?.decorView
                    if (decorView != null) {
                        // From release S on, visibility is read from the decor view's root insets,
                        // and missing insets count as a closed keyboard. An open keyboard is
                        // hidden; otherwise it is shown for the focused view, and nothing happens
                        // when no view has focus.
                        val isKeyboardOpened = ViewCompat.getRootWindowInsets(decorView)
                            ?.isVisible(WindowInsetsCompat.Type.ime()) ?: false
                        if (isKeyboardOpened) {
                            activity.getSystemService(InputMethodManager::class.java)
                                ?.hideSoftInputFromWindow(decorView.windowToken, 0)
                        } else {
                            activity.currentFocus?.let { focused ->
                                activity.getSystemService(InputMethodManager::class.java)
                                    ?.showSoftInput(focused, 0)
                            }
                        }
                    }
                }
            } else if (activity != null) {
                // Older releases cannot query IME visibility, so the keyboard is toggled
                activity.getSystemService(InputMethodManager::class.java)?.toggleSoftInput(0, 0)
            }
            Unit
        }

        // Kinds 14 through 20 pass target and argument unchanged to the named static helpers and
        // return whatever those helpers return.
        14 -> TypeReference.`asString$lambda$0`(target as TypeReference, p1 as KTypeProjection)

        15 -> ContextualSerializer.`descriptor$lambda$0`(
            target as ContextualSerializer<*>,
            p1 as ClassSerialDescriptorBuilder
        )

        16 -> PolymorphicSerializer.`descriptor_delegate$lambda$1$lambda$0`(
            target as PolymorphicSerializer<*>,
            p1 as ClassSerialDescriptorBuilder
        )

        17 -> SerialDescriptorImpl.yE4uvVG6GcDkkHDYxpNV56goWT(
            target as SerialDescriptorImpl,
            p1 as Int
        )

        18 -> ObjectSerializer.`descriptor_delegate$lambda$1$lambda$0`(
            target as ObjectSerializer<*>,
            p1 as ClassSerialDescriptorBuilder
        )

        19 -> PluginGeneratedSerialDescriptor.vfX77dt6KY9w8(
            target as PluginGeneratedSerialDescriptor,
            p1 as Int
        )

        20 -> TripleSerializer.`descriptor$lambda$0`(
            target as TripleSerializer<*, *, *>,
            p1 as ClassSerialDescriptorBuilder
        )

        else -> {
            // Fallback: the argument must be a List but is never read, and the captured serializer
            // is returned unchanged.
            p1 as List<*>
            target as KSerializer<*>
        }
    }
}
