/*
 * Routes a one-argument call to one of twenty-nine numbered bodies or a fallback, choosing the
 * body by the integer selector fixed at construction. Each body casts the two stored captures and
 * the call argument to the types it expects. Selectors 0 to 21 pass those values on to Compose
 * animation, runtime, text, font and serialization helpers. Selectors 22 and 23 read an
 * AppUpdateInfo and call back into BaseChevronActivity. Selectors 24 to 28 emit screen
 * interactions, fill lazy lists or build a view. The instance holds only its three constructor
 * values and never changes them, so it can be invoked any number of times.
 */
package animation.preview

import android.content.Context
import android.os.Bundle
import android.os.Parcel
import android.view.ViewGroup
import androidx.collection.MutableScatterSet
import androidx.compose.animation.core.AnimationScope
import androidx.compose.animation.core.Ij7GlSM0WSAc2qEtvcrhBful0lSaX
import androidx.compose.animation.core.InfiniteTransition
import androidx.compose.animation.core.RHA4mtXhF1RhOeZTP2GC6w
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.TwoWayConverter
import androidx.compose.animation.core.V9NTIGhHpHfIy
import androidx.compose.animation.core.eHzqX7rDT0kj1tYfz
import androidx.compose.animation.core.kZDwBPcSM1QPWcFcEELASOT
import androidx.compose.foundation.contextmenu.ContextMenuScope
import androidx.compose.foundation.contextmenu.ContextMenuState
import androidx.compose.foundation.contextmenu.kZDwBPcSM1QPWcFcEELASOT
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.text.contextmenu.builder.TextContextMenuBuilderScope
import androidx.compose.foundation.text.selection.Selection
import androidx.compose.foundation.text.selection.SelectionManager
import androidx.compose.foundation.text.selection.V9NTIGhHpHfIy
import androidx.compose.foundation.text.selection.eHzqX7rDT0kj1tYfz
import androidx.compose.foundation.text.selection.elcB6T4ns8i5VPj4BHYpvoYoO8
import androidx.compose.runtime.ControlledComposition
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Recomposer
import androidx.compose.runtime.State
import androidx.compose.runtime.changelist.Operations
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.saveable.serialization.i02IFpfWzi4g4f8nQ
import androidx.compose.runtime.snapshots.`SnapshotStateList$Companion$CREATOR$1`
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.platform.Clipboard
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontFamilyResolverImpl
import androidx.compose.ui.text.font.TypefaceRequest
import androidx.compose.ui.text.font.TypefaceRequestCache
import androidx.compose.ui.text.font.TypefaceResult
import androidx.compose.ui.text.input.EditCommand
import androidx.compose.ui.text.input.EditProcessor
import androidx.compose.ui.tooling.animation.AnimationSearch
import androidx.compose.ui.tooling.animation.PreviewAnimationClock
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import androidx.savedstate.serialization.SavedStateConfiguration
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.fenbenix.chevron.data.api.FenbenixError
import com.fenbenix.chevron.feature.base.BaseChevronActivity
import com.fenbenix.chevron.feature.home.account.help.contact.enter.EnterContactInfoInteractions
import com.fenbenix.chevron.feature.home.account.help.support.SupportLambdaDispatcher
import com.fenbenix.chevron.feature.home.account.receipts.`ComposableSingletons$ReceiptsScreenKt`
import com.fenbenix.chevron.feature.home.account.receipts.ReceiptsInteractionHandler
import com.fenbenix.chevron.feature.home.account.receipts.ReceiptsScreenLambda
import com.fenbenix.chevron.feature.home.account.receipts.filter.`ComposableSingletons$ReceiptsFiltersScreenKt`
import com.fenbenix.chevron.feature.home.account.receipts.filter.ComposeBlockLambda
import com.fenbenix.chevron.feature.home.account.receipts.filter.ReceiptsFilterContentTypeBinder
import com.fenbenix.chevron.feature.home.account.receipts.filter.ReceiptsFilterItemBinder
import com.fenbenix.chevron.feature.home.account.receipts.filter.ReceiptsFilterKeyBinder
import com.fenbenix.chevron.feature.home.main.content.offers.HomeOfferInteraction
import com.fenbenix.chevron.model.CarouselItem
import com.fenbenix.chevron.model.UpdateType
import com.fenbenix.chevron.model.offer.Offer
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.KSerializer
import tech.belbedex.advertisingsdk.creative.domain.model.CreativeQuery
import tech.belbedex.advertisingsdk.creative.domain.model.Size
import tech.belbedex.advertisingsdk.creative.presentation.CreativeView

