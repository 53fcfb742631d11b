/*
 * Runs one of several captured three-argument functions, chosen by the selector fixed at
 * construction, and uses the two captured values as that function's closure. Selectors 0 to 2 pass
 * their captures and arguments on to library lambda helpers and return whatever those return.
 * Selectors 3 to 6 and the default branch draw UI themselves: arg1 is a value or layout scope,
 * arg2 is the Composer and arg3 is the change-flag int. Those drawing branches share one flow:
 * they merge change flags, ask shouldExecute, optionally trace, emit content inside balanced
 * groups, or else skip to the group end and return Unit.
 */
package ui.compose.content

import actions.ActionDispatcher
import android.text.Spannable
import androidx.compose.foundation.contextmenu.ContextMenuColors
import androidx.compose.foundation.contextmenu.ContextMenuUiKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.text.selection.SelectionMagnifierKt
import androidx.compose.material3.IconKt
import androidx.compose.material3.ProgressIndicatorKt
import androidx.compose.material3.TextKt
import androidx.compose.material3.pulltorefresh.PullToRefreshDefaults
import androidx.compose.material3.pulltorefresh.PullToRefreshState
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.res.PainterResources_androidKt
import androidx.compose.ui.res.StringResources_androidKt
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.platform.extensions.SpannableExtensions_androidKt
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import com.chevron.extramile.R
import com.fenbenix.chevron.feature.gift.details.GiftCardDetailsScreenState
import com.fenbenix.chevron.feature.home.account.help.chat.view.ChatInputButtonViewKt
import com.fenbenix.chevron.feature.home.main.content.HomeManualRefreshState
import com.fenbenix.chevron.feature.pay.PaymentState
import com.fenbenix.chevron.utils.compose.AppTheme
import com.fenbenix.chevron.utils.compose.UtilsKt
import com.fenbenix.utils.StringFormatter
import java.util.ArrayList

