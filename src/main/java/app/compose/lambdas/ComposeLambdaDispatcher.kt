/*
 * Routes one two-argument call to one of fifteen bodies, picked by a selector fixed at
 * construction and fed two captured values that never change. Each branch casts the captures and
 * both call arguments to the types its body needs. Most branches then forward to an existing
 * function. Selectors 10 to 13 instead run a composable body inline, following one shape: ask the
 * composer whether to run or skip, wrap the work in trace start and end events when tracing is on,
 * and return Unit. The captures are the only state, so one instance can be invoked any number of
 * times.
 */
package app.compose.lambdas

import android.content.Context
import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.layout.LazyLayoutScrollScope
import androidx.compose.foundation.text.contextmenu.builder.TextContextMenuBuilderScope
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState_androidKt
import androidx.compose.foundation.text.selection.SelectionContainerKt
import androidx.compose.foundation.text.selection.SelectionManager
import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.compose.foundation.text.selection.TextFieldSelectionManager_androidKt
import androidx.compose.material3.TextKt
import androidx.compose.material3.carousel.CarouselStateKt
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.ComposerImplKt
import androidx.compose.runtime.MovableContent
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.RememberManager
import androidx.compose.runtime.SlotWriter
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.saveable.SaverScope
import androidx.compose.runtime.saveable.serialization.SerializableSaverKt
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.res.PainterResources_androidKt
import androidx.compose.ui.res.StringResources_androidKt
import androidx.compose.ui.tooling.ComposeViewAdapter
import androidx.compose.ui.tooling.PreviewActivity
import androidx.compose.ui.unit.dp
import androidx.savedstate.serialization.SavedStateConfiguration
import com.fenbenix.chevron.feature.gift.add.AddGiftCardScreenState
import com.fenbenix.chevron.feature.home.common.StoreItemViewKt
import com.fenbenix.chevron.feature.offers.details.views.InteractionDispatcher
import com.fenbenix.chevron.feature.pay.inside.rewards.RewardsActiveVouchersDetailsViewKt
import com.fenbenix.chevron.feature.storelocator.ExtensionsKt
import com.fenbenix.chevron.model.store.Store
import kotlin.coroutines.CombinedContext
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.serialization.KSerializer

/**
 * Two-argument lambda holding two captured values; [selector] picks which lambda body runs.
 * Kinds 10 to 13 are composable bodies taking a composer and its changed flags.
 */
