/*
 * Adapts many different callbacks to a single one-argument function type. InteractCallback holds
 * three captured values and a selector; invoke casts them to the types that selector expects and
 * either forwards them to an existing helper or runs the logic inline. Inline branches route
 * image-load states to optional listeners, fill lazy lists for chat messages, car washes and pay
 * methods, and update address and navigation-height state. Any selector outside 0 to 16 resolves a
 * "url" annotation in text and opens it. Nothing is shared between instances, so each invoke
 * depends only on its own captures and argument.
 */
package animation.preview

import android.content.Context
import androidx.compose.animation.core.Transition
import androidx.compose.foundation.BasicTooltipKt
import androidx.compose.foundation.BasicTooltipState
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.layout.LazyLayoutMeasureScope
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridMeasureContext
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridMeasureKt
import androidx.compose.foundation.text.contextmenu.builder.TextContextMenuBuilderScope
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionStateKt
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState_androidKt
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.positionOnScreen
import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.tooling.animation.PreviewAnimationClock
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.compose.LifecycleEffectKt
import androidx.lifecycle.compose.LifecycleResumePauseEffectScope
import androidx.lifecycle.compose.LifecycleStartStopEffectScope
import coil.compose.AsyncImagePainter
import coil.compose.UtilsKt
import coil.size.RealSizeResolver
import com.fenbenix.chevron.chat.model.ChatConnectionStatus
import com.fenbenix.chevron.feature.gift.add.CallbackDispatcher
import com.fenbenix.chevron.feature.home.account.help.chat.ChatScreenItems2
import com.fenbenix.chevron.feature.home.account.help.chat.ChatScreenItems3
import com.fenbenix.chevron.feature.home.account.help.chat.ChatScreenItems4
import com.fenbenix.chevron.feature.home.account.help.chat.ComposableSingletonsChatScreen
import com.fenbenix.chevron.feature.home.main.content.HomeContentSheetLambda
import com.fenbenix.chevron.feature.offers.restricted.verification.age.AgeVerificationInteraction
import com.fenbenix.chevron.feature.offers.restricted.verification.more.states.AddressState
import com.fenbenix.chevron.feature.pay.fueling.carwash.CarWashItems3
import com.fenbenix.chevron.feature.pay.fueling.carwash.CarWashItems4
import com.fenbenix.chevron.feature.pay.fueling.carwash.ComposableSingletonsCarWashDialogScreen
import com.fenbenix.chevron.feature.pay.method.PayMethodItems2
import com.fenbenix.chevron.feature.pay.method.PayMethodItems3
import com.fenbenix.chevron.feature.pay.method.PayMethodItems4
import com.fenbenix.chevron.feature.pay.method.ScreenLambda
import com.fenbenix.chevron.model.CarWash
import com.fenbenix.utils.NonFatalLogger
import kotlin.jvm.internal.Ref
import kotlin.ranges.RangesKt
import kotlinx.coroutines.CoroutineScope

/**
 * Single Function1 that picks its behaviour by selector: 0 to 16 are handled explicitly and any other
 * value falls into the link-click branch. Each selector expects captured0..2 and the argument to have
 * the types cast below, so a mismatched selector or capture fails with ClassCastException on invoke.
 */
