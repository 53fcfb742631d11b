/*
 * Packs seven unrelated two-argument function bodies into one Function2 class, picking the body by
 * an integer selector fixed at construction and by four untyped captured values. Selectors 0 to 4
 * are composable content lambdas that take a Composer and a changed-flags Int. Selector 5 and
 * every other value parse zip extra-field data: they take a header id or tag and a size, and write
 * timestamps into three shared Ref.ObjectRef holders. Callers must store the captured values in
 * the slot order the chosen case casts them from, or invoke fails with a cast exception.
 */
package androidx.compose.foundation.text.contextmenu.provider

import androidx.collection.xvrWRboLBSJgbn
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.IntSize
import com.fenbenix.chevron.data.storelocator.model.StoreLocatorLocation
import com.fenbenix.chevron.feature.offers.details.views.OfferDetailsRedeemBottomSheetView
import com.fenbenix.chevron.feature.payment.viewmodels.CartData
import com.fenbenix.chevron.feature.storelocator.main.content.search.StoreLocatorSearchContentView
import com.fenbenix.chevron.feature.storelocator.main.content.search.StoreLocatorSearchHeaderView
import com.fenbenix.chevron.utils.compose.CollapsingLayoutLambda
import com.fenbenix.chevron.utils.compose.CollapsingLayoutState
import com.fenbenix.chevron.utils.compose.PartiallyExpandedBottomSheetLayoutState
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import okio.BufferedSource
import okio.RealBufferedSource
import java.io.IOException

/**
 * Function2 whose body is chosen by selector. Each case casts the four stored
 * fields and both call arguments to its own types, so the index and the field order must match the
 * case.
 */
