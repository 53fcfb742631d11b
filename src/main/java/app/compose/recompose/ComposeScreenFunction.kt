/*
 * Re-runs one of 29 fixed composable calls, chosen by the integer in selector, with two values
 * captured when the object was built. The object is built once with its captured values, a change
 * bitmask and the selector, and it holds no other state. A caller later passes a Composer and an
 * Int flag word to invoke, which casts the captured values to the types that branch needs and
 * makes the call. Selectors 1 to 11 hand the work and the result to another function. Selector 0
 * and every selector from 12 up call the composable in place and return Unit.
 */
package app.compose.recompose

import android.location.Address

import androidx.compose.animation.core.Transition
import androidx.compose.foundation.contextmenu.ContextMenuColors
import androidx.compose.foundation.contextmenu.ContextMenuScope
import androidx.compose.foundation.lazy.layout.LazyLayoutItemContentFactoryKt
import androidx.compose.foundation.lazy.layout.LazyLayoutItemProvider
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalContext
import androidx.compose.runtime.CompositionLocalKt
import androidx.compose.runtime.ProvidedValue
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.internal.ComposableLambdaNImpl
import androidx.compose.runtime.retain.LocalRetainedValuesStoreKt
import androidx.compose.runtime.retain.RetainedValuesStore
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.ComposeViewAdapter
import androidx.compose.ui.tooling.CompositionDataRecord
import androidx.compose.ui.tooling.InspectableKt

import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.compose.MapClickListenersKt
import com.google.maps.android.compose.clustering.ClusteringKt
import com.fenbenix.chevron.data.api.FenbenixError
import com.fenbenix.chevron.feature.common.error.promocodeLocation.ErrorPromoCodeLocationScreen
import com.fenbenix.chevron.feature.common.selector.SelectorItemView
import com.fenbenix.chevron.feature.common.selector.SelectorItemViewModel
import com.fenbenix.chevron.feature.common.selector.SelectorScreen
import com.fenbenix.chevron.feature.filter.monthNames
import com.fenbenix.chevron.feature.filter.receiptSelectionPeriodItem
import com.fenbenix.chevron.feature.filter.SelectReceiptPeriodItem
import com.fenbenix.chevron.feature.home.account.card.add.AddCreditCardFieldHelp
import com.fenbenix.chevron.feature.home.account.card.add.AddCreditCardHelpView
import com.fenbenix.chevron.feature.home.account.help.contact.callSynchrony.CallSynchronyScreen
import com.fenbenix.chevron.feature.home.account.help.contact.form.requesttype.RequestTypeScreen
import com.fenbenix.chevron.feature.home.account.help.contact.selectstation.SelectStationSearchResultItemView
import com.fenbenix.chevron.feature.home.account.help.debug.DebugScreen
import com.fenbenix.chevron.feature.home.account.paymethods.add.AddPayMethodState
import com.fenbenix.chevron.feature.home.account.paymethods.add.views.AddPayMethodScreen
import com.fenbenix.chevron.feature.home.account.receipts.ReceiptsItemBase
import com.fenbenix.chevron.feature.home.account.receipts.ReceiptsItemView
import com.fenbenix.chevron.feature.home.main.content.carousel.HomeCarouselListItemPromoView
import com.fenbenix.chevron.feature.home.main.enrollment.onboarding.EnrollmentOnboardingPage
import com.fenbenix.chevron.feature.home.main.enrollment.onboarding.EnrollmentOnboardingPageView
import com.fenbenix.chevron.feature.home.main.enrollment.onboarding.enrollmentOnboardingSheetView
import com.fenbenix.chevron.feature.home.main.enrollment.onboarding.EnrollmentOnboardingState
import com.fenbenix.chevron.feature.offers.details.views.OfferDetailsProgressView
import com.fenbenix.chevron.feature.offers.sweepstakes.SweepstakesState
import com.fenbenix.chevron.feature.offers.sweepstakes.view.SweepstakesPurchasedSheet
import com.fenbenix.chevron.model.CarouselItem
import com.fenbenix.chevron.model.offer.OfferAchievementProgress
import com.fenbenix.chevron.utils.compose.dialog.AlertBottomSheetContainerView
import com.valentinilk.shimmer.Shimmer