// Runs one of several captured three-argument composable lambdas, chosen by selector.
@Suppress("UNCHECKED_CAST")
class ComposeLambdaDispatcher(val selector: Int, val capturedA: Any?, val capturedB: Any?) : Function3<Any?, Any?, Any?, Any?> {
    /**
     * The selector chosen at construction decides how the captured values and the three arguments are
     * cast. If a captured value's type does not match its selector, the cast throws
     * ClassCastException. Any selector other than 0 to 6 falls to the suggestion-chip case, so that
     * branch also catches unexpected selectors.
     */
    override fun invoke(arg1: Any?, arg2: Any?, arg3: Any?): Any? {
        // The selector is read again on every call, so one instance always runs the same branch.
        when (selector) {
            // Selector 0 needs capturedA to be a Spannable and capturedB a four-argument function,
            // with a SpanStyle and two non-null Ints as the call arguments.
            0 -> return SpannableExtensions_androidKt.`setFontAttributes$lambda$2`(
                capturedA as Spannable,
                capturedB as Function4<*, *, *, *, *>,
                arg1 as SpanStyle,
                arg2 as Int,
                arg3 as Int
            )
            // Only capturedA is cast to a nullable type here, so it alone may be null; the column
            // scope, composer and flags come straight from the caller.
            1 -> return ContextMenuUiKt.`ContextMenuColumnBuilder$lambda$0`(
                capturedA as Function1<*, *>?,
                capturedB as ContextMenuColors,
                arg1 as ColumnScope,
                arg2 as Composer,
                arg3 as Int
            )
            // The captured zero- and one-argument functions go to the magnifier helper together
            // with the Modifier received as arg1.
            2 -> return SelectionMagnifierKt.`animatedSelectionMagnifier$lambda$0`(
                capturedA as Function0<*>,
                capturedB as Function1<*, *>,
                arg1 as Modifier,
                arg2 as Composer,
                arg3 as Int
            )
            // Selector 3 shows either one caption whose string resource id is held in capturedA,
            // or a row that pairs a label with the balance from the screen state in capturedB.
            3 -> {
                val mutableState = capturedA as MutableIntState
                val state = capturedB as State<GiftCardDetailsScreenState>
                val booleanValue = arg1 as Boolean
                val composer = arg2 as Composer
                var intValue = arg3 as Int
                // When bits 1 and 2 of the flags are clear, the caller did not report whether the
                // Boolean changed, so the composer is asked and 4 (changed) or 2 (same) is merged
                // in. For example, flags 16 with an unchanged value become 18.
                if ((intValue and 6) == 0) {
                    intValue = intValue or (if (composer.changed(booleanValue)) 4 else 2)
                }
                // Skipping is only allowed when the masked flags equal 18, meaning bit 1 and bit 4
                // are set and bits 0 and 2 are clear. For example, 18 gives false and lets the
                // composer skip, 20 gives 20 and runs the body, and 0 merged to 2 also runs it.
                if (composer.shouldExecute((intValue and 19) != 18, intValue and 1)) {
                    // Tracing costs nothing unless a trace is active, and every traceEventStart
                    // here is matched by the traceEventEnd after the content.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(
                            1871504286,
                            intValue,
                            -1,
                            "com.fenbenix.chevron.feature.gift.details.GiftCardDetailsScreen.<anonymous>.<anonymous>.<anonymous> (GiftCardDetailsScreen.kt:131)"
                        )
                    }
                    // Each branch opens its own replace group with a different key, so switching
                    // the Boolean replaces the old content instead of trying to reuse it.
                    if (booleanValue) {
                        composer.startReplaceGroup(1013815168)
                        // Reading mutableState.intValue during composition makes this block
                        // recompose whenever the held resource id changes.
                        TextKt.Text_Nvy7gAk(
                            StringResources_androidKt.stringResource(
                                mutableState.intValue,
                                composer,
                                0
                            ),
                            null,
                            AppTheme.getPalette(composer).textColor,
                            null,
                            0L,
                            null,
                            null,
                            null,
                            0L,
                            null,
                            null,
                            0L,
                            0,
                            false,
                            0,
                            0,
                            null,
                            AppTheme.getTypography(composer).captionStyle,
                            composer,
                            0,
                            0,
                            131066
                        )
                        composer.endReplaceGroup()
                    } else {
                        // This branch builds a Row layout node by hand: it gathers the measure
                        // policy, key hash, composition locals and modifier first, and then opens
                        // the node.
                        composer.startReplaceGroup(1014079257)
                        // Children are packed from the start and centred vertically.
                        val measurePolicy: MeasurePolicy =
                            RowKt.rowMeasurePolicy(Arrangement.Start, Alignment.CenterVertically, composer, 48)
                        val compositeKeyHash = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0).hashCode()
                        val compositionLocalMap: CompositionLocalMap = composer.currentCompositionLocalMap
                        val modifier =
                            ComposedModifierKt.materializeModifier(composer, Modifier.Companion)
                        // The node constructor is only called when the composer is inserting new
                        // content; on recomposition the existing node is reused.
                        val constructor = ComposeUiNode.Constructor
                        // invalidApplier is called when the composer has no applier, before any
                        // node is started.
                        if (composer.applier == null) {
                            ComposablesKt.invalidApplier()
                        }
                        // Exactly one of createNode or useNode must follow startReusableNode, and
                        // endNode must close it once the children are emitted.
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(constructor)
                        } else {
                            composer.useNode()
                        }
                        // The update steps below receive the measure policy, local map, key hash
                        // and modifier gathered above, all through this node composer.
                        val nodeComposer = Updater.constructor_impl(composer)
                        androidx.collection.xvrWRboLBSJgbn.GMfFEL2gxaab0RJUvDhm47(
                            ComposeUiNode.Companion,
                            nodeComposer,
                            measurePolicy,
                            nodeComposer,
                            compositionLocalMap
                        )
                        Updater.set_impl_2(
                            nodeComposer,
                            modifier,
                            androidx.collection.xvrWRboLBSJgbn.F98zrNYu5bM7zTsYEsZ0(
                                ComposeUiNode.Companion,
                                nodeComposer,
                                compositeKeyHash,
                                nodeComposer
                            )
                        )
                        // Weight 1 lets the label take the space the value text leaves over; the
                        // mask 2 leaves the fill argument at its default, so the false passed
                        // beside it is ignored.
                        val weightModifier = RowScope.`weight$default`(
                            RowScopeInstance.INSTANCE,
                            Modifier.Companion,
                            1.0f,
                            false,
                            2,
                            null
                        )
                        // The label comes from a fixed string resource, in the caption style and
                        // the main text colour.
                        TextKt.Text_Nvy7gAk(
                            StringResources_androidKt.stringResource(
                                R.string.available_balance_amount,
                                composer,
                                0
                            ),
                            weightModifier,
                            AppTheme.getPalette(composer).textColor,
                            null,
                            0L,
                            null,
                            null,
                            null,
                            0L,
                            null,
                            null,
                            0L,
                            0,
                            false,
                            0,
                            0,
                            null,
                            AppTheme.getTypography(composer).captionStyle,
                            composer,
                            0,
                            0,
                            131064
                        )
                        // The value reads state.value, so a new screen state recomposes this text;
                        // it uses the secondary colour and the value style.
                        TextKt.Text_Nvy7gAk(
                            state.value.balance,
                            null,
                            AppTheme.getPalette(composer).secondaryTextColor,
                            null,
                            0L,
                            null,
                            null,
                            null,
                            0L,
                            null,
                            null,
                            0L,
                            0,
                            false,
                            0,
                            0,
                            null,
                            AppTheme.getTypography(composer).valueStyle,
                            composer,
                            0,
                            0,
                            131066
                        )
                        // The node is closed before the replace group because groups and nodes
                        // must end in the reverse order of their start.
                        composer.endNode()
                        composer.endReplaceGroup()
                    }
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    // When skipped, skipToGroupEnd keeps what this group emitted last time instead
                    // of drawing it again.
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // Selector 4 places a pull-to-refresh indicator inside a Box, but only while the
            // refresh state says manual refresh is available.
            4 -> {
                val refreshState = capturedA as State<HomeManualRefreshState>
                val pullToRefreshState = capturedB as PullToRefreshState
                val boxScope = arg1 as BoxScope
                val composer = arg2 as Composer
                var intValue = arg3 as Int
                // Here the change check covers the BoxScope receiver rather than a value, using
                // the same 4-or-2 merge as selector 3.
                if ((intValue and 6) == 0) {
                    intValue = intValue or (if (composer.changed(boxScope)) 4 else 2)
                }
                if (composer.shouldExecute((intValue and 19) != 18, intValue and 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(
                            -726496012,
                            intValue,
                            -1,
                            "com.fenbenix.chevron.feature.home.main.content.HomeContentContainerView.<anonymous> (HomeContentContainerView.kt:39)"
                        )
                    }
                    // When refresh is unavailable, nothing is drawn, although a group is still
                    // opened so both paths keep the same structure.
                    if (refreshState.value.isAvailable) {
                        composer.startReplaceGroup(-702405587)
                        val defaults = PullToRefreshDefaults.INSTANCE
                        // The indicator is pinned to the top centre of the enclosing Box.
                        val align =
                            boxScope.align(Modifier.Companion, Alignment.TopCenter)
                        // The indicator is driven by the shared pull state and shows as refreshing
                        // while inProgress is true, with the accent colour as container and the
                        // text colour as content.
                        defaults.Indicator_2poqoh4(
                            pullToRefreshState,
                            refreshState.value.inProgress,
                            align,
                            AppTheme.getPalette(composer).accentColor,
                            AppTheme.getPalette(composer).textColor,
                            0.0f,
                            composer,
                            PullToRefreshDefaults.`$stable` shl 18,
                            32
                        )
                    } else {
                        // This empty group has its own key, so the one endReplaceGroup below
                        // closes whichever group was opened.
                        composer.startReplaceGroup(-704180306)
                    }
                    composer.endReplaceGroup()
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // Selector 5 shows one formatted amount in the value style, picking its source by the
            // Boolean argument.
            5 -> {
                val mutableState = capturedA as MutableState<StringFormatter>
                val state = capturedB as State<PaymentState>
                val booleanValue = arg1 as Boolean
                val composer = arg2 as Composer
                var intValue = arg3 as Int
                if ((intValue and 6) == 0) {
                    intValue = intValue or (if (composer.changed(booleanValue)) 4 else 2)
                }
                if (composer.shouldExecute((intValue and 19) != 18, intValue and 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(
                            669479868,
                            intValue,
                            -1,
                            "com.fenbenix.chevron.feature.pay.commonviews.PaymentBaseInformationView.<anonymous>.<anonymous>.<anonymous> (PaymentBaseInformationView.kt:73)"
                        )
                    }
                    // True shows the formatter held in the mutable state from capturedA; false
                    // falls back to the balance in the payment state from capturedB.
                    val stringFormatter =
                        if (booleanValue) mutableState.value else state.value.balance
                    // The chosen formatter becomes display text through UtilsKt.stringFormatter,
                    // and text too long for the space is cut off with an ellipsis.
                    TextKt.Text_Nvy7gAk(
                        UtilsKt.stringFormatter(stringFormatter, composer, 0),
                        null,
                        AppTheme.getPalette(composer).textColor,
                        null,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        TextOverflow.Companion.getEllipsis_gIe3tQ8(),
                        false,
                        1,
                        0,
                        null,
                        AppTheme.getTypography(composer).valueStyle,
                        composer,
                        0,
                        24960,
                        110586
                    )
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    // No group is opened in this branch because both Boolean cases emit the same
                    // single Text call.
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // Selector 6 fills a button row with a small spinner while the Boolean state is true;
            // otherwise it shows a QR icon followed by the captured label.
            6 -> {
                val state = capturedA as State<Boolean>
                val str = capturedB as String
                val rowScope = arg1 as RowScope
                val composer = arg2 as Composer
                val intValue = arg3 as Int
                // Only bits 0 and 4 are tested because there is no value argument to compare. For
                // example, flags 16 give 16 and allow a skip, while 17 or 0 run the body.
                if (composer.shouldExecute((intValue and 17) != 16, intValue and 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(
                            852095512,
                            intValue,
                            -1,
                            "com.fenbenix.chevron.feature.pay.inside.PayInsideFooterView.<anonymous>.<anonymous> (PayInsideFooterView.kt:77)"
                        )
                    }
                    // Reading state.value here makes the row recompose when the Boolean flips, and
                    // separate group keys keep the two contents apart.
                    if (state.value) {
                        composer.startReplaceGroup(1520729629)
                        // The 3 dp padding wraps an 18 dp indicator, so the spinner takes 24 dp
                        // overall; it is drawn with a 2 dp round-capped stroke in the accent
                        // colour.
                        ProgressIndicatorKt.CircularProgressIndicator_4lLiAd8(
                            SizeKt.size_3ABfNKs(
                                PaddingKt.padding_3ABfNKs(Modifier.Companion, Dp.constructor_impl(3.0f)),
                                Dp.constructor_impl(18.0f)
                            ),
                            AppTheme.getPalette(composer).accentColor,
                            Dp.constructor_impl(2.0f),
                            0L,
                            StrokeCap.Companion.getRound_KaPHkGw(),
                            0.0f,
                            composer,
                            390,
                            40
                        )
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(1521069265)
                        // Padding mask 11 leaves start, top and bottom at their defaults and sets
                        // only the end side to 4 dp, which spaces the icon from the text.
                        IconKt.Icon_ww6aTOc_3(
                            PainterResources_androidKt.painterResource(R.drawable.ic_qr, composer, 0),
                            null,
                            PaddingKt.`padding_qDBjuR0$default`(
                                Modifier.Companion,
                                0.0f,
                                0.0f,
                                Dp.constructor_impl(4.0f),
                                0.0f,
                                11,
                                null
                            ),
                            0L,
                            composer,
                            Painter.`$stable` or 0x1b0,
                            8
                        )
                        // The captured string is the button label, shown in the accent colour and
                        // the button style.
                        TextKt.Text_Nvy7gAk(
                            str,
                            null,
                            AppTheme.getPalette(composer).accentColor,
                            null,
                            0L,
                            null,
                            null,
                            null,
                            0L,
                            null,
                            null,
                            0L,
                            0,
                            false,
                            0,
                            0,
                            null,
                            AppTheme.getTypography(composer).buttonStyle,
                            composer,
                            0,
                            0,
                            131066
                        )
                        composer.endReplaceGroup()
                    }
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    // Skipping leaves the previously drawn spinner or icon and label in place.
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                // The default branch draws one suggestion chip per string in the captured list
                // inside a flow row, and clicking a chip passes its string to the captured
                // handler.
                val arrayList = capturedA as ArrayList<String>
                val function1 = capturedB as Function1<String, Unit>
                val flowRowScope = arg1 as FlowRowScope
                val composer = arg2 as Composer
                val intValue = arg3 as Int
                // This uses the same bit 0 and bit 4 test as selector 6; the FlowRowScope itself
                // is never compared.
                if (composer.shouldExecute((intValue and 17) != 16, intValue and 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(
                            112774077,
                            intValue,
                            -1,
                            "com.fenbenix.chevron.feature.home.account.help.chat.view.ChatInputSuggestionsView.<anonymous> (ChatInputSuggestionsView.kt:25)"
                        )
                    }
                    // An empty list emits no chips but still runs the trace calls. Each pass reads
                    // the next remembered slot in order, so a suggestion seen for the first time
                    // finds Composer.Empty.
                    for (str in arrayList as Iterable<String>) {
                        // Each chip is at least 58 dp wide; mask 2 leaves the maximum width at its
                        // default.
                        val modifier = SizeKt.`widthIn_VpY3zN4$default`(
                            Modifier.Companion,
                            Dp.constructor_impl(58.0f),
                            0.0f,
                            2,
                            null
                        )
                        val accentColor = AppTheme.getPalette(composer).accentColor
                        val chipStyle = AppTheme.getTypography(composer).chipStyle
                        val chipColor = AppTheme.getPalette(composer).chipColor
                        // Reuse the remembered click callback unless the handler or the suggestion changed
                        val changed = composer.changed(function1) or composer.changed(str)
                        var remembered = composer.rememberedValue()
                        if (changed || remembered == Composer.Companion.Empty) {
                            // The callback is an ActionDispatcher built with selector 26, the
                            // suggestion and the handler, and it is stored so later recompositions
                            // reuse it.
                            remembered = ActionDispatcher(26, str, function1)
                            composer.updateRememberedValue(remembered)
                        }
                        // Each chip gets the same accent colour, chip style and chip colour, read
                        // once per pass, with its own suggestion text and the remembered click
                        // callback.
                        ChatInputButtonViewKt.ChatInputButtonView(
                            modifier,
                            true,
                            accentColor,
                            str,
                            chipStyle,
                            chipColor,
                            remembered as Function0<Unit>,
                            composer,
                            54
                        )
                    }
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    // When skipped, the chips drawn last time stay in place without the list being
                    // walked again.
                    composer.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}
