/*
 * Maps an integer index to one of many Compose preview bodies or modifier factories, all behind a
 * single three-argument function type. invoke switches on index. Most branches cast a1 to a layout
 * scope, a2 to the Composer and a3 to an Int of change flags, ask the composer whether to run, and
 * then either emit sample UI between optional trace events or skip to the end of the group.
 * Branches 10 to 12 instead take a Modifier, wrap their work in a replaceable group and return a
 * new Modifier. Branch 5 uses this by handing instances built with 12 and 11 to Modifier.composed.
 * The only state an instance holds is index, so one instance can be invoked any number of times.
 */
package com.fenbenix.chevron.utils.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.unit.dp
import com.chevron.extramile.R
import com.fenbenix.chevron.chat.model.ChatMessageFormat
import com.fenbenix.chevron.data.api.request.ApiMiscUtils
import com.fenbenix.chevron.feature.home.account.help.chat.view.ChatViewItem
import com.fenbenix.chevron.feature.home.account.help.chat.view.renderChatMessage
import com.fenbenix.chevron.feature.home.account.help.chat.view.renderChatProgress
import com.fenbenix.chevron.feature.home.account.help.chat.view.ChatStartView
import com.fenbenix.chevron.feature.home.account.paymethods.PayMethodViewItem
import com.fenbenix.chevron.feature.home.main.enrollment.location.EnrollmentLocationPromptSheetView
import com.fenbenix.chevron.feature.home.main.enrollment.location.EnrollmentLocationPromptState
import com.fenbenix.chevron.feature.offers.restricted.verification.more.GrownUpVerificationDataRequiredSheet
import com.fenbenix.chevron.feature.pay.commonviews.loyalty.LoyaltyBurnView
import com.fenbenix.chevron.feature.pay.commonviews.loyalty.LoyaltyEarnView
import com.fenbenix.chevron.feature.rewards.common.RewardsErrorDiscountView
import com.fenbenix.chevron.feature.rewards.common.RewardsGetMorePointsToEarnBetterDiscountView
import com.fenbenix.chevron.feature.rewards.common.RewardsMoreThanRegularStepsCompletedDiscountView
import com.fenbenix.chevron.feature.rewards.common.RewardsNoPointsEarnedView
import com.fenbenix.chevron.feature.rewards.common.RewardsPurchasedVoucherIsReadyView
import com.fenbenix.chevron.feature.rewards.common.RewardsRegularStepsCompletedDiscountView
import com.fenbenix.chevron.model.LoyaltyState
import com.fenbenix.chevron.model.PayMethod
import com.fenbenix.chevron.model.PayMethodType
import com.fenbenix.chevron.model.PayOrigin