class ComposeLambdaDispatcher(
    val selector: Int,
    val firstCapture: Any?,
    val secondCapture: Any?,
) : Function2<Any?, Any?, Any?> {
    /**
     * Each selector casts its captures and arguments to fixed types, so building an instance with the
     * wrong selector or values fails with ClassCastException only when invoked. Any selector outside 0 to
     * 13 runs the last branch.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? = when (selector) {
        // p2 is passed on without a cast, so any value, including null, reaches the callee
        // unchecked. p1 must be a SaverScope.
        0 -> SerializableSaverKt.`serializableSaver$lambda$0`(
            firstCapture as KSerializer<Any?>,
            secondCapture as SavedStateConfiguration,
            p1 as SaverScope,
            p2,
        )
        // The callee takes the Context before the menu scope, so the call argument order is
        // swapped here. p1 is the context-menu builder scope and p2 is the Android Context.
        1 -> {
            val state = firstCapture as TextFieldSelectionState
            val scope = secondCapture as CoroutineScope
            val menuScope = p1 as TextContextMenuBuilderScope
            TextFieldSelectionState_androidKt.`addBasicTextFieldTextContextMenuComponents$lambda$0$2`(state, scope, p2 as Context, menuScope)
        }
        // p1 and p2 are the composer and its changed flags. The flags are cast to Int, so a null
        // p2 fails here rather than in the callee.
        2 -> SelectionContainerKt.`SelectionContainer$lambda$8$0$0`(
            firstCapture as Function2<Composer, Int, Unit>,
            secondCapture as SelectionManager,
            p1 as Composer,
            p2 as Int,
        )
        // Same shape and argument swap as selector 1, with a TextFieldSelectionManager in place of
        // the selection state.
        3 -> {
            val manager = firstCapture as TextFieldSelectionManager
            val scope = secondCapture as CoroutineScope
            val menuScope = p1 as TextContextMenuBuilderScope
            TextFieldSelectionManager_androidKt.`addBasicTextFieldTextContextMenuComponents$lambda$0$3`(manager, scope, p2 as Context, menuScope)
        }
        // The FloatRef is a mutable box shared by reference, so any update the callee makes to it
        // is seen by every other holder of the same box. Both call arguments must be boxed Floats.
        4 -> CarouselStateKt.`animateScrollToPage$lambda$3`(
            firstCapture as Ref.FloatRef,
            secondCapture as LazyLayoutScrollScope,
            p1 as Float,
            p2 as Float,
        )
        // The second capture is forwarded without a cast, so it may be any value for the movable
        // content, including null.
        5 -> ComposerImpl.kZDwBPcSM1QPWcFcEELASOT(
            firstCapture as MovableContent<Any?>,
            secondCapture,
            p1 as Composer,
            p2 as Int,
        )
        // Unlike the composable kinds, the Int is the first call argument here, and p2 goes
        // through uncast.
        6 -> ComposerImplKt.V9NTIGhHpHfIy(
            firstCapture as RememberManager,
            secondCapture as SlotWriter,
            p1 as Int,
            p2,
        )
        // The adapter and the captured content lambda are forwarded with the composer and its
        // flags.
        7 -> ComposeViewAdapter.RHA4mtXhF1RhOeZTP2GC6w(
            firstCapture as ComposeViewAdapter,
            secondCapture as Function2<Composer, Int, Unit>,
            p1 as Composer,
            p2 as Int,
        )
        // On the JVM the Array<Any?> cast checks only that the capture is an object array, so an
        // array of any reference element type passes.
        8 -> PreviewActivity.v9MehyPMy65zYofpenHU(
            firstCapture as Array<Any?>,
            secondCapture as MutableIntState,
            p1 as Composer,
            p2 as Int,
        )
        // Both captures must be Strings. A null capture fails this non-null cast before the callee
        // runs.
        9 -> PreviewActivity.TFKERrg6EyOsDiwjSYod(
            firstCapture as String,
            secondCapture as String,
            p1 as Composer,
            p2 as Int,
        )
        // Both captures are read through .value on each composition, so the label follows the
        // current state rather than the state when the lambda was built.
        10 -> {
            val focusedState = firstCapture as MutableState<*>
            val screenState = secondCapture as State<*>
            val composer = p1 as Composer
            val intValue = p2 as Int
            // Only the low two flag bits decide the first argument. For example, intValue 2 gives
            // 2 and 3 = 2, so the argument is false and the composer may skip. Values 0, 1 or 3
            // make it true, so the body runs.
            if (composer.shouldExecute((intValue and 3) != 2, intValue and 1)) {
                // Tracing is checked separately at start and end. Each traceEventStart is paired
                // with the traceEventEnd at the close of the same branch.
                if (isTraceInProgress()) {
                    traceEventStart(
                        -673481963, intValue, -1,
                        "com.fenbenix.chevron.feature.gift.add.AddGiftCardScreen.<anonymous>.<anonymous>.<anonymous> (AddGiftCardScreen.kt:165)",
                    )
                }
                // Short label while unfocused with an empty PIN, full label otherwise
                TextKt.Text_Nvy7gAk(
                    StringResources_androidKt.stringResource(
                        if (!(focusedState.value as Boolean) &&
                            (screenState.value as AddGiftCardScreenState).pin.length <= 0
                        ) {
                            // Example: unfocused with pin "" gives length 0, so this shorter label
                            // is used. Focusing the field or typing one PIN character selects the
                            // full label instead.
                            com.chevron.extramile.R.string.pin
                        } else {
                            com.chevron.extramile.R.string.add_gift_card_pin_label
                        },
                        composer,
                        0,
                    ),
                    null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                    composer, 0, 0, 262142,
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                // Taken when the flags allow skipping. The composer jumps past this group, and the
                // output of the previous composition stays in place.
                composer.skipToGroupEnd()
            }
            Unit
        }
        11 -> {
            val state = firstCapture as State<*>
            val flow = secondCapture as StateFlow<*>
            val composer = p1 as Composer
            val intValue = p2 as Int
            // Same skip rule as selector 10.
            if (composer.shouldExecute((intValue and 3) != 2, intValue and 1)) {
                if (isTraceInProgress()) {
                    traceEventStart(
                        1160901965, intValue, -1,
                        "com.fenbenix.chevron.feature.pay.inside.PayInsideScreen.<anonymous> (PayInsideScreen.kt:156)",
                    )
                }
                // The captured State and StateFlow go to the view as they are. Reading their
                // values is left to the view.
                RewardsActiveVouchersDetailsViewKt.RewardsActiveVouchersDetailsView(state, flow, composer, 0)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
        12 -> {
            val store = firstCapture as Store
            val function = secondCapture as Function1<Any?, Any?>
            val composer = p1 as Composer
            val intValue = p2 as Int
            // Same skip rule as selector 10.
            if (composer.shouldExecute((intValue and 3) != 2, intValue and 1)) {
                if (isTraceInProgress()) {
                    traceEventStart(
                        1208537481, intValue, -1,
                        "com.fenbenix.chevron.feature.storelocator.details.StoreDetailsBottomSheetView.<anonymous>.<anonymous> (StoreDetailsBottomSheetView.kt:57)",
                    )
                }
                val modifier = Modifier.padding(horizontal = 24.dp)
                // changed compares the captured function with the one stored in the previous
                // composition, so a new function forces a new wrapper.
                val changed = composer.changed(function)
                var remembered = composer.rememberedValue()
                // Composer.Empty marks the first composition, when nothing has been stored yet.
                // Otherwise the same InteractionDispatcher instance is reused, so StoreItemView
                // receives a stable callback object.
                if (changed || remembered === Composer.Empty) {
                    remembered = InteractionDispatcher(function, 27)
                    composer.updateRememberedValue(remembered)
                }
                StoreItemViewKt.StoreItemView(
                    modifier, store, false, true, null, remembered as Function1<Any?, Any?>, composer, 3078, 20,
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
        13 -> {
            val modifier = firstCapture as Modifier
            val store = secondCapture as Store
            val composer = p1 as Composer
            val intValue = p2 as Int
            // Same skip rule as selector 10.
            if (composer.shouldExecute((intValue and 3) != 2, intValue and 1)) {
                if (isTraceInProgress()) {
                    traceEventStart(
                        860935850, intValue, -1,
                        "com.fenbenix.chevron.feature.storelocator.details.StoreDetailsMapMarkerView.<anonymous> (StoreDetailsMapMarkerView.kt:29)",
                    )
                }
                // Box with the store's brand pin image
                val policy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
                // The composite key hash identifies this node's position in the composition. Its
                // hashCode turns it into the Int handed to the node setter below.
                val hashCode = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0).hashCode()
                val currentCompositionLocalMap = composer.currentCompositionLocalMap
                val materialized = ComposedModifierKt.materializeModifier(composer, modifier)
                val companion = ComposeUiNode.Companion
                val constructor = companion.Constructor
                // Without an applier, no layout node can be created, so the call fails before any
                // node work starts.
                if (composer.applier == null) {
                    ComposablesKt.invalidApplier()
                }
                // startReusableNode must be matched by endNode further down. A node is created
                // only while inserting. Otherwise the node from the previous composition is
                // reused.
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(constructor)
                } else {
                    composer.useNode()
                }
                // The Box node's properties are written through this updater before the child
                // Image is emitted, so the node is set up when its content joins it.
                val nodeComposer = Updater.constructor_impl(composer)
                androidx.collection.xvrWRboLBSJgbn.GMfFEL2gxaab0RJUvDhm47(
                    companion, nodeComposer, policy, nodeComposer, currentCompositionLocalMap,
                )
                Updater.set_impl_2(
                    nodeComposer,
                    materialized,
                    androidx.collection.xvrWRboLBSJgbn.F98zrNYu5bM7zTsYEsZ0(companion, nodeComposer, hashCode, nodeComposer),
                )
                // The Image is the Box's only child. Its drawable resource id is derived from the
                // store's brand.
                ImageKt.Image(
                    PainterResources_androidKt.painterResource(
                        ExtensionsKt.getMapPinDrawable(store.brand, true),
                        composer,
                        0,
                    ),
                    null, null, null, null, 0f, null, composer,
                    Painter.`$stable` or 0x30, 124,
                )
                // Closes the node opened by startReusableNode. The trace end comes after it, so
                // the trace covers the whole node.
                composer.endNode()
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
        else -> CombinedContext.`writeReplace$lambda$0`(
            firstCapture as Array<CoroutineContext>,
            secondCapture as Ref.IntRef,
            p1 as Unit,
            p2 as CoroutineContext.Element,
        )
    }
}