import kotlin.enums.EnumEntries
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.MutablePropertyReference0Impl

import kotlinx.coroutines.flow.StateFlow

/**
 * Restart lambda for a composable: re-invokes the composable selected by [selector]
 * with the two captured arguments and the updated change flags.
 */
class ComposeScreenFunction : Function2<Any?, Any?, Any?> {
    /**
     * Read only by the when in invoke. Values 0 to 28 each pick their own branch, and any other
     * value, negative ones included, takes the sweepstakes branch.
     */
    @JvmField
    val selector: Int

    /**
     * The runtime types of first and second are fixed by selector. They are stored untyped and
     * checked only by the casts in invoke.
     */
    @JvmField
    val first: Any?

    @JvmField
    val changed: Int

    @JvmField
    val second: Any?

    constructor(first: Any?, changed: Int, second: Any?, selector: Int) {
        // This overload takes changed between the two captured values. It fills the same four
        // fields as the other overload, so the choice between them has no effect on what invoke
        // does.
        this.selector = selector
        this.first = first
        // The captured bitmask is reused on every call to invoke. Branches 1 to 11 pass it on as
        // it is, and the others set its lowest bit first.
        this.changed = changed
        this.second = second
    }

    /**
     * Same result as the first overload with changed moved after second. For example, (a, b, 5, 3)
     * here and (a, 5, b, 3) there both give first = a, second = b, changed = 5 and selector = 3.
     */
    constructor(first: Any?, second: Any?, changed: Int, selector: Int) {
        this.selector = selector
        this.first = first
        this.second = second
        this.changed = changed
    }