public class FourCapturedLambdas(
    @JvmField public val selector: Int,
    @JvmField public val captured0: Any?,
    @JvmField public val captured1: Any?,
    @JvmField public val captured2: Any?,
    @JvmField public val captured3: Any?,
) : Function2<Any?, Any?, Any?> {
    /**
     * Builds selector 1 but stores state in captured1 and secondFlow in captured2, swapping them
     * relative to the parameter order. Case 1 reads them back from those same slots, so the two
     * must change together.
     */
    constructor(
        flow: StateFlow<CartData?>,
        secondFlow: StateFlow<CartData?>,
        state: MutableState<String>,
        onAction: Function1<DrawScope, Unit>
    ): this(
        1,
        flow,
        state,
        secondFlow,
        onAction
    )

    // The case index selects which of the merged lambda bodies runs.
    override fun invoke(firstArg1: Any?, secondArg1: Any?): Any? = when (selector) {
        // Only captured0 is cast to a nullable type. A null in any other slot or argument makes
        // its non-null cast throw before the call is made.
        0 -> RHA4mtXhF1RhOeZTP2GC6w(captured0 as Modifier?, captured1 as MutableState<*>, captured2 as Function2<Composer?, Int, Unit>, captured3 as BasicTextContextMenuProvider, firstArg1 as Composer, secondArg1 as Int)
        1 -> {
            val flow = captured0 as StateFlow<CartData?>
            val secondFlow = captured2 as StateFlow<CartData?>
            val state = captured1 as MutableState<String>
            val onAction = captured3 as Function1<DrawScope, Unit>
            val composer = firstArg1 as Composer
            val changed = secondArg1 as Int
            // shouldExecute gets false as its first argument only when the low two bits of changed
            // equal 2; for example, changed 6 gives 6 and 3 = 2. The composer may then skip, and
            // the else branch jumps to the group end without calling the view.
            if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                if (isTraceInProgress()) {
                    // The trace start and end calls are guarded by the same isTraceInProgress
                    // check, so the view call is bracketed by them only while a trace runs.
                    traceEventStart(159884847, changed, -1, "com.fenbenix.chevron.feature.offers.details.views.OfferDetailsScreen.<anonymous>.<anonymous> (OfferDetailsScreen.kt:376)")
                }
                OfferDetailsRedeemBottomSheetView(flow, secondFlow, state, onAction, composer, 384)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
        2 -> {
            val state = captured0 as PartiallyExpandedBottomSheetLayoutState
            val flow = captured1 as StateFlow<String>
            val events = captured2 as SharedFlow<FocusRequester?>
            val onAction = captured3 as (String) -> Unit
            val composer = firstArg1 as Composer
            val changed = secondArg1 as Int
            if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                if (isTraceInProgress()) {
                    traceEventStart(1909373088, changed, -1, "com.fenbenix.chevron.feature.storelocator.main.content.search.StoreLocatorSearchSheetView.<anonymous> (StoreLocatorSearchSheetView.kt:23)")
                }
                // The header receives only state.sheetState, while case 3 passes the whole layout
                // state. The first argument is null and the flags are 0.
                StoreLocatorSearchHeaderView(null, state.sheetState, flow, events, onAction, composer, 0)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
        3 -> {
            val state = captured0 as PartiallyExpandedBottomSheetLayoutState
            val flow = captured1 as StateFlow<StoreLocatorLocation?>
            val queryFlow = captured2 as StateFlow<String>
            val onSelect = captured3 as (StoreLocatorLocation) -> Unit
            val composer = firstArg1 as Composer
            val changed = secondArg1 as Int
            if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                if (isTraceInProgress()) {
                    traceEventStart(-1727211329, changed, -1, "com.fenbenix.chevron.feature.storelocator.main.content.search.StoreLocatorSearchSheetView.<anonymous> (StoreLocatorSearchSheetView.kt:31)")
                }
                // Follows the same skip-or-run shape as case 2, over a location flow and a query
                // flow, with selections passed to onSelect.
                StoreLocatorSearchContentView(null, state, flow, queryFlow, onSelect, composer, 0)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
        4 -> {
            val modifier = captured0 as Modifier
            val state = captured1 as CollapsingLayoutState
            val header = captured2 as Function4<BoxScope, Modifier, Composer, Int, Unit>
            val content = captured3 as Function4<BoxScope, Modifier, Composer, Int, Unit>
            val composer = firstArg1 as Composer
            val changed = secondArg1 as Int
            if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                if (isTraceInProgress()) {
                    traceEventStart(-1236536956, changed, -1, "com.fenbenix.chevron.utils.compose.CollapsingLayout.<anonymous> (CollapsingLayout.kt:249)")
                }
                // Emits a Box-like layout node by hand. It fills the incoming size, routes nested
                // scroll through the collapsing state's connection, and measures children with
                // top-center alignment.
                val boxModifier = modifier.fillMaxSize().nestedScroll(state.nestedScrollConnection)
                val measurePolicy = maybeCachedBoxMeasurePolicy(Alignment.TopCenter, false)
                val keyHash = composer.compositeKeyHashCode.hashCode()
                val localMap = composer.currentCompositionLocalMap
                val materialized = composer.materializeModifier(boxModifier)
                val constructor = ComposeUiNode.Constructor
                // Fails fast when the composer has no applier, before any node is started.
                if (composer.applier == null) {
                    invalidApplier()
                }
                // A node is created only while the composer is inserting; on recomposition the
                // existing node is reused. startReusableNode must be matched by the endNode
                // further down.
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(constructor)
                } else {
                    composer.useNode()
                }
                val updater = Updater<ComposeUiNode>(composer)
                // The measure policy and composition locals are written through xvrWRboLBSJgbn
                // before the materialized modifier is set on the updater.
                xvrWRboLBSJgbn.GMfFEL2gxaab0RJUvDhm47(ComposeUiNode.Companion, composer, measurePolicy, composer, localMap)
                updater.set(materialized, xvrWRboLBSJgbn.F98zrNYu5bM7zTsYEsZ0(ComposeUiNode.Companion, composer, keyHash, composer))
                val scope = BoxScopeInstance
                val fillWidth = Modifier.fillMaxWidth()
                // Each of the three remembered lambdas is rebuilt only when state differs from the
                // previous composition or the slot is still empty. They are read in a fixed order
                // because remembered slots are matched by position, so reordering one or skipping
                // it conditionally would hand back another's value.
                val headerLayerChanged = composer.changed(state)
                var headerLayer = composer.rememberedValue()
                if (headerLayerChanged || headerLayer === Composer.Empty) {
                    headerLayer = CollapsingLayoutLambda(state, 0)
                    composer.updateRememberedValue(headerLayer)
                }
                val headerModifier = fillWidth.graphicsLayer(headerLayer as GraphicsLayerScope.() -> Unit)
                val headerSizeChanged = composer.changed(state)
                var onHeaderSize = composer.rememberedValue()
                if (headerSizeChanged || onHeaderSize === Composer.Empty) {
                    onHeaderSize = CollapsingLayoutLambda(state, 1)
                    composer.updateRememberedValue(onHeaderSize)
                }
                // The header is emitted first, with full width, the index 0 graphics layer and the
                // index 1 size callback. The content emitted after it is drawn over it.
                header.invoke(scope, headerModifier.onSizeChanged(onHeaderSize as (IntSize) -> Unit), composer, 6)
                val contentLayerChanged = composer.changed(state)
                var contentLayer = composer.rememberedValue()
                if (contentLayerChanged || contentLayer === Composer.Empty) {
                    contentLayer = CollapsingLayoutLambda(state, 2)
                    composer.updateRememberedValue(contentLayer)
                }
                // Content gets the index 2 graphics layer applied before fillMaxSize, and endNode
                // then closes the node opened above.
                content.invoke(scope, Modifier.graphicsLayer(contentLayer as GraphicsLayerScope.() -> Unit).fillMaxSize(), composer, 6)
                composer.endNode()
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
        5 -> {
            val source = captured0 as BufferedSource
            val modifiedTime = captured1 as Ref.ObjectRef<Any?>
            val accessTime = captured2 as Ref.ObjectRef<Any?>
            val createTime = captured3 as Ref.ObjectRef<Any?>
            val headerId = firstArg1 as Int
            val dataSize = secondArg1 as Long
            // Extended timestamp extra field.
            if (headerId == 21589) {
                // requiredSize counts the flags byte plus four for each present time. With flags
                // 3, modified and access are set, so requiredSize goes from 1 to 5 to 9, and with
                // create unset dataSize must be at least 9. Flags 4 alone needs 1 plus 4, which is
                // 5.
                var requiredSize = 1L
                if (dataSize < 1L) {
                    // This first check makes sure the flags byte can be read before its bits
                    // decide how much more data is needed.
                    throw IOException("bad zip: extended timestamp extra too short")
                }
                val flags = source.readByte().toInt()
                val hasModifiedTime = (flags and 1) == 1
                val hasAccessTime = (flags and 2) == 2
                val hasCreateTime = (flags and 4) == 4
                if (hasModifiedTime) {
                    requiredSize = 5L
                }
                if (hasAccessTime) {
                    requiredSize += 4L
                }
                if (dataSize < (if (hasCreateTime) requiredSize + 4L else requiredSize)) {
                    throw IOException("bad zip: extended timestamp extra too short")
                }
                // Values are read in the order modified, access, create, each only when its bit is
                // set. Bytes past the needed size are not consumed here, and any other header id
                // reads nothing.
                if (hasModifiedTime) {
                    modifiedTime.element = source.Hmw8yaTx4I2Crq7xU5()
                }
                if (hasAccessTime) {
                    accessTime.element = source.Hmw8yaTx4I2Crq7xU5()
                }
                if (hasCreateTime) {
                    createTime.element = source.Hmw8yaTx4I2Crq7xU5()
                }
            }
            Unit
        }
        else -> {
            // The else branch serves any selector outside 0 to 5. Unlike case 5, it expects the
            // source in captured1 and modifiedTime in captured0.
            val modifiedTime = captured0 as Ref.ObjectRef<Any?>
            val source = captured1 as RealBufferedSource
            val accessTime = captured2 as Ref.ObjectRef<Any?>
            val createTime = captured3 as Ref.ObjectRef<Any?>
            val attributeTag = firstArg1 as Int
            val attributeSize = secondArg1 as Long
            // Only attribute tag 1 is handled, and other tags are left unread here.
            if (attributeTag == 1) {
                // A repeated tag is detected through modifiedTime alone, which works because all
                // three holders are filled together below.
                if (modifiedTime.element != null) {
                    throw IOException("bad zip: NTFS extra attribute tag 0x0001 repeated")
                }
                // The size must be exactly 24, not just large enough. Three V9NTIGhHpHfIy reads
                // then fill modified, access and create in that order.
                if (attributeSize != 24L) {
                    throw IOException("bad zip: NTFS extra attribute tag 0x0001 size != 24")
                }
                modifiedTime.element = source.V9NTIGhHpHfIy()
                accessTime.element = source.V9NTIGhHpHfIy()
                createTime.element = source.V9NTIGhHpHfIy()
            }
            Unit
        }
    }
}