// Preview contents and modifier factories, selected by [index].
class BrandedPreviewDispatcher(@JvmField val index: Int) : Function3<Any?, Any?, Any?, Any> {
    /**
     * Casts here are unchecked because every argument arrives as Any?. The result is Unit for
     * content branches and a Modifier for branches 10 to 12, so a caller must cast the dispatcher
     * to the function type that matches the index it was built with. For example, branch 5 casts
     * index 12 to a composable Modifier receiver lambda.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(a1: Any?, a2: Any?, a3: Any?): Any = when (index) {
        // Stacks five primaryButton variants that share the info drawable and a no-op click: left
        // icon only, right icon only, both icons, loading, and disabled.
        0 -> { // ButtonStyles.kt:377
            // a1 must be a BoxScope for this index. Any other type throws ClassCastException
            // before anything is emitted.
            val s = a1 as BoxScope
            // icon is declared Int? so it fits the nullable icon parameters. The change flags
            // arrive boxed in a3 and are unboxed by the Int cast.
            val comp = a2 as Composer; val ch = a3 as Int; val icon: Int? = R.drawable.ic_info
            // The first argument is false only when the bits under mask 0x11 equal exactly 0x10.
            // For example, ch = 0x10 gives 0x10, so it is false. ch = 0x11 gives 0x11, so it is
            // true. ch = 0 gives 0, so it is true. If shouldExecute returns false, the else path
            // reuses what was stored for this block.
            if (comp.shouldExecute((ch and 0x11) != 0x10, ch and 0x1)) {
                // Tracing is checked again at the end, so each traceEventStart below is matched by
                // one traceEventEnd while tracing stays on.
                if (isTraceInProgress()) {
                    // The integer key and label identify this block in trace output. Both are
                    // passed through as given.
                    traceEventStart(1662198413, ch, -1, "com.fenbenix.chevron.utils.compose.ComposableSingletons\$ButtonStylesKt.lambda\$1662198413.<anonymous> (ButtonStyles.kt:377)")
                }
                // The Column's Modifier is the empty companion, so each child sets its own width.
                // spacedBy(4.dp) puts 4.dp between adjacent rows, which gives 16.dp of gaps across
                // the five buttons.
                Column(
                    modifier = Modifier,
                    verticalArrangement = Arrangement.spacedBy(4.dp),
                ) {
                    primaryButton(modifier = Modifier.fillMaxWidth(), text = "Button", leftIcon = icon, onClick = {})
                    primaryButton(modifier = Modifier.fillMaxWidth(), text = "Button", rightIcon = icon, onClick = {})
                    primaryButton(modifier = Modifier.fillMaxWidth(), text = "Button", leftIcon = icon, rightIcon = icon, onClick = {})
                    // The loading and disabled rows both keep leftIcon set, so the icon slot is
                    // filled in those states as well.
                    primaryButton(modifier = Modifier.fillMaxWidth(), text = "Button", leftIcon = icon, loading = true, onClick = {})
                    primaryButton(modifier = Modifier.fillMaxWidth(), text = "Button", leftIcon = icon, enabled = false, onClick = {})
                }
                // This closes the trace section opened above. It runs only under the same
                // isTraceInProgress check.
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                // When the composer reports no change, skipToGroupEnd moves past this block's
                // stored content so that the previous output stays in place instead of being
                // emitted again.
                comp.skipToGroupEnd()
            }
            // Content branches yield Unit explicitly because the when expression has to produce an
            // Any for invoke.
            Unit
        }
        // Uses the same five-row layout, icon and spacing as branch 0, but with
        // primaryButtonOutlined. The rows line up one for one with branch 0.
        1 -> { // ButtonStyles.kt:420
            val s = a1 as BoxScope
            val comp = a2 as Composer; val ch = a3 as Int; val icon: Int? = R.drawable.ic_info
            if (comp.shouldExecute((ch and 0x11) != 0x10, ch and 0x1)) {
                if (isTraceInProgress()) {
                    traceEventStart(1874659007, ch, -1, "com.fenbenix.chevron.utils.compose.ComposableSingletons\$ButtonStylesKt.lambda\$1874659007.<anonymous> (ButtonStyles.kt:420)")
                }
                // With 4.dp spacing across five rows, the total gap is again 16.dp.
                Column(
                    modifier = Modifier,
                    verticalArrangement = Arrangement.spacedBy(4.dp),
                ) {
                    primaryButtonOutlined(modifier = Modifier.fillMaxWidth(), text = "Button", leftIcon = icon, onClick = {})
                    primaryButtonOutlined(modifier = Modifier.fillMaxWidth(), text = "Button", rightIcon = icon, onClick = {})
                    primaryButtonOutlined(modifier = Modifier.fillMaxWidth(), text = "Button", leftIcon = icon, rightIcon = icon, onClick = {})
                    primaryButtonOutlined(modifier = Modifier.fillMaxWidth(), text = "Button", leftIcon = icon, loading = true, onClick = {})
                    primaryButtonOutlined(modifier = Modifier.fillMaxWidth(), text = "Button", leftIcon = icon, enabled = false, onClick = {})
                }
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                // This is the skip path. The stored output for this block is kept unchanged.
                comp.skipToGroupEnd()
            }
            Unit
        }
        // Uses the same five-row pattern with labelledButtonText. That function takes the label as
        // buttonText rather than text.
        2 -> { // ButtonStyles.kt:463
            val s = a1 as BoxScope
            val comp = a2 as Composer; val ch = a3 as Int; val icon: Int? = R.drawable.ic_info
            if (comp.shouldExecute((ch and 0x11) != 0x10, ch and 0x1)) {
                if (isTraceInProgress()) {
                    traceEventStart(1189284202, ch, -1, "com.fenbenix.chevron.utils.compose.ComposableSingletons\$ButtonStylesKt.lambda\$1189284202.<anonymous> (ButtonStyles.kt:463)")
                }
                Column(
                    modifier = Modifier,
                    verticalArrangement = Arrangement.spacedBy(4.dp),
                ) {
                    // The modifier is passed after the icon arguments here. Because every argument
                    // is named, the order does not matter.
                    labelledButtonText(buttonText = "Button", leftIcon = icon, modifier = Modifier.fillMaxWidth(), onClick = {})
                    labelledButtonText(buttonText = "Button", rightIcon = icon, modifier = Modifier.fillMaxWidth(), onClick = {})
                    labelledButtonText(buttonText = "Button", leftIcon = icon, rightIcon = icon, modifier = Modifier.fillMaxWidth(), onClick = {})
                    labelledButtonText(buttonText = "Button", leftIcon = icon, loading = true, modifier = Modifier.fillMaxWidth(), onClick = {})
                    labelledButtonText(buttonText = "Button", leftIcon = icon, enabled = false, modifier = Modifier.fillMaxWidth(), onClick = {})
                }
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                comp.skipToGroupEnd()
            }
            Unit
        }
        // Here a1 must be a RowScope rather than a BoxScope. The body does not use the scope, but
        // the cast still throws if the caller passes anything else.
        3 -> { // Checkbox.kt:95
            val s = a1 as RowScope
            val comp = a2 as Composer; val ch = a3 as Int
            if (comp.shouldExecute((ch and 0x11) != 0x10, ch and 0x1)) {
                if (isTraceInProgress()) {
                    traceEventStart(-348397215, ch, -1, "com.fenbenix.chevron.utils.compose.ComposableSingletons\$CheckboxKt.lambda\$-348397215.<anonymous> (Checkbox.kt:95)")
                }
                // Four checkboxes cover both styles, Checkmark and Dot, each checked and
                // unchecked. With 8.dp spacing, the three gaps add up to 24.dp.
                Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    CheckboxRound(value = true, style = CheckboxRoundStyle.Checkmark)
                    CheckboxRound(value = false, style = CheckboxRoundStyle.Checkmark)
                    // The Dot rows name style before value. Named arguments make this order
                    // irrelevant.
                    CheckboxRound(style = CheckboxRoundStyle.Dot, value = true)
                    CheckboxRound(style = CheckboxRoundStyle.Dot, value = false)
                }
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                comp.skipToGroupEnd()
            }
            Unit
        }
        // Emits a single default-styled Text inside whatever ColumnScope the caller provides. The
        // surrounding container is left to the caller.
        4 -> { // ContainerStyles.kt:118
            val s = a1 as ColumnScope
            val comp = a2 as Composer; val ch = a3 as Int
            if (comp.shouldExecute((ch and 0x11) != 0x10, ch and 0x1)) {
                if (isTraceInProgress()) {
                    traceEventStart(-1503312270, ch, -1, "com.fenbenix.chevron.utils.compose.ComposableSingletons\$ContainerStylesKt.lambda\$-1503312270.<anonymous> (ContainerStyles.kt:118)")
                }
                Text("Card")
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                comp.skipToGroupEnd()
            }
            Unit
        }
        // Shows the container styles stacked on the palette background: bordered, filled, an
        // elevated card, dialog and bottom-sheet backgrounds, a top app bar, and a branded header.
        5 -> { // ContainerStyles.kt:79
            val s = a1 as BoxScope
            val comp = a2 as Composer; val ch = a3 as Int
            if (comp.shouldExecute((ch and 0x11) != 0x10, ch and 0x1)) {
                if (isTraceInProgress()) {
                    traceEventStart(-1654696102, ch, -1, "com.fenbenix.chevron.utils.compose.ComposableSingletons\$ContainerStylesKt.lambda\$-1654696102.<anonymous> (ContainerStyles.kt:79)")
                }
                // background comes before padding(8.dp), so the colour fills the padded area and
                // the children are inset by 8.dp. Seven children with 8.dp spacing give six gaps,
                // or 48.dp.
                Column(
                    modifier = Modifier
                        .background(AppTheme.palette.background)
                        .padding(8.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                    horizontalAlignment = Alignment.Start,
                ) {
                    // composedContainer is applied to the full-width box before padding(16.dp), so
                    // the container spans the full width and the text sits 16.dp inside it.
                    Box(
                        modifier = Modifier
                            .wrapContentHeight()
                            .fillMaxWidth()
                            .composedContainer()
                            .padding(16.dp),
                    ) { Text("Bordered transparent container", style = AppTheme.typography.body) }
                    // The fill uses the palette border colour while the text uses the surface
                    // colour. The 16.dp padding comes after the fill, so the fill reaches the box
                    // edges.
                    Box(
                        modifier = Modifier
                            .wrapContentHeight()
                            .fillMaxWidth()
                            .filledContainer(AppTheme.palette.border)
                            .padding(16.dp),
                    ) { Text("Filled container", color = AppTheme.palette.surface, style = AppTheme.typography.body) }
                    // The card has a fixed height of 50.dp, so its text does not size it. The
                    // corner radius and the default elevation are both 8.dp.
                    Card(
                        modifier = Modifier
                            .height(50.dp)
                            .fillMaxWidth(),
                        elevation = CardDefaults.cardElevation(defaultElevation = 8.dp),
                        shape = RoundedCornerShape(8.dp),
                        colors = CardDefaults.cardColors(containerColor = AppTheme.palette.surface),
                    ) { Text("Card") }
                    // composed expects a composable Modifier receiver lambda. The cast treats the
                    // index-12 dispatcher as one, and that branch reads a1 as the receiver, a2 as
                    // the Composer and a3 as the flags. Because composed runs its factory where
                    // the modifier is applied, the palette lookup inside branch 12 happens in that
                    // composition.
                    Box(
                        modifier = Modifier
                            .wrapContentHeight()
                            .fillMaxWidth()
                            .composed(factory = BrandedPreviewDispatcher(12) as @Composable Modifier.() -> Modifier),
                    ) { Text("Dialog background") }
                    // Index 11 supplies the bottom-sheet background through the same composed
                    // route. Its 24.dp padding comes from that branch, so this Box adds none.
                    Box(
                        modifier = Modifier
                            .wrapContentHeight()
                            .fillMaxWidth()
                            .composed(factory = BrandedPreviewDispatcher(11) as @Composable Modifier.() -> Modifier),
                    ) { Text("Bottomsheet background") }
                    // title and navigationIcon are empty lambdas, so the colours from
                    // topAppBarColors() are the only visible part of the bar.
                    CenterAlignedTopAppBar(title = {}, navigationIcon = {}, colors = topAppBarColors())
                    // The header is fixed at 60.dp high and filled with the bottomSheet palette
                    // colour. contentAlignment centres the text both ways.
                    Box(
                        modifier = Modifier
                            .height(60.dp)
                            .fillMaxWidth()
                            .background(AppTheme.palette.bottomSheet),
                        contentAlignment = Alignment.Center,
                    ) { Text("Branded header", color = AppTheme.palette.textBrand, style = AppTheme.typography.body) }
                }
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                comp.skipToGroupEnd()
            }
            Unit
        }
        // Shows the header with sample title and subtitle and a no-op back action.
        6 -> { // HeaderView.kt:77
            val s = a1 as ColumnScope
            val comp = a2 as Composer; val ch = a3 as Int
            if (comp.shouldExecute((ch and 0x11) != 0x10, ch and 0x1)) {
                if (isTraceInProgress()) {
                    traceEventStart(742625030, ch, -1, "com.fenbenix.chevron.utils.compose.ComposableSingletons\$HeaderViewKt.lambda\$742625030.<anonymous> (HeaderView.kt:77)")
                }
                // modifier is passed as null, so HeaderView's modifier parameter is nullable.
                HeaderView(modifier = null, title = "Title", subtitle = "Subtitle", onBack = {})
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                comp.skipToGroupEnd()
            }
            Unit
        }
        // Shows a hint bubble with its pointer offset by 7.dp and coloured from the palette hint
        // colour.
        7 -> { // HintWithPointerView.kt:65
            val s = a1 as ColumnScope
            val comp = a2 as Composer; val ch = a3 as Int
            if (comp.shouldExecute((ch and 0x11) != 0x10, ch and 0x1)) {
                if (isTraceInProgress()) {
                    traceEventStart(-1464336380, ch, -1, "com.fenbenix.chevron.utils.compose.ComposableSingletons\$HintWithPointerViewKt.lambda\$-1464336380.<anonymous> (HintWithPointerView.kt:65)")
                }
                // The trailing lambda is the bubble's content, here a single Text.
                HintWithPointerView(pointerOffset = 7.dp, color = AppTheme.palette.hint) { Text("Hint") }
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                comp.skipToGroupEnd()
            }
            Unit
        }
        // Builds the view item from PayMethod.STUB with the type replaced by VISA, origin
        // PAY_AT_PUMP, and both boolean arguments false.
        8 -> { // PaymentMethodView.kt:124
            val s = a1 as ColumnScope
            val comp = a2 as Composer; val ch = a3 as Int
            if (comp.shouldExecute((ch and 0x11) != 0x10, ch and 0x1)) {
                if (isTraceInProgress()) {
                    traceEventStart(-534913646, ch, -1, "com.fenbenix.chevron.utils.compose.ComposableSingletons\$PaymentMethodViewKt.lambda\$-534913646.<anonymous> (PaymentMethodView.kt:124)")
                }
                PaymentMethodView(
                    modifier = null,
                    method = PayMethodViewItem.create(PayMethod.STUB.copy(type = PayMethodType.VISA), PayOrigin.PAY_AT_PUMP, false, false),
                    onDetailsClick = {},
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                comp.skipToGroupEnd()
            }
            Unit
        }
        // Differs from branch 8 in two ways: the type is PLCC and the first boolean argument to
        // create is true. The second boolean stays false.
        9 -> { // PaymentMethodView.kt:141
            val s = a1 as ColumnScope
            val comp = a2 as Composer; val ch = a3 as Int
            if (comp.shouldExecute((ch and 0x11) != 0x10, ch and 0x1)) {
                if (isTraceInProgress()) {
                    traceEventStart(-797061331, ch, -1, "com.fenbenix.chevron.utils.compose.ComposableSingletons\$PaymentMethodViewKt.lambda\$-797061331.<anonymous> (PaymentMethodView.kt:141)")
                }
                PaymentMethodView(
                    modifier = null,
                    method = PayMethodViewItem.create(PayMethod.STUB.copy(type = PayMethodType.PLCC), PayOrigin.PAY_AT_PUMP, true, false),
                    onDetailsClick = {},
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                comp.skipToGroupEnd()
            }
            Unit
        }
        // This is a modifier factory rather than content. a1 is the receiver Modifier and no skip
        // check is made, so every call reads the palette and returns a new Modifier.
        10 -> { // ContainerStyles.kt:44 (borderedContainer)
            // The casts here run in reverse order compared with branch 12. Each cast is
            // independent, so the order has no effect.
            val ch = a3 as Int
            val comp = a2 as Composer
            val s = a1 as Modifier
            // startReplaceGroup and endReplaceGroup bracket the palette read so the composer
            // records it as one group. An early return or thrown exception between them would
            // leave the group open.
            comp.startReplaceGroup(562335459)
            if (isTraceInProgress()) {
                traceEventStart(562335459, ch, -1, "com.fenbenix.chevron.utils.compose.borderedContainer.<anonymous> (ContainerStyles.kt:44)")
            }
            // Reading AppTheme.palette needs an active composition. This is why the factory runs
            // through the Composer rather than as a plain function.
            val borderColor = AppTheme.palette.borderColor
            // The border is appended to the incoming s, so any modifiers chained before this
            // factory stay in front of it.
            val result = s.containerBorder(borderColor)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
            comp.endReplaceGroup()
            result
        }
        // This is the bottom-sheet background factory, with the same group and trace bracketing as
        // branch 10.
        11 -> { // ContainerStyles.kt:58 (bottomSheetBackground)
            val ch = a3 as Int
            val comp = a2 as Composer
            val s = a1 as Modifier
            comp.startReplaceGroup(-594450001)
            if (isTraceInProgress()) {
                traceEventStart(-594450001, ch, -1, "com.fenbenix.chevron.utils.compose.bottomSheetBackground.<anonymous> (ContainerStyles.kt:58)")
            }
            // The sheet uses the palette surface colour, the same colour as the dialog background
            // in branch 12.
            val backgroundColor = AppTheme.palette.surface
            // Only the top-start and top-end corners are rounded by 16.dp, so the bottom edge
            // stays square. padding(24.dp) comes after background, so a 300.dp-wide element leaves
            // 252.dp of width for its content.
            val result = s
                .background(
                    color = backgroundColor,
                    shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
                ).padding(24.dp)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
            // This closes the replaceable group opened for this factory before the Modifier is
            // returned.
            comp.endReplaceGroup()
            result
        }
        // This is the dialog background factory, with the same group and trace bracketing as
        // branches 10 and 11.
        12 -> { // ContainerStyles.kt:52 (dialogBackground)
            val s = a1 as Modifier
            val comp = a2 as Composer
            val ch = a3 as Int
            comp.startReplaceGroup(1135809509)
            if (isTraceInProgress()) {
                traceEventStart(1135809509, ch, -1, "com.fenbenix.chevron.utils.compose.dialogBackground.<anonymous> (ContainerStyles.kt:52)")
            }
            val backgroundColor = AppTheme.palette.surface
            // The value 16f feeds both the rounded-corner helper and, through inset.dp, the
            // padding. Changing it moves both by the same amount.
            val inset = 16f
            // The padding is applied after backgroundWithRoundedCorners, so it insets the content inside the
            // background instead of enlarging the background.
            val result = ApiMiscUtils.backgroundWithRoundedCorners(inset, s, backgroundColor).padding(inset.dp)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
            // endReplaceGroup runs after the Modifier is built and before it is returned, which
            // keeps the group balanced.
            comp.endReplaceGroup()
            result
        }
        // Shows the enrollment location prompt sheet with its state built from false and a no-op
        // close action.
        13 -> { // EnrollmentLocationPromptSheetView.kt:101
            val s = a1 as BoxScope
            val comp = a2 as Composer; val ch = a3 as Int
            if (comp.shouldExecute((ch and 0x11) != 0x10, ch and 0x1)) {
                if (isTraceInProgress()) {
                    traceEventStart(-1959250085, ch, -1, "com.fenbenix.chevron.feature.home.main.enrollment.location.ComposableSingletons\$EnrollmentLocationPromptSheetViewKt.lambda\$-1959250085.<anonymous> (EnrollmentLocationPromptSheetView.kt:101)")
                }
                // EnrollmentLocationPromptState is built with a single positional false.
                EnrollmentLocationPromptSheetView(state = EnrollmentLocationPromptState(false), onClose = {})
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                comp.skipToGroupEnd()
            }
            Unit
        }
        // Stacks the six rewards discount views. With 8.dp spacing the five gaps total 40.dp. The
        // arguments match branches 15 to 20, so each row looks the same as its single preview.
        14 -> { // RewardsDiscountSectionView.kt:45
            val s = a1 as BoxScope
            val comp = a2 as Composer; val ch = a3 as Int
            if (comp.shouldExecute((ch and 0x11) != 0x10, ch and 0x1)) {
                if (isTraceInProgress()) {
                    traceEventStart(144097462, ch, -1, "com.fenbenix.chevron.feature.rewards.common.ComposableSingletons\$RewardsDiscountSectionViewKt.lambda\$144097462.<anonymous> (RewardsDiscountSectionView.kt:45)")
                }
                Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    RewardsErrorDiscountView()
                    // percentEarned = 100 and count = 1 match branch 16.
                    RewardsGetMorePointsToEarnBetterDiscountView(percentEarned = 100, count = 1)
                    RewardsMoreThanRegularStepsCompletedDiscountView(count = 1)
                    RewardsNoPointsEarnedView()
                    RewardsPurchasedVoucherIsReadyView(count = 1)
                    RewardsRegularStepsCompletedDiscountView(count = 1)
                }
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                comp.skipToGroupEnd()
            }
            Unit
        }
        // Shows the error discount view on its own. It takes no arguments.
        15 -> { // RewardsErrorDiscountView.kt:43
            val s = a1 as ColumnScope
            val comp = a2 as Composer; val ch = a3 as Int
            if (comp.shouldExecute((ch and 0x11) != 0x10, ch and 0x1)) {
                if (isTraceInProgress()) {
                    traceEventStart(-32627634, ch, -1, "com.fenbenix.chevron.feature.rewards.common.ComposableSingletons\$RewardsErrorDiscountViewKt.lambda\$-32627634.<anonymous> (RewardsErrorDiscountView.kt:43)")
                }
                RewardsErrorDiscountView()
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                comp.skipToGroupEnd()
            }
            Unit
        }
        // Shows the get-more-points view alone, with percentEarned 100 and count 1.
        16 -> { // RewardsGetMorePointsToEarnBetterDiscountView.kt:60
            val s = a1 as ColumnScope
            val comp = a2 as Composer; val ch = a3 as Int
            if (comp.shouldExecute((ch and 0x11) != 0x10, ch and 0x1)) {
                if (isTraceInProgress()) {
                    traceEventStart(-1415737540, ch, -1, "com.fenbenix.chevron.feature.rewards.common.ComposableSingletons\$RewardsGetMorePointsToEarnBetterDiscountViewKt.lambda\$-1415737540.<anonymous> (RewardsGetMorePointsToEarnBetterDiscountView.kt:60)")
                }
                RewardsGetMorePointsToEarnBetterDiscountView(percentEarned = 100, count = 1)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                comp.skipToGroupEnd()
            }
            Unit
        }
        // Shows the more-than-regular-steps view alone, with count 1.
        17 -> { // RewardsMoreThanRegularStepsCompletedDiscountView.kt:51
            val s = a1 as ColumnScope
            val comp = a2 as Composer; val ch = a3 as Int
            if (comp.shouldExecute((ch and 0x11) != 0x10, ch and 0x1)) {
                if (isTraceInProgress()) {
                    traceEventStart(-1313476726, ch, -1, "com.fenbenix.chevron.feature.rewards.common.ComposableSingletons\$RewardsMoreThanRegularStepsCompletedDiscountViewKt.lambda\$-1313476726.<anonymous> (RewardsMoreThanRegularStepsCompletedDiscountView.kt:51)")
                }
                RewardsMoreThanRegularStepsCompletedDiscountView(count = 1)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                comp.skipToGroupEnd()
            }
            Unit
        }
        // Shows the no-points-earned view alone. It takes no arguments.
        18 -> { // RewardsNoPointsEarnedView.kt:44
            val s = a1 as ColumnScope
            val comp = a2 as Composer; val ch = a3 as Int
            if (comp.shouldExecute((ch and 0x11) != 0x10, ch and 0x1)) {
                if (isTraceInProgress()) {
                    traceEventStart(16965574, ch, -1, "com.fenbenix.chevron.feature.rewards.common.ComposableSingletons\$RewardsNoPointsEarnedViewKt.lambda\$16965574.<anonymous> (RewardsNoPointsEarnedView.kt:44)")
                }
                RewardsNoPointsEarnedView()
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                comp.skipToGroupEnd()
            }
            Unit
        }
        // Shows the voucher-ready view alone, with count 1.
        19 -> { // RewardsPurchasedVoucherIsReadyView.kt:51
            val s = a1 as ColumnScope
            val comp = a2 as Composer; val ch = a3 as Int
            if (comp.shouldExecute((ch and 0x11) != 0x10, ch and 0x1)) {
                if (isTraceInProgress()) {
                    traceEventStart(1251440196, ch, -1, "com.fenbenix.chevron.feature.rewards.common.ComposableSingletons\$RewardsPurchasedVoucherIsReadyViewKt.lambda\$1251440196.<anonymous> (RewardsPurchasedVoucherIsReadyView.kt:51)")
                }
                RewardsPurchasedVoucherIsReadyView(count = 1)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                comp.skipToGroupEnd()
            }
            Unit
        }
        // Shows the regular-steps-completed view alone, with count 1.
        20 -> { // RewardsRegularStepsCompletedDiscountView.kt:51
            val s = a1 as ColumnScope
            val comp = a2 as Composer; val ch = a3 as Int
            if (comp.shouldExecute((ch and 0x11) != 0x10, ch and 0x1)) {
                if (isTraceInProgress()) {
                    traceEventStart(1747275550, ch, -1, "com.fenbenix.chevron.feature.rewards.common.ComposableSingletons\$RewardsRegularStepsCompletedDiscountViewKt.lambda\$1747275550.<anonymous> (RewardsRegularStepsCompletedDiscountView.kt:51)")
                }
                RewardsRegularStepsCompletedDiscountView(count = 1)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                comp.skipToGroupEnd()
            }
            Unit
        }
        // Renders one chat message built from fixed sample values.
        21 -> { // ChatMessageView.kt:102
            val s = a1 as ColumnScope
            val comp = a2 as Composer; val ch = a3 as Int
            if (comp.shouldExecute((ch and 0x11) != 0x10, ch and 0x1)) {
                if (isTraceInProgress()) {
                    traceEventStart(-1339497550, ch, -1, "com.fenbenix.chevron.feature.home.account.help.chat.view.ComposableSingletons\$ChatMessageViewKt.lambda\$-1339497550.<anonymous> (ChatMessageView.kt:102)")
                }
                // The message is a Markdown-formatted system message with the error style on, id
                // "1" and an empty attachment list. This combines the error style with
                // system-message rendering.
                val message = ChatViewItem.Message(
                    id = "1",
                    text = "Hello! How can I assist you today?",
                    format = ChatMessageFormat.Markdown,
                    useErrorStyle = true,
                    attachments = listOf(),
                    isSystemMessage = true,
                )
                // onLinkClick is a no-op, so links in the Markdown text do nothing when tapped.
                renderChatMessage(message = message, onLinkClick = {})
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                comp.skipToGroupEnd()
            }
            Unit
        }
        // Renders the chat progress item in its active state.
        22 -> { // ChatProgressView.kt:98
            val s = a1 as ColumnScope
            val comp = a2 as Composer; val ch = a3 as Int
            if (comp.shouldExecute((ch and 0x11) != 0x10, ch and 0x1)) {
                if (isTraceInProgress()) {
                    traceEventStart(1644992090, ch, -1, "com.fenbenix.chevron.feature.home.account.help.chat.view.ComposableSingletons\$ChatProgressViewKt.lambda\$1644992090.<anonymous> (ChatProgressView.kt:98)")
                }
                // inProgress = true selects the in-progress state.
                val progress = ChatViewItem.Progress(
                    inProgress = true,
                )
                renderChatProgress(item = progress)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                comp.skipToGroupEnd()
            }
            Unit
        }
        // Shows the chat start view. ChatStartView takes no arguments.
        23 -> { // ChatStartView.kt:55
            val s = a1 as BoxScope
            val comp = a2 as Composer; val ch = a3 as Int
            if (comp.shouldExecute((ch and 0x11) != 0x10, ch and 0x1)) {
                if (isTraceInProgress()) {
                    traceEventStart(-1383899220, ch, -1, "com.fenbenix.chevron.feature.home.account.help.chat.view.ComposableSingletons\$ChatStartViewKt.lambda\$-1383899220.<anonymous> (ChatStartView.kt:55)")
                }
                ChatStartView()
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                comp.skipToGroupEnd()
            }
            Unit
        }
        // Shows the verification-data-required sheet with no-op hide and verify actions.
        24 -> { // GrownUpVerificationDataRequiredSheet.kt:79
            val s = a1 as BoxScope
            val comp = a2 as Composer; val ch = a3 as Int
            if (comp.shouldExecute((ch and 0x11) != 0x10, ch and 0x1)) {
                if (isTraceInProgress()) {
                    traceEventStart(-2060793462, ch, -1, "com.fenbenix.chevron.feature.offers.restricted.verification.more.ComposableSingletons\$GrownUpVerificationDataRequiredSheetKt.lambda\$-2060793462.<anonymous> (GrownUpVerificationDataRequiredSheet.kt:79)")
                }
                GrownUpVerificationDataRequiredSheet(onHide = {}, verify = {})
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                comp.skipToGroupEnd()
            }
            Unit
        }
        // Shows the burn view for an opted-in loyalty state copied from STUB, with redeem
        // disabled.
        25 -> { // LoyaltyBurnView.kt:150
            val s = a1 as ColumnScope
            val comp = a2 as Composer; val ch = a3 as Int
            if (comp.shouldExecute((ch and 0x11) != 0x10, ch and 0x1)) {
                if (isTraceInProgress()) {
                    traceEventStart(-285851960, ch, -1, "com.fenbenix.chevron.feature.pay.commonviews.loyalty.ComposableSingletons\$LoyaltyBurnViewKt.lambda\$-285851960.<anonymous> (LoyaltyBurnView.kt:150)")
                }
                LoyaltyBurnView(
                    modifier = null,
                    loyaltyState = LoyaltyState.STUB.copy(isOptedIn = true),
                    isRedeemEnabled = false,
                    onRedeem = {},
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                comp.skipToGroupEnd()
            }
            Unit
        }
        // Shows an opted-in state with a 100 percent discount, a zero rewards balance and redeem
        // enabled.
        26 -> { // LoyaltyBurnView.kt:163
            val s = a1 as ColumnScope
            val comp = a2 as Composer; val ch = a3 as Int
            if (comp.shouldExecute((ch and 0x11) != 0x10, ch and 0x1)) {
                if (isTraceInProgress()) {
                    traceEventStart(-713011347, ch, -1, "com.fenbenix.chevron.feature.pay.commonviews.loyalty.ComposableSingletons\$LoyaltyBurnViewKt.lambda\$-713011347.<anonymous> (LoyaltyBurnView.kt:163)")
                }
                LoyaltyBurnView(
                    modifier = null,
                    loyaltyState = LoyaltyState.STUB.copy(
                        purchaseRewardsDiscountAmountPercent = 100,
                        rewardsBalance = 0,
                        isOptedIn = true,
                    ),
                    isRedeemEnabled = true,
                    onRedeem = {},
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                comp.skipToGroupEnd()
            }
            Unit
        }
        // Matches branch 26 except that isOptedIn is false, so the two previews differ only in
        // opt-in status.
        27 -> { // LoyaltyBurnView.kt:180
            val s = a1 as ColumnScope
            val comp = a2 as Composer; val ch = a3 as Int
            if (comp.shouldExecute((ch and 0x11) != 0x10, ch and 0x1)) {
                if (isTraceInProgress()) {
                    traceEventStart(-1371891278, ch, -1, "com.fenbenix.chevron.feature.pay.commonviews.loyalty.ComposableSingletons\$LoyaltyBurnViewKt.lambda\$-1371891278.<anonymous> (LoyaltyBurnView.kt:180)")
                }
                LoyaltyBurnView(
                    modifier = null,
                    loyaltyState = LoyaltyState.STUB.copy(
                        purchaseRewardsDiscountAmountPercent = 100,
                        rewardsBalance = 0,
                        isOptedIn = false,
                    ),
                    isRedeemEnabled = true,
                    onRedeem = {},
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                comp.skipToGroupEnd()
            }
            Unit
        }
        // Shows the earn view with LoyaltyState.STUB passed unchanged.
        28 -> { // LoyaltyEarnView.kt:29
            val s = a1 as ColumnScope
            val comp = a2 as Composer; val ch = a3 as Int
            if (comp.shouldExecute((ch and 0x11) != 0x10, ch and 0x1)) {
                if (isTraceInProgress()) {
                    traceEventStart(267196946, ch, -1, "com.fenbenix.chevron.feature.pay.commonviews.loyalty.ComposableSingletons\$LoyaltyEarnViewKt.lambda\$267196946.<anonymous> (LoyaltyEarnView.kt:29)")
                }
                LoyaltyEarnView(loyaltyState = LoyaltyState.STUB)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                comp.skipToGroupEnd()
            }
            Unit
        }
        else -> { // LoyaltyEarnView.kt:38
            // The else branch catches every index not listed, including 29 and above and negative
            // values. Such an index lands here and still needs a ColumnScope in a1. The only
            // change from STUB is gallonsEarned = 2.
            val s = a1 as ColumnScope
            val comp = a2 as Composer; val ch = a3 as Int
            if (comp.shouldExecute((ch and 0x11) != 0x10, ch and 0x1)) {
                if (isTraceInProgress()) {
                    traceEventStart(-1871904591, ch, -1, "com.fenbenix.chevron.feature.pay.commonviews.loyalty.ComposableSingletons\$LoyaltyEarnViewKt.lambda\$-1871904591.<anonymous> (LoyaltyEarnView.kt:38)")
                }
                // Unlike branch 28, this copy sets gallonsEarned to 2. Everything else comes from
                // STUB.
                LoyaltyEarnView(
                    loyaltyState = LoyaltyState.STUB.copy(
                        gallonsEarned = 2,
                    ),
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                comp.skipToGroupEnd()
            }
            Unit
        }
    }
}