    /**
     * Both parameters are untyped so the object can serve as a two-argument function value.
     * rawComposer must be a Composer and rawFlags an Int, otherwise the cast in the chosen branch
     * throws before any call is made, and a null argument throws the same way.
     */
    override fun invoke(rawComposer: Any?, rawFlags: Any?): Any? {
        // Exactly one branch runs for each call, and every branch returns from it, so the when is
        // never used as a value.
        when (selector) {
            0 -> {
                val state = first as AddPayMethodState
                val function = second as Function1<*, *>
                val composer = rawComposer as Composer
                // rawFlags is only type-checked here. The flags handed to the composable come from
                // the captured changed, not from this argument.
                rawFlags as Int
                // changed or 1 sets the lowest bit and leaves the rest alone. For example, 6
                // (binary 110) becomes 7 (binary 111), while a value that is already odd, such as
                // 5, stays 5. updateChangedFlags then adjusts that word before it reaches the
                // composable.
                AddPayMethodScreen(state, function, composer, updateChangedFlags(changed or 1))
                // Unit is returned explicitly because the composable's own result is not passed
                // back from this branch.
                return Unit
            }
            // Selectors 1 to 11 pass changed and rawFlags through unaltered and return the
            // callee's result as it is. Here second is left as Any?, since no cast is applied to
            // it.
            1 -> return Transition.`animateTo$lambda$3`(first as Transition<*>, second, changed, rawComposer as Composer, rawFlags as Int)
            2 -> return ContextMenuScope.`Content$lambda$1`(
                first as ContextMenuScope, second as ContextMenuColors, changed,
                rawComposer as Composer, rawFlags as Int
            )
            // The argument order follows the callee's parameters, so changed sits between the two
            // captured values. second is passed without a cast.
            3 -> return LazyLayoutItemContentFactoryKt.`SkippableItem_JVlU9Rs$lambda$0`(
                first as LazyLayoutItemProvider, changed, second,
                rawComposer as Composer, rawFlags as Int
            )
            // Selectors 4, 5 and 6 differ only in what first holds: a single ProvidedValue, an
            // array of them, or a CompositionLocalContext. In each case second is cast to a
            // two-argument function.
            4 -> return CompositionLocalKt.`CompositionLocalProvider$lambda$1`(
                first as ProvidedValue<*>, second as Function2<*, *, *>, changed,
                rawComposer as Composer, rawFlags as Int
            )
            5 -> return CompositionLocalKt.`CompositionLocalProvider$lambda$0`(
                first as Array<ProvidedValue<*>>, second as Function2<*, *, *>, changed,
                rawComposer as Composer, rawFlags as Int
            )
            6 -> return CompositionLocalKt.`CompositionLocalProvider$lambda$3`(
                first as CompositionLocalContext, second as Function2<*, *, *>, changed,
                rawComposer as Composer, rawFlags as Int
            )
            // first is the lambda object itself, and second is forwarded untyped as its single
            // argument.
            7 -> return ComposableLambdaImpl.`invoke$lambda$0`(
                first as ComposableLambdaImpl, second, changed,
                rawComposer as Composer, rawFlags as Int
            )
            // The roles are reversed compared with selector 7. first is the argument array, second
            // is the lambda, and changed is placed between them to match the callee.
            8 -> return ComposableLambdaNImpl.`invoke$lambda$0`(
                first as Array<Any?>, changed, second as ComposableLambdaNImpl,
                rawComposer as Composer, rawFlags as Int
            )
            9 -> return LocalRetainedValuesStoreKt.`LocalRetainedValuesStoreProvider$lambda$2`(
                first as RetainedValuesStore, second as Function2<*, *, *>,
                changed, rawComposer as Composer, rawFlags as Int
            )
            // first must be the adapter instance and second a two-argument function. The callee's
            // result is returned unchanged, as in the other delegating branches.
            10 -> return ComposeViewAdapter.n2KLXGtZm3Q9u4GA4p(
                first as ComposeViewAdapter, second as Function2<*, *, *>, changed,
                rawComposer as Composer, rawFlags as Int
            )
            // Last of the delegating branches. Every selector after this one calls its composable
            // directly with the adjusted flags and returns Unit.
            11 -> return InspectableKt.V9NTIGhHpHfIy(
                first as CompositionDataRecord, second as Function2<*, *, *>, changed, rawComposer as Composer,
                rawFlags as Int
            )
            // From here on each branch repeats the shape of selector 0: cast both captured values,
            // check rawFlags, call with updateChangedFlags(changed or 1), and return Unit.
            12 -> {
                val function = first as Function0<*>
                val function1 = second as Function2<*, *, *>
                val composer = rawComposer as Composer
                rawFlags as Int
                AlertBottomSheetContainerView(function, function1, composer, updateChangedFlags(changed or 1))
                return Unit
            }
            13 -> {
                val impl = first as MutablePropertyReference0Impl
                val function = second as Function0<*>
                val composer = rawComposer as Composer
                rawFlags as Int
                // first must be a property reference object and second a no-argument function, or
                // the casts above throw.
                MapClickListenersKt.i02IFpfWzi4g4f8nQ(impl, function, composer, updateChangedFlags(changed or 1))
                return Unit
            }
            14 -> {
                // Any Collection is accepted; its element type is not checked at this point.
                val collection = first as Collection<*>
                val manager = second as ClusterManager<*>
                val composer = rawComposer as Composer
                rawFlags as Int
                // The cluster manager's type argument is erased by the cast, so a mismatched item
                // type is not caught at this point.
                ClusteringKt.i02IFpfWzi4g4f8nQ(collection, manager, composer, updateChangedFlags(changed or 1))
                return Unit
            }
            15 -> {
                val error = first as FenbenixError
                val function = second as Function1<*, *>
                val composer = rawComposer as Composer
                rawFlags as Int
                ErrorPromoCodeLocationScreen(error, function, composer, updateChangedFlags(changed or 1))
                return Unit
            }
            16 -> {
                val modifier = first as Modifier
                // Selectors 16, 19, 26 and 28 all take a Modifier as first and differ only in the
                // model type cast from second.
                val model = second as SelectorItemViewModel
                val composer = rawComposer as Composer
                rawFlags as Int
                SelectorItemView(modifier, model, composer, updateChangedFlags(changed or 1))
                return Unit
            }
            17 -> {
                val text = first as String
                // The StateFlow's element type is not checked by this cast.
                val flow = second as StateFlow<*>
                val composer = rawComposer as Composer
                rawFlags as Int
                SelectorScreen(text, flow, composer, updateChangedFlags(changed or 1))
                return Unit
            }
            18 -> {
                val item = first as SelectReceiptPeriodItem
                val function = second as Function1<*, *>
                val composer = rawComposer as Composer
                rawFlags as Int
                val months: Array<String> = monthNames
                // Only the item and callback reach the composable. Nothing else computed in this
                // branch is passed on.
                receiptSelectionPeriodItem(item, function, composer, updateChangedFlags(changed or 1))
                return Unit
            }
            19 -> {
                val modifier = first as Modifier
                val help = second as AddCreditCardFieldHelp
                val composer = rawComposer as Composer
                rawFlags as Int
                AddCreditCardHelpView(modifier, help, composer, updateChangedFlags(changed or 1))
                return Unit
            }
            20 -> {
                val function = first as Function0<*>
                val function1 = second as Function1<*, *>
                val composer = rawComposer as Composer
                rawFlags as Int
                CallSynchronyScreen(function, function1, composer, updateChangedFlags(changed or 1))
                return Unit
            }
            21 -> {
                // first is the entries list of some enum. Which enum it is cannot be checked at
                // runtime, because the cast is unchecked.
                val entries = first as EnumEntries<*>
                val function = second as Function1<*, *>
                val composer = rawComposer as Composer
                rawFlags as Int
                RequestTypeScreen(entries, function, composer, updateChangedFlags(changed or 1))
                return Unit
            }
            22 -> {
                val address = first as Address
                val function = second as Function1<*, *>
                val composer = rawComposer as Composer
                rawFlags as Int
                SelectStationSearchResultItemView(address, function, composer, updateChangedFlags(changed or 1))
                return Unit
            }
            23 -> {
                val text = first as String
                val function = second as Function1<*, *>
                val composer = rawComposer as Composer
                rawFlags as Int
                DebugScreen(text, function, composer, updateChangedFlags(changed or 1))
                return Unit
            }
            24 -> {
                // Only the ReceiptsItem subtype is accepted. Any other ReceiptsItemBase value
                // fails this cast.
                val item = first as ReceiptsItemBase.ReceiptsItem
                val function = second as Function1<*, *>
                val composer = rawComposer as Composer
                rawFlags as Int
                ReceiptsItemView(item, function, composer, updateChangedFlags(changed or 1))
                return Unit
            }
            25 -> {
                val item = first as CarouselItem
                // The Shimmer instance is passed straight through and not copied or changed here.
                val shimmer = second as Shimmer
                val composer = rawComposer as Composer
                rawFlags as Int
                HomeCarouselListItemPromoView(item, shimmer, composer, updateChangedFlags(changed or 1))
                return Unit
            }
            26 -> {
                val modifier = first as Modifier
                val page = second as EnrollmentOnboardingPage
                val composer = rawComposer as Composer
                rawFlags as Int
                EnrollmentOnboardingPageView(modifier, page, composer, updateChangedFlags(changed or 1))
                return Unit
            }
            27 -> {
                // Selector 27 pairs a state object with a one-argument callback, like selector 0.
                // It calls a lower-case composable function rather than a View-named one.
                val state = first as EnrollmentOnboardingState
                val function = second as Function1<*, *>
                val composer = rawComposer as Composer
                rawFlags as Int
                enrollmentOnboardingSheetView(state, function, composer, updateChangedFlags(changed or 1))
                return Unit
            }
            28 -> {
                val modifier = first as Modifier
                val progress = second as OfferAchievementProgress
                val composer = rawComposer as Composer
                rawFlags as Int
                OfferDetailsProgressView(modifier, progress, composer, updateChangedFlags(changed or 1))
                return Unit
            }
            else -> {
                // Every selector outside 0 to 28, including negative values, lands here. An
                // unknown id therefore fails at this cast unless first is a PurchaseNotification.
                val notification = first as SweepstakesState.PurchaseNotification
                // The callback is cast without its type arguments, so a callback of the wrong
                // parameter type is not detected by this cast.
                val function = second as Function1<*, *>
                val composer = rawComposer as Composer
                rawFlags as Int
                // Flags follow the same rule as every direct-call branch, so here too the lowest
                // bit of changed is set before updateChangedFlags runs.
                SweepstakesPurchasedSheet(notification, function, composer, updateChangedFlags(changed or 1))
                return Unit
            }
        }
    }
}