/**
 * Single-argument lambda that runs one of several bodies, chosen by [selector],
 * with the two captured values.
 */
class LambdaDispatcher(
    val selector: Int,
    val firstCapture: Any?,
    val secondCapture: Any?,
) : Function1<Any?, Any?> {

    /**
     * Shortcut for selector 1. The label is stored as firstCapture and the clock as secondCapture,
     * the reverse of the parameter order here, which matches the String and PreviewAnimationClock
     * casts in that branch.
     */
    constructor(clock: PreviewAnimationClock, label: String) : this(1, label, clock)

    /**
     * Each branch casts both captures and p1 to fixed types, so a selector paired with captures
     * of other types throws ClassCastException on the first call, not at construction.
     */
    override fun invoke(p1: Any?): Any? {
        // Selectors 0 through 28 each have a branch, and any other value, negative ones included,
        // reaches the fallback. Branches 0 to 21 return whatever the forwarded call returns.
        // Branches 22 to 27 and the fallback return Unit, and branch 28 returns a view.
        when (this.selector) {
            0 -> {
                // Selectors 0 and 2 take the search info first and the clock second, the opposite
                // of selector 1. p1 is passed on without a cast.
                return PreviewAnimationClock.Ij7GlSM0WSAc2qEtvcrhBful0lSaX(firstCapture as AnimationSearch.InfiniteTransitionSearchInfo, secondCapture as PreviewAnimationClock, p1)
            }

            1 -> {
                return PreviewAnimationClock.V9NTIGhHpHfIy(secondCapture as PreviewAnimationClock, firstCapture as String, p1)
            }

            2 -> {
                return PreviewAnimationClock.RHA4mtXhF1RhOeZTP2GC6w(firstCapture as AnimationSearch.AnimateXAsStateSearchInfo, secondCapture as PreviewAnimationClock, p1)
            }

            3 -> {
                // p1 must be a non-null Bundle, otherwise the cast throws before the helper runs.
                return i02IFpfWzi4g4f8nQ(firstCapture as KSerializer<*>, secondCapture as SavedStateConfiguration, p1 as Bundle)
            }

            4 -> {
                // Selectors 4 and 6 to 9 all expect a DisposableEffectScope as p1 and differ only
                // in the captured pair they pass along.
                return V9NTIGhHpHfIy(firstCapture as InfiniteTransition, secondCapture as InfiniteTransition.TransitionAnimationState<*, *>, p1 as DisposableEffectScope)
            }

            5 -> {
                return kZDwBPcSM1QPWcFcEELASOT(firstCapture as Function2<*, *, *>, secondCapture as TwoWayConverter<*, *>, p1 as AnimationScope<*, *>)
            }

            6 -> {
                return Transition.`animateTo$lambda$2$0`(firstCapture as CoroutineScope, secondCapture as Transition<*>, p1 as DisposableEffectScope)
            }

            7 -> {
                return RHA4mtXhF1RhOeZTP2GC6w(firstCapture as Transition<*>, secondCapture as Transition<*>, p1 as DisposableEffectScope)
            }

            8 -> {
                return eHzqX7rDT0kj1tYfz(firstCapture as Transition<*>, secondCapture as Transition<*>.DeferredAnimation<*, *>, p1 as DisposableEffectScope)
            }

            9 -> {
                return Ij7GlSM0WSAc2qEtvcrhBful0lSaX(firstCapture as Transition<*>, secondCapture as Transition<*>.TransitionAnimationState<*, *>, p1 as DisposableEffectScope)
            }

            10 -> {
                return kZDwBPcSM1QPWcFcEELASOT(firstCapture as Function0<*>, secondCapture as ContextMenuState, p1 as Offset)
            }

            11 -> {
                return elcB6T4ns8i5VPj4BHYpvoYoO8(firstCapture as CoroutineScope, secondCapture as Clipboard, p1 as AnnotatedString)
            }

            12 -> {
                // The second capture is itself a one-argument callback, handed on together with
                // the Selection.
                return SelectionManager.`_set_onSelectionChange_$lambda$0`(firstCapture as SelectionManager, secondCapture as Function1<Any?, Any?>, p1 as Selection)
            }

            13 -> {
                return V9NTIGhHpHfIy(firstCapture as SelectionManager, secondCapture as ContextMenuState, p1 as ContextMenuScope)
            }

            14 -> {
                return eHzqX7rDT0kj1tYfz(firstCapture as SelectionManager, secondCapture as Context, p1 as TextContextMenuBuilderScope)
            }

            15 -> {
                // Both the stored capture and p1 must be Throwables. The cast is to a non-null
                // type, so a null argument throws here.
                return Recomposer.`effectJob$lambda$0$0$0$0`(firstCapture as Recomposer, secondCapture as Throwable, p1 as Throwable)
            }

            16 -> {
                return Recomposer.`writeObserverOf$lambda$0`(firstCapture as ControlledComposition, secondCapture as MutableScatterSet<*>, p1)
            }

            17 -> {
                return Operations.i02IFpfWzi4g4f8nQ(firstCapture as Operations, secondCapture as String, p1)
            }

            18 -> {
                // This is the only nullable cast of p1, so a null argument is accepted and passed
                // on as null.
                return `SnapshotStateList$Companion$CREATOR$1`.i02IFpfWzi4g4f8nQ(firstCapture as Parcel, secondCapture as ClassLoader, p1 as Int?)
            }

            19 -> {
                // Here p1 is itself a one-argument function rather than a data value.
                return FontFamilyResolverImpl.`resolve$lambda$0`(firstCapture as FontFamilyResolverImpl, secondCapture as TypefaceRequest, p1 as Function1<Any?, Any?>)
            }

            20 -> {
                return TypefaceRequestCache.`runCached$lambda$1`(firstCapture as TypefaceRequestCache, secondCapture as TypefaceRequest, p1 as TypefaceResult)
            }

            21 -> {
                // Both firstCapture and p1 are EditCommand values, and the processor sits between
                // them in the call.
                return EditProcessor.`generateBatchErrorMessage$lambda$0$0`(firstCapture as EditCommand, secondCapture as EditProcessor, p1 as EditCommand)
            }

            22 -> {
                val activity = firstCapture as BaseChevronActivity
                // The error may be null and is passed unchanged to whichever activity callback
                // runs.
                val error = secondCapture as FenbenixError?
                val info = p1 as AppUpdateInfo
                // Update availability: 0 and 1 mean no update, 2 means an update is available.
                val availability = info.i02IFpfWzi4g4f8nQ
                // Traced by value: 0 or 1 goes to onUpdateNotAvailable, and 2 goes on to the
                // options check. Any other value, such as 3, calls neither callback and just
                // returns Unit.
                if (availability != 0 && availability != 1) {
                    if (availability == 2) {
                        val type = UpdateType.IMMEDIATE
                        // A non-null result for immediate-type options starts the flow with the
                        // captured error. A null result reports the immediate type as not
                        // available, with the same error.
                        if (info.i02IFpfWzi4g4f8nQ(AppUpdateOptions.newBuilder(type.googleType).build()) != null) {
                            activity.startUpdateFlow(info, type, error)
                        } else {
                            activity.onUpdateNotAvailable(type, error)
                        }
                    }
                } else {
                    activity.onUpdateNotAvailable(UpdateType.IMMEDIATE, error)
                }
                return Unit
            }

            23 -> {
                val activity = firstCapture as BaseChevronActivity
                val type = secondCapture as UpdateType
                val info = p1 as AppUpdateInfo
                type.name
                when (type) {
                    UpdateType.FLEXIBLE -> {
                        // Install status: 3 installing, 4 installed, 5 failed, 6 canceled, 11 downloaded.
                        val status = info.V9NTIGhHpHfIy
                        // Traced by status: 3, 4 and 6 do nothing, 5 reports failure and 11
                        // reports the download. Any other value, for example 2, registers the
                        // flexible listener.
                        if (status != 3 && status != 4) {
                            if (status != 5) {
                                if (status != 6) {
                                    if (status != 11) {
                                        activity.registerFlexibleUpdateListener()
                                    } else {
                                        activity.onFlexibleUpdateDownloaded()
                                    }
                                }
                            } else {
                                activity.onFlexibleUpdateFailed()
                            }
                        }
                    }

                    UpdateType.IMMEDIATE -> {
                        // An immediate update that was already started is resumed.
                        if (info.i02IFpfWzi4g4f8nQ == 3) {
                            // This reads the same field that branch 22 checks, but only the value
                            // 3 acts here; every other value returns without a call. The flow is
                            // started with a null error, unlike branch 22, which forwards its
                            // captured error.
                            activity.startUpdateFlow(info, UpdateType.IMMEDIATE, null)
                        }
                    }
                }
                return Unit
            }

            24 -> {
                val function = firstCapture as Function1<Any?, Any?>
                val text = secondCapture as String
                // p1 is ignored, so any argument, including null, submits the captured text.
                function.invoke(EnterContactInfoInteractions.Submit(text))
                return Unit
            }

            25 -> {
                val items = firstCapture as LazyPagingItems<*>
                val function = secondCapture as Function1<Any?, Any?>
                val scope = p1 as LazyListScope
                // Adds one row for each item currently counted by the paging items. Each row's
                // content comes from ReceiptsInteractionHandler, built from the items and the
                // captured callback.
                scope.items(
                    items.itemCount,
                    contentType = ReceiptsScreenLambda(items, 1),
                    itemContent = composableLambdaInstance(825905277, true, ReceiptsInteractionHandler(items, function, 0)),
                )
                // The loading row is added after all item rows, so it only ever shows at the end,
                // and only while the append state is Loading. Any other append state adds nothing.
                if (items.loadState.append is LoadState.Loading) {
                    scope.item(content = `ComposableSingletons$ReceiptsScreenKt`.loadingItem)
                }
                return Unit
            }

            26 -> {
                val state = firstCapture as State<*>
                val function = secondCapture as Function0<*>
                val scope = p1 as LazyListScope
                // The lazy list is filled in this order: the header, then one row per filter, then
                // the custom block. The fixed keys filter_by and custom must stay distinct from
                // the row keys, since lazy list keys have to be unique.
                scope.item("filter_by", content = `ComposableSingletons$ReceiptsFiltersScreenKt`.filterByHeader)
                // state.value is read once and must be a List. The row count and all three binders
                // share this same list, so they agree with each other for this pass.
                val value = state.value as List<*>
                val keySelector = SupportLambdaDispatcher(18)
                scope.items(
                    value.size,
                    ReceiptsFilterKeyBinder(keySelector, value),
                    ReceiptsFilterContentTypeBinder(value),
                    composableLambdaInstance(802480018, true, ReceiptsFilterItemBinder(value)),
                )
                scope.item("custom", content = composableLambdaInstance(-608583817, true, ComposeBlockLambda(function, 0)))
                return Unit
            }

            27 -> {
                val function = firstCapture as Function1<Any?, Any?>
                val offer = secondCapture as Offer
                // A false argument emits nothing, and a null argument throws on the cast.
                if (p1 as Boolean) {
                    function.invoke(HomeOfferInteraction.TrackOfferImpression(offer))
                }
                return Unit
            }

            28 -> {
                val state = firstCapture as MutableState<Boolean>
                val item = secondCapture as CarouselItem
                val context = p1 as Context
                // The flag is cleared on every call, before the view is built, so repeated calls
                // leave it false.
                state.value = false
                val view = CreativeView(context)
                // The query asks for a single size of 250 by 140, keyed by the carousel item's
                // external id.
                view.setQuery(CreativeQuery(item.externalId, listOf(Size(250, 140))))
                // -1 is ViewGroup.LayoutParams.MATCH_PARENT, used here for both width and height.
                view.layoutParams = ViewGroup.LayoutParams(-1, -1)
                // Each call builds and returns a new CreativeView instead of Unit.
                return view
            }

            else -> {
                (this.firstCapture as Function0<Unit>).invoke()
                (this.secondCapture as Function1<String, Unit>).invoke(p1 as String)
                // The no-argument callback runs first, and then the string callback receives p1.
                // If the first callback throws, the second is never called. A non-String p1 throws
                // only after the first callback has already run.
                return Unit
            }
        }
    }
}