class InteractCallback(
        val captured0: Any?,
        val captured1: Any?,
        val captured2: Any?,
        val selector: Int,
) : Function1<Any?, Any?> {

    /**
     * This constructor stores state in captured0 and function in captured1, the reverse of its
     * parameter order; selector 5 casts them back in that swapped order, so the two must change
     * together.
     */
    constructor(function: Function0<Unit>?, state: TextFieldSelectionState, originalSelection: Function0<Unit>?) : this(state, function, originalSelection, 5)

    /**
     * Every branch ends in Unit or returns whatever the delegated helper returns, so callers
     * should not rely on the result beyond that.
     */
    override fun invoke(argument: Any?): Any? = when (selector) {
        // Selectors 0 to 10 only cast the three captures and the argument, then forward them
        // unchanged, so each helper's parameter order must match these casts.
        0 -> PreviewAnimationClock.kZDwBPcSM1QPWcFcEELASOT(captured0 as Transition<Any?>, captured1 as Function0<Unit>, captured2 as PreviewAnimationClock, argument)
        1 -> BasicTooltipKt.`anchorSemantics$lambda$0`(captured0 as String, captured1 as CoroutineScope, captured2 as BasicTooltipState, argument as SemanticsPropertyReceiver)
        2 -> LazyStaggeredGridMeasureKt.i02IFpfWzi4g4f8nQ(captured0 as List<Any?>, captured1 as LazyStaggeredGridMeasureContext, captured2 as LazyLayoutMeasureScope, argument as Placeable.PlacementScope)
        3 -> LazyStaggeredGridMeasureKt.kZDwBPcSM1QPWcFcEELASOT(captured0 as LazyStaggeredGridMeasureContext, captured1 as ArrayList<Any?>, captured2 as LazyLayoutMeasureScope, argument as Placeable.PlacementScope)
        4 -> TextFieldSelectionState.`detectCursorHandleDragGestures$lambda$0`(captured0 as Ref.LongRef, captured1 as TextFieldSelectionState, captured2 as Ref.LongRef, argument as Offset)
        // captured1 comes before captured0 here because the secondary constructor stores function
        // and state in swapped slots.
        5 -> TextFieldSelectionStateKt.`defaultDetectTextFieldTapGestures$lambda$0`(captured1 as Function0<Unit>, captured0 as TextFieldSelectionState, captured2 as Function0<Unit>, argument as Offset)
        6 -> TextFieldSelectionState_androidKt.`addBasicTextFieldTextContextMenuComponents$lambda$0$2`(captured0 as TextFieldSelectionState, captured1 as CoroutineScope, captured2 as Context, argument as TextContextMenuBuilderScope)
        // The ObjectRef capture is passed by reference, so anything the helper writes to it is
        // seen by later invokes of this same instance.
        7 -> Transformations.`switchMap$lambda$0`(captured0 as Function1<Any?, Any?>, captured1 as Ref.ObjectRef<Any?>, captured2 as MediatorLiveData<Any?>, argument)
        8 -> LifecycleEffectKt.`LifecycleEventEffect$lambda$1$0`(captured0 as LifecycleOwner, captured1 as Lifecycle.Event, captured2 as State<Lifecycle.Event>, argument as DisposableEffectScope)
        9 -> LifecycleEffectKt.TFKERrg6EyOsDiwjSYod(captured0 as LifecycleOwner, captured1 as LifecycleStartStopEffectScope, captured2 as Function1<@ParameterName("coroutineScope") CoroutineScope, Unit>, argument as DisposableEffectScope)
        10 -> LifecycleEffectKt.elcB6T4ns8i5VPj4BHYpvoYoO8(captured0 as LifecycleOwner, captured1 as LifecycleResumePauseEffectScope, captured2 as Function1<@ParameterName("coroutineScope") CoroutineScope, Unit>, argument as DisposableEffectScope)
        11 -> {
            // All three listeners are nullable, and a missing listener simply skips that state.
            val onLoading = captured0 as Function1<AsyncImagePainter.State.Loading, Unit>?
            val onSuccess = captured1 as Function1<AsyncImagePainter.State.Success, Unit>?
            val onError = captured2 as Function1<AsyncImagePainter.State.Error, Unit>?
            val state = argument as AsyncImagePainter.State
            val sizeResolver: RealSizeResolver = UtilsKt.V9NTIGhHpHfIy
            // The Empty state is matched but deliberately does nothing, so only Loading, Success
            // and Error reach a listener.
            when (state) {
                is AsyncImagePainter.State.Loading -> onLoading?.invoke(state)
                is AsyncImagePainter.State.Success -> onSuccess?.invoke(state)
                is AsyncImagePainter.State.Error -> onError?.invoke(state)
                is AsyncImagePainter.State.Empty -> {}
            }
            Unit
        }
        12 -> {
            // The captures are read as Compose State, so reading .value inside this builder ties
            // the list contents to those states.
            val messagesList = captured0 as State<List<Any?>>
            val connectionStatus = captured1 as State<*>
            val onSendClicked = captured2 as Function1<String, Unit>?
            argument as LazyListScope
            // The list is read once into data, so count, key, contentType and itemContent all see
            // the same snapshot.
            val data = messagesList.value
            // keyOf is passed with data into the key factory, and keys built from it must stay
            // unique across the list, including against the "start" key below.
            val keyOf = CallbackDispatcher(11)
            argument.items(
                    count = data.size,
                    key = ChatScreenItems2(keyOf, data),
                    contentType = ChatScreenItems3(data),
                    itemContent = composableLambdaInstance(802480018, true,
                            ChatScreenItems4(data, onSendClicked)) as @Composable LazyItemScope.(Int) -> Unit
            )
            // The start item comes after the messages and is added when the status is Connected or
            // at least one message exists. For example, a disconnected chat with zero messages
            // gets no item, while a connected chat with zero messages still gets one.
            if (connectionStatus.value == ChatConnectionStatus.Connected || messagesList.value.isNotEmpty()) {
                argument.item(
                        key = "start",
                        content = ComposableSingletonsChatScreen.startItemContent
                )
            }
            Unit
        }
        13 -> {
            val onInteraction = captured0 as Function1<Any?, Unit>
            val myAddressActive = captured1 as State<Boolean>
            val cityFocusRequester = captured2 as FocusRequester
            val addressState = argument as AddressState
            // The interaction is sent before any focus change, so the address state is updated
            // even when focus moves.
            onInteraction.invoke(AgeVerificationInteraction.SetAddressState(addressState))
            // The city field is focused only while the own-address option is inactive. When it is
            // active, focus stays where it was.
            if (!myAddressActive.value) {
                cityFocusRequester.requestFocus()
            }
            Unit
        }
        14 -> {
            val washs = captured0 as Array<CarWash>
            val selectedCarWash = captured1 as CarWash
            val removeCard = captured2 as Function1<CarWash, Unit>?
            argument as LazyListScope
            // The header item is emitted first, so it stays above every car-wash row.
            argument.item(
                    content = ComposableSingletonsCarWashDialogScreen.headerItemContent
            )
            // With key null, rows are identified by position, so reordering washs does not
            // preserve per-row state.
            argument.items(
                    count = washs.size,
                    key = null,
                    contentType = CarWashItems3(washs),
                    itemContent = composableLambdaInstance(-1781742563, true,
                            CarWashItems4(washs, selectedCarWash, removeCard)) as @Composable LazyItemScope.(Int) -> Unit
            )
            Unit
        }
        15 -> {
            val methodList = captured0 as State<List<Any?>>
            val requestDeleteMethod = captured1 as Function1<String, Unit>?
            val onAddPayClicked = captured2 as Function1<Class<*>, Unit>?
            argument as LazyListScope
            // As with the chat list, one snapshot of methodList feeds all item parameters.
            val data = methodList.value

            // keyOf goes into the key factory together with data, and the resulting keys must not
            // collide with "add_pay_method".
            val keyOf = ScreenLambda(2)
            argument.items(
                count = data.size,
                key = PayMethodItems2(keyOf, data),
                contentType = PayMethodItems3(data),
                itemContent = composableLambdaInstance(802480018, true,
                        PayMethodItems4(data, requestDeleteMethod)) as @Composable LazyItemScope.(Int) -> Unit,
            )

            // The add-method row is always appended after the methods, even when the list is
            // empty, and it receives the nullable onAddPayClicked callback.
            argument.item(
                key = "add_pay_method",
                content = composableLambdaInstance(371562070, true,
                        HomeContentSheetLambda(onAddPayClicked, 3)) as @Composable LazyItemScope.() -> Unit
            )
            Unit
        }
        16 -> {
            // The result is written into this MutableState, so any composable reading it
            // recomposes when the measured height changes.
            val navigationHeightState = captured0 as MutableState<Dp>
            val density = captured2 as Density
            val coordinates = argument as LayoutCoordinates
            // maxHeight comes from the enclosing BoxWithConstraints, so it is the space available
            // to that box and not necessarily the screen.
            val windowHeight = (captured1 as BoxWithConstraintsScope).maxHeight
            // The node's top on screen is converted from pixels to Dp with the captured density so
            // it can be subtracted from maxHeight. For example, 800.dp minus a top at 620.dp gives
            // 180.dp.
            val bottomOffsetPx = with(density) { coordinates.positionOnScreen().y.toDp() }
            // If the node starts below maxHeight, this difference is negative before the next
            // step.
            val value = windowHeight - bottomOffsetPx
            navigationHeightState.value = RangesKt.V9NTIGhHpHfIy(value, 0.dp)
            Unit
        }
        else -> {
            // For these selectors the argument is a character offset, and the lookup range is that
            // single offset. Only the first "url" annotation covering it is used, and none found
            // means nothing happens.
            val offset = argument as Int
            (captured0 as AnnotatedString).getStringAnnotations("url", offset, offset)
                    .firstOrNull()?.let { stringAnnotation ->
                try {
                    (captured1 as Function1<String, Unit>?)?.invoke(stringAnnotation.item)
                            ?: (captured2 as UriHandler).openUri(stringAnnotation.item)
                } catch (e: Exception) {
                    // The whole annotated text is put into the message so the report shows which
                    // content held the link, and the original exception is kept as the cause.
                    val error = IllegalArgumentException(
                            "Can't open ${stringAnnotation.item}, probably there's a broken link inside: $captured0",
                            e
                    )
                    // The report carries no extra parameters.
                    val params = emptyMap<String, Any?>()
                    // The reporter is nullable, and when it is unset the failure is silently
                    // dropped and nothing is rethrown to the click handler.
                    val reporter = NonFatalLogger.reporter
                    reporter?.invoke(error, params)
                }
            }
            // The click handler's result is Unit whether or not a link was found or opened.
            Unit
        }
    }
}
