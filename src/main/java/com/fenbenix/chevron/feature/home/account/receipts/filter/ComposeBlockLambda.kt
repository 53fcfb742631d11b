/*
 * Runs one of several small callbacks picked by an integer id: three coroutine callbacks that
 * release a semaphore, unlock a mutex with no owner, or pass a throwable to an ActionDispatcher,
 * and six composable bodies driven by Compose. The composable bodies are a receipts "pick period"
 * filter row, a content box under a header strip, a sweepstake badge row, a pay-button icon that
 * switches on fueling state, a wrapper that forwards to captured content, and a loyalty discount
 * row. Each composable body reads the Composer and change bits from its arguments, decides whether
 * to run or skip, and emits nodes only in a strict order. Every body opens groups and nodes that
 * must be closed in the same call. The value the chosen body needs comes only from the single
 * captured field.
 */
package com.fenbenix.chevron.feature.home.account.receipts.filter

import androidx.collection.xvrWRboLBSJgbn
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.BackgroundKt
import androidx.compose.foundation.ClickableKt
import androidx.compose.foundation.interaction.InteractionSourceKt
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShapeKt
import androidx.compose.material3.IconKt
import androidx.compose.material3.RippleKt
import androidx.compose.material3.TextKt
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.ClipKt
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.res.PainterResources_androidKt
import androidx.compose.ui.res.StringResources_androidKt
import androidx.compose.ui.unit.dp
import com.chevron.extramile.R
import com.fenbenix.chevron.feature.common.OfferListItemRetailerView
import com.fenbenix.chevron.feature.home.main.content.offers.DaysLeftBadge
import com.fenbenix.chevron.feature.home.main.navigation.HomeNavigationRotatingIconViewKt
import com.fenbenix.chevron.feature.home.main.navigation.HomeNavigationState
import com.fenbenix.chevron.feature.security.pin.create.ActionDispatcher
import com.fenbenix.chevron.model.LoyaltyState
import com.fenbenix.chevron.model.offer.OfferRetailerKt
import com.fenbenix.chevron.model.offer.sweepstake.Sweepstake
import com.fenbenix.chevron.utils.compose.AppTheme
import com.fenbenix.chevron.utils.compose.CommonViewsKt
import com.fenbenix.chevron.utils.compose.TextStylesKt
import java.text.NumberFormat
import java.util.Locale
import kotlinx.coroutines.sync.MutexImpl
import kotlinx.coroutines.sync.SemaphoreAndMutexImpl

/**
 * Several composable content blocks and coroutine cancellation callbacks sharing one class;
 * [lambdaId] selects which one [invoke] runs, [captured] holds its captured value.
 */
class ComposeBlockLambda(@JvmField val captured: Any?, @JvmField val lambdaId: Int) :
    Function3<Any?, Any?, Any?, Any?> {

    /**
     * Builds the mutex-unlock callback (id 6); only impl is stored as captured, and owner is not
     * kept anywhere, so the unlock in case 6 always runs without an owner.
     */
    constructor(impl: MutexImpl, owner: MutexImpl.CancellableContinuationWithOwner) : this(impl, 6)

    /**
     * Every branch returns Unit, so the declared Any result carries no data. Each branch casts
     * captured and p1..p3 to the types it expects; an instance built with a captured value that
     * does not match its lambdaId fails here with a ClassCastException.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        // Ids 0 to 7 have their own branches. Any other id, such as 8 or -1, falls to the else
        // branch and is treated as the loyalty row.
        when (this.lambdaId) {
            // Semaphore release callback: the three arguments are ignored and one permit goes back
            // to the captured SemaphoreAndMutexImpl.
            7 -> {
                val semaphoreAndMutexImpl = captured as SemaphoreAndMutexImpl
                semaphoreAndMutexImpl.release()
                return Unit
            }

            // Mutex cancellation callback built by the secondary constructor; its arguments are
            // ignored.
            6 -> {
                val mutexImpl = captured as MutexImpl
                // Clears the owner and unlocks without an owner.
                MutexImpl.eHzqX7rDT0kj1tYfz.set(mutexImpl, null)
                mutexImpl.RHA4mtXhF1RhOeZTP2GC6w(null)
                return Unit
            }

            5 -> {
                val dispatcher = captured as ActionDispatcher
                // The cast is to a nullable Throwable, so a null first argument is passed on to
                // the dispatcher unchanged; p2 and p3 are ignored.
                val e = p1 as Throwable?
                dispatcher.invoke(e)
                return Unit
            }

            // Receipts filter block: a "custom" section header, then a clickable row with the
            // "pick period" label and a right arrow, then a divider. The captured function runs on
            // each click of the row.
            0 -> {
                val onPickPeriodClick = captured as () -> Unit
                val scope = p1 as LazyItemScope
                val composer = p2 as Composer
                val intValue = p3 as Int
                // The body runs when bits 0 and 4 of the change value are not exactly "bit 4 set,
                // bit 0 clear". For example, 16 gives (16 and 17) = 16, so the first argument is
                // false and the force flag (16 and 1) is 0. When shouldExecute returns false, the
                // else branch calls skipToGroupEnd and the earlier output is kept.
                if (composer.shouldExecute(
                        (intValue and 17) != 16,
                        intValue and 1
                    )
                ) {
                    // Tracing starts only while a trace is active. The matching traceEventEnd at
                    // the end of the body is guarded by the same check, so start and end stay
                    // paired.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(
                            -608583817,
                            intValue,
                            -1,
                            "com.fenbenix.chevron.feature.home.account.receipts.filter.ReceiptsFiltersScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (ReceiptsFiltersScreen.kt:81)"
                        )
                    }
                    // The header gets 24.dp of horizontal padding, then 36.dp above and 6.dp
                    // below, which separates it from the content above and places it close to the
                    // row.
                    val modifier2 = PaddingKt.`padding_qDBjuR0$default`(
                        PaddingKt.`padding_VpY3zN4$default`(
                            Modifier.Companion,
                            24.dp,
                            0.0f,
                            2,
                            null
                        ),
                        0.0f,
                        36.dp,
                        0.0f,
                        6.dp,
                        5,
                        null
                    )
                    val text =
                        StringResources_androidKt.stringResource(R.string.custom, composer, 0)
                    val sectionHeader = AppTheme.getTypography(composer).sectionHeader
                    // The header uses the sectionHeader style in the secondaryText color, so it
                    // reads as a label and not as a tappable item.
                    TextKt.Text_Nvy7gAk(
                        text,
                        modifier2,
                        AppTheme.getPalette(composer).secondaryText,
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
                        sectionHeader,
                        composer,
                        48,
                        0,
                        131064
                    )
                    // A default ripple is used as the click indication; it is paired with the
                    // interaction source below so the pressed state drives the ripple.
                    val indication = RippleKt.`ripple_H2RKhps$default`(
                        false,
                        0.0f,
                        0L,
                        7,
                        null
                    )
                    // The slot holds an empty marker only on first composition. The
                    // MutableInteractionSource is created once and stored, so later recompositions
                    // reuse the same instance and ongoing press interactions are not lost.
                    var interactionSource = composer.rememberedValue()
                    if (interactionSource == Composer.Companion.getEmpty()) {
                        interactionSource = InteractionSourceKt.MutableInteractionSource()
                        composer.updateRememberedValue(interactionSource)
                    }
                    // The clickable modifier is applied before the padding, so the touch target
                    // and ripple cover the full row including its 24.dp horizontal and 14.dp
                    // vertical padding.
                    val modifier3 = PaddingKt.padding_VpY3zN4(
                        ClickableKt.`clickable_O2vRcR0$default`(
                            Modifier.Companion,
                            interactionSource as MutableInteractionSource,
                            indication,
                            false,
                            null,
                            null,
                            onPickPeriodClick,
                            28,
                            null
                        ),
                        24.dp,
                        14.dp
                    )
                    // Children are laid out left to right and centered vertically, so the label
                    // and arrow line up on their middles whatever the text height.
                    val rowMeasurePolicy = RowKt.rowMeasurePolicy(
                        Arrangement.Start,
                        Alignment.Companion.getCenterVertically(),
                        composer,
                        48
                    )
                    // The composite key hash and the current composition locals are read before
                    // the node is created, because both are handed to the new layout node below.
                    val currentCompositeKeyHash =
                        ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0).hashCode()
                    val currentCompositionLocalMap =
                        composer.getCurrentCompositionLocalMap()
                    // Any composed modifiers in the chain are resolved against this composer here,
                    // before the node exists, so the node receives a plain modifier.
                    val materialized = ComposedModifierKt.materializeModifier(composer, modifier3)
                    val constructor = ComposeUiNode.Companion.getConstructor()
                    // Emitting a layout node needs an applier; without one, invalidApplier stops
                    // here before any node is started.
                    if (composer.getApplier() == null) {
                        ComposablesKt.invalidApplier()
                    }
                    // The node opened here stays open until the matching endNode, and everything
                    // emitted in between becomes its children.
                    composer.startReusableNode()
                    // On first composition a new layout node is created from the constructor. On
                    // recomposition the existing node is reused, so its state survives.
                    if (composer.getInserting()) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    val constructorImpl = Updater.constructor_impl(composer)
                    // The row measure policy and composition locals are passed into the node's
                    // updater, and then the materialized modifier and key hash go through
                    // Updater.set_impl_2. This is needed on both the insert and the reuse path.
                    xvrWRboLBSJgbn.GMfFEL2gxaab0RJUvDhm47(
                        ComposeUiNode.Companion,
                        constructorImpl,
                        rowMeasurePolicy,
                        constructorImpl,
                        currentCompositionLocalMap
                    )
                    Updater.set_impl_2(
                        constructorImpl,
                        materialized,
                        xvrWRboLBSJgbn.F98zrNYu5bM7zTsYEsZ0(
                            ComposeUiNode.Companion,
                            constructorImpl,
                            currentCompositeKeyHash,
                            constructorImpl
                        )
                    )
                    // A weight of 1f lets the label take all width left after the arrow icon,
                    // pushing the arrow to the right edge.
                    val weightOrVirtualWeight = RowScope.`weight$default`(
                        RowScopeInstance.INSTANCE,
                        Modifier.Companion,
                        1.0f,
                        false,
                        2,
                        null
                    )
                    val text2 =
                        StringResources_androidKt.stringResource(
                            R.string.pick_period,
                            composer,
                            0
                        )
                    val rowLabel = AppTheme.getTypography(composer).rowLabel
                    val primaryText = AppTheme.getPalette(composer).primaryText
                    TextKt.Text_Nvy7gAk(
                        text2,
                        weightOrVirtualWeight,
                        primaryText,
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
                        rowLabel,
                        composer,
                        0,
                        0,
                        131064
                    )
                    // The arrow has no content description; the row's text supplies the accessible
                    // label. It is tinted with the palette iconTint.
                    IconKt.Icon_ww6aTOc_3(
                        PainterResources_androidKt.painterResource(
                            R.drawable.ic_arrow_right,
                            composer,
                            0
                        ),
                        null,
                        null,
                        AppTheme.getPalette(composer).iconTint,
                        composer,
                        Painter.`$stable` or 48,
                        4
                    )
                    // This closes the row node, so the divider emitted next is a sibling below the
                    // row and not a child of it.
                    composer.endNode()
                    CommonViewsKt.DividerList(null, 0, composer, 1)
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    // Skipping leaves the existing header, row and divider in place without
                    // re-running any of them.
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            // Container block: a 24.dp header-colored strip, then a full-size box with rounded top
            // corners that hosts the captured content. Both are children of the caller's box, so
            // the rounded box is laid over the strip and the area cut away by its corners shows
            // the header color.
            1 -> {
                val content = captured as Function3<BoxScope, Composer, Int, Unit>
                val scope = p1 as BoxScope
                val composer = p2 as Composer
                val intValue = p3 as Int

                if (composer.shouldExecute(
                        (intValue and 17) != 16,
                        intValue and 1
                    )
                ) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(
                            1872447925,
                            intValue,
                            -1,
                            "com.fenbenix.chevron.feature.home.main.content.HomeContentContainerView.<anonymous> (HomeContentContainerView.kt:53)"
                        )
                    }
                    // The strip fills the width and is exactly 24.dp tall, which matches the
                    // corner radius used below.
                    val width2 =
                        SizeKt.height_3ABfNKs(
                            SizeKt.`fillMaxWidth$default`(Modifier.Companion, 0.0f, 1, null),
                            24.dp
                        )
                    BoxKt.Box(
                        BackgroundKt.`background_bw27NRU$default`(
                            width2,
                            AppTheme.getPalette(composer).headerBackground,
                            null,
                            2,
                            null
                        ),
                        composer,
                        0
                    )
                    // Only the two top corners are rounded, at 24.dp; the bottom corners stay
                    // square, so the box joins flush with whatever sits below it.
                    val clipped = ClipKt.clip(
                        SizeKt.`fillMaxSize$default`(Modifier.Companion, 0.0f, 1, null),
                        RoundedCornerShapeKt.`RoundedCornerShape_a9UjIt4$default`(
                            24.dp,
                            24.dp,
                            0.0f,
                            0.0f,
                            12,
                            null
                        )
                    )
                    val alignment = Alignment.Companion.getTopStart()
                    // Children are placed at the top start, and false is passed as the second
                    // argument of maybeCachedBoxMeasurePolicy.
                    val measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(alignment, false)
                    val currentCompositeKeyHash =
                        ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0).hashCode()
                    val currentCompositionLocalMap =
                        composer.getCurrentCompositionLocalMap()
                    val materialized = ComposedModifierKt.materializeModifier(composer, clipped)
                    val constructor = ComposeUiNode.Companion.getConstructor()
                    if (composer.getApplier() == null) {
                        ComposablesKt.invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.getInserting()) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    val constructorImpl = Updater.constructor_impl(composer)
                    xvrWRboLBSJgbn.GMfFEL2gxaab0RJUvDhm47(
                        ComposeUiNode.Companion,
                        constructorImpl,
                        measurePolicy,
                        constructorImpl,
                        currentCompositionLocalMap
                    )
                    Updater.set_impl_2(
                        constructorImpl,
                        materialized,
                        xvrWRboLBSJgbn.F98zrNYu5bM7zTsYEsZ0(
                            ComposeUiNode.Companion,
                            constructorImpl,
                            currentCompositeKeyHash,
                            constructorImpl
                        )
                    )
                    // The captured content runs inside the open box node, so its output becomes
                    // that box's children. The box scope is passed to it as the receiver.
                    content.invoke(BoxScopeInstance.INSTANCE, composer, 6)
                    composer.endNode()
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            // Sweepstake badges placed in a flow row: an optional days-left badge, an optional
            // retailer tag, and an optional purchased-entries pill. Each is vertically centered on
            // its line.
            2 -> {
                val sweepstake = captured as Sweepstake
                val scope = p1 as FlowRowScope
                val composer = p2 as Composer
                var intValue = p3 as Int
                // When bits 1 and 2 are both clear, they are filled in from a check of the scope:
                // 4 if it changed, 2 if not. For example, 0 becomes 4 or 2. Both values pass the
                // test below, because (4 and 19) = 4 and (2 and 19) = 2, neither equal to 18.
                if ((intValue and 6) == 0) {
                    intValue = intValue or if (composer.changed(scope)) 4 else 2
                }
                if (composer.shouldExecute(
                        (intValue and 19) != 18,
                        intValue and 1
                    )
                ) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(
                            1257903398,
                            intValue,
                            -1,
                            "com.fenbenix.chevron.feature.home.main.content.offers.HomeOfferSweepstakeItemView.<anonymous>.<anonymous> (HomeOfferSweepstakeItemView.kt:142)"
                        )
                    }
                    // A null days-left value still opens a group with its own key. Each branch
                    // keeps a distinct key, so switching between showing and hiding the badge
                    // replaces the group instead of mismatching the slots.
                    val daysLeft = sweepstake.getDaysLeft()
                    if (daysLeft == null) {
                        composer.startReplaceGroup(610511868)
                    } else {
                        composer.startReplaceGroup(610511869)
                        DaysLeftBadge(
                            daysLeft.toInt(),
                            scope.align(
                                Modifier.Companion,
                                Alignment.Companion.getCenterVertically()
                            ), composer, 0, 0
                        )
                    }
                    // This one endReplaceGroup closes whichever of the two groups above was
                    // opened, so both paths stay balanced.
                    composer.endReplaceGroup()
                    // The retailer tag is drawn only when getUiRetailer maps the sweepstake's
                    // retailer to a non-null value; otherwise an empty group with its own key is
                    // recorded.
                    val uiRetailer = OfferRetailerKt.getUiRetailer(sweepstake.getRetailer())
                    if (uiRetailer == null) {
                        composer.startReplaceGroup(610715755)
                    } else {
                        composer.startReplaceGroup(610715756)
                        OfferListItemRetailerView(
                            scope.align(
                                Modifier.Companion,
                                Alignment.Companion.getCenterVertically()
                            ), uiRetailer, composer, 0, 0
                        )
                    }
                    composer.endReplaceGroup()
                    // The pill is shown only when the sweepstake asks for purchased entries. The
                    // background uses RoundedCornerShape(50), which rounds to 50 percent of the
                    // height and gives fully rounded ends; the padding is 8.dp horizontal and 2.dp
                    // vertical.
                    if (sweepstake.getShowPurchasedEntries()) {
                        composer.startReplaceGroup(611007032)
                        val backgroundModifier = BackgroundKt.background_bw27NRU(
                            scope.align(
                                Modifier.Companion,
                                Alignment.Companion.getCenterVertically()
                            ),
                            AppTheme.getPalette(composer).badgeBackground,
                            RoundedCornerShapeKt.RoundedCornerShape(50)
                        )
                        val verticalPadding = 2.dp
                        val modifier = PaddingKt.padding_VpY3zN4(
                            backgroundModifier,
                            8.dp,
                            verticalPadding
                        )
                        // The purchased-entry count is used twice, once to pick the plural form
                        // and once as the format argument, so a count of 1 and a count of 5 select
                        // different wordings.
                        val text = StringResources_androidKt.pluralStringResource(
                            R.plurals.sweepstakes_entry_amount_lowercased,
                            sweepstake.getPurchasedEntries(),
                            arrayOf<Any?>(sweepstake.getPurchasedEntries()),
                            composer,
                            0
                        )
                        val caption =
                            AppTheme.getTypography(composer).caption
                        // The caption style is made semi-bold for the pill text and drawn in the
                        // badgeContent color over badgeBackground.
                        val style = TextStylesKt.semiBold(caption)
                        val badgeContent =
                            AppTheme.getPalette(composer).badgeContent
                        TextKt.Text_Nvy7gAk(
                            text,
                            modifier,
                            badgeContent,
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
                            style,
                            composer,
                            0,
                            0,
                            131064
                        )
                    } else {
                        // When no pill is shown, an empty group with its own key is still opened,
                        // so the endReplaceGroup after the if/else always has a group to close.
                        composer.startReplaceGroup(604498396)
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

            // Pay-button icon: p1 is the content description, and the captured State decides
            // between a rotating fueling icon and a static pump icon.
            3 -> {
                val state = captured as State<*>
                val contentDescription = p1 as String
                val composer = p2 as Composer
                var intValue = p3 as Int
                // The change bits for the content description are filled in when absent. Here 4
                // means it changed and 2 means it did not, and these bits are forwarded to the
                // icon calls below.
                if ((intValue and 6) == 0) {
                    intValue = intValue or if (composer.changed(contentDescription)) 4 else 2
                }
                if (composer.shouldExecute(
                        (intValue and 19) != 18,
                        intValue and 1
                    )
                ) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(
                            511097746,
                            intValue,
                            -1,
                            "com.fenbenix.chevron.feature.home.main.navigation.HomeNavigationPayButtonsView.<anonymous>.<anonymous>.<anonymous> (HomeNavigationPayButtonsView.kt:57)"
                        )
                    }
                    // The state's current value is read during composition, so a change in
                    // isFueling triggers recomposition and a switch between the two groups.
                    if ((state.getValue() as HomeNavigationState).isFueling) {
                        composer.startReplaceGroup(453954565)
                        // (intValue shl 12) and 57344 moves bits 1 to 3 of the change value up to
                        // bits 13 to 15. For example, 4 shifted left by 12 is 16384, which keeps
                        // bit 14 and carries the "changed" flag to the content-description
                        // position of this call.
                        HomeNavigationRotatingIconViewKt.RotatingIconView(
                            PainterResources_androidKt.painterResource(
                                R.drawable.ic_fueling,
                                composer,
                                0
                            ),
                            contentDescription,
                            null,
                            AppTheme.getPalette(composer).fuelingIcon,
                            composer,
                            0,
                            (Painter.`$stable` shl 6) or ((intValue shl 12) and 57344)
                        )
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(454254707)
                        // Here (intValue shl 3) and 112 moves the same bits 1 to 3 to bits 4 to 6.
                        // For example, 2 becomes 16. Passing 0L as the color leaves the tint to
                        // the default, since the last argument marks it for defaulting.
                        IconKt.Icon_ww6aTOc_3(
                            PainterResources_androidKt.painterResource(
                                R.drawable.ic_pump_activated,
                                composer,
                                0
                            ),
                            contentDescription,
                            null,
                            0L,
                            composer,
                            Painter.`$stable` or ((intValue shl 3) and 112),
                            12
                        )
                        composer.endReplaceGroup()
                    }
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            // Animated-visibility wrapper: the captured content takes only a composer and change
            // value, and the animation scope in p1 is not used.
            4 -> {
                val content = captured as Function2<Composer, Int, Unit>
                val scope = p1 as AnimatedVisibilityScope
                val composer = p2 as Composer
                val intValue = p3 as Int
                // Unlike the other composable branches, this one does not call shouldExecute or
                // skipToGroupEnd; it goes straight to the helper call.
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(
                        264112971,
                        intValue,
                        -1,
                        "com.fenbenix.chevron.utils.compose.PartiallyExpandedBottomSheetLayout.<anonymous>.<anonymous>.<anonymous> (PartiallyExpandedBottomSheetLayout.kt:166)"
                    )
                }
                // The helper receives the composer, 0 and the captured content. The trace section
                // opened above is closed only when this call returns true.
                if (
                    xvrWRboLBSJgbn.w4RBhfnIYohbvMnhR4nToDbM(
                        composer,
                        0,
                        content
                    )
                ) {
                    ComposerKt.traceEventEnd()
                }
                return Unit
            }

            else -> {
                // Loyalty discount row inside a flow row: a weighted column with the discount
                // amount and a subtitle, then a check icon if a voucher is purchased, a
                // points-burn label if one is only available, or nothing.
                val state = captured as LoyaltyState
                val scope = p1 as FlowRowScope
                val composer = p2 as Composer
                var intValue = p3 as Int
                // As in the sweepstake branch, bit 4 marks a changed scope and bit 2 an unchanged
                // one when neither is already set.
                if ((intValue and 6) == 0) {
                    intValue = intValue or if (composer.changed(scope)) 4 else 2
                }
                if (composer.shouldExecute(
                        (intValue and 19) != 18,
                        intValue and 1
                    )
                ) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(
                            -702766136,
                            intValue,
                            -1,
                            "com.fenbenix.chevron.feature.pay.commonviews.loyalty.LoyaltyBurnView.<anonymous>.<anonymous> (LoyaltyBurnView.kt:68)"
                        )
                    }
                    // FlowRowScope is used as a RowScope here; a weight of 1f makes the text
                    // column take the width left after the trailing icon or label.
                    val modifier = RowScope.`weight$default`(
                        scope,
                        Modifier.Companion,
                        1.0f,
                        false,
                        2,
                        null
                    )
                    // The column stacks the amount above the subtitle, aligned to the start edge.
                    val columnMeasurePolicy = ColumnKt.columnMeasurePolicy(
                        Arrangement.Top,
                        Alignment.Companion.getStart(),
                        composer,
                        0
                    )
                    val currentCompositeKeyHash =
                        ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0).hashCode()
                    val currentCompositionLocalMap =
                        composer.getCurrentCompositionLocalMap()
                    val materialized = ComposedModifierKt.materializeModifier(composer, modifier)
                    val constructor = ComposeUiNode.Companion.getConstructor()
                    if (composer.getApplier() == null) {
                        ComposablesKt.invalidApplier()
                    }
                    // The column node opened here encloses only the two texts; it is closed by the
                    // endNode after the subtitle.
                    composer.startReusableNode()
                    if (composer.getInserting()) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    val constructorImpl = Updater.constructor_impl(composer)
                    xvrWRboLBSJgbn.GMfFEL2gxaab0RJUvDhm47(
                        ComposeUiNode.Companion,
                        constructorImpl,
                        columnMeasurePolicy,
                        constructorImpl,
                        currentCompositionLocalMap
                    )
                    Updater.set_impl_2(
                        constructorImpl,
                        materialized,
                        xvrWRboLBSJgbn.F98zrNYu5bM7zTsYEsZ0(
                            ComposeUiNode.Companion,
                            constructorImpl,
                            currentCompositeKeyHash,
                            constructorImpl
                        )
                    )
                    val title = AppTheme.getTypography(composer).title
                    val primaryText = AppTheme.getPalette(composer).primaryText
                    // The discount is read as cents per gallon and formatted inline, with its own
                    // trace section around the formatting.
                    val centsPerGalDisc = state.getCentsDiscount()
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(
                            -16957904,
                            0,
                            -1,
                            "com.fenbenix.chevron.utils.compose.moneyPerGallonOff (Utils.kt:163)"
                        )
                    }
                    // At 100 cents or more, the value is shown in dollars as a Float. For example,
                    // 150 gives 1.5 with the dollars string and exactly 100 gives 1.0. Below 100,
                    // the cents string is used, so 45 gives 45.0.
                    val moneyPerGallonOff = if (centsPerGalDisc >= 100) {
                        composer.startReplaceGroup(1613298289)
                        StringResources_androidKt.stringResource(
                            R.string.count_dollars_per_gallon_off,
                            arrayOf<Any?>(centsPerGalDisc.toFloat() / 100),
                            composer,
                            0
                        ).also {
                            composer.endReplaceGroup()
                        }
                    } else {
                        composer.startReplaceGroup(1613400217)
                        StringResources_androidKt.stringResource(
                            R.string.count_cents_per_gallon_off,
                            arrayOf<Any?>(centsPerGalDisc.toFloat()),
                            composer,
                            0
                        ).also {
                            composer.endReplaceGroup()
                        }
                    }
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                    // The amount uses the title style in the primaryText color. It gets no
                    // modifier, so it takes its natural size inside the column.
                    TextKt.Text_Nvy7gAk(
                        moneyPerGallonOff,
                        null,
                        primaryText,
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
                        title,
                        composer,
                        0,
                        0,
                        131066
                    )
                    val subtitle =
                        AppTheme.getTypography(composer).subtitle
                    val primaryText2 = AppTheme.getPalette(composer).primaryText
                    // The subtitle switches on the purchased flag: once a voucher is bought it
                    // says the discount will be applied on this fuel-up, and otherwise it prompts
                    // use of the fuel discount.
                    val stringResource = StringResources_androidKt.stringResource(
                        if (state.isVoucherPurchased()) R.string.discount_will_be_applied_on_this_fuel_up else R.string.use_fuel_discount,
                        composer,
                        0
                    )
                    TextKt.Text_Nvy7gAk(
                        stringResource,
                        null,
                        primaryText2,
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
                        subtitle,
                        composer,
                        0,
                        0,
                        131066
                    )
                    // The column is closed here, so the icon or points label emitted next becomes
                    // a sibling in the flow row, to the right of the weighted column.
                    composer.endNode()
                    // A purchased voucher wins over availability. The check icon uses the
                    // successIcon tint, is centered vertically and has 8.dp of end padding.
                    if (state.isVoucherPurchased()) {
                        composer.startReplaceGroup(1860637580)
                        val checkModifier = PaddingKt.`padding_qDBjuR0$default`(
                            scope.align(
                                Modifier.Companion,
                                Alignment.Companion.getCenterVertically()
                            ),
                            0.0f,
                            0.0f,
                            8.dp,
                            0.0f,
                            11,
                            null
                        )
                        val checkPainter =
                            PainterResources_androidKt.painterResource(
                                R.drawable.ic_check,
                                composer,
                                0
                            )
                        IconKt.Icon_ww6aTOc_3(
                            checkPainter,
                            null,
                            checkModifier,
                            AppTheme.getPalette(composer).successIcon,
                            composer,
                            Painter.`$stable` or 48,
                            0
                        )
                        composer.endReplaceGroup()
                    } else {

                        // When nothing is purchased, the points label appears only if a voucher is
                        // available. It is centered vertically with 12.dp of end padding.
                        if (state.isVoucherAvailable()) {
                            composer.startReplaceGroup(1861123939)
                            val modifier2 = PaddingKt.`padding_qDBjuR0$default`(
                                scope.align(
                                    Modifier.Companion,
                                    Alignment.Companion.getCenterVertically()
                                ),
                                0.0f,
                                0.0f,
                                12.dp,
                                0.0f,
                                11,
                                null
                            )
                            val pointsLabel =
                                AppTheme.getTypography(composer).pointsLabel
                            val primaryText3 = AppTheme.getPalette(composer).primaryText
                            // The points are grouped with the US number format whatever the device
                            // locale, so 12500 is shown as "12,500" before being put into the
                            // burn-points string.
                            val text =
                                StringResources_androidKt.stringResource(
                                    R.string.count_burn_pts,
                                    arrayOf<Any?>(
                                        NumberFormat.getNumberInstance(Locale.US)
                                            .format(state.getPointsBurn())
                                    ),
                                    composer,
                                    0
                                )
                            TextKt.Text_Nvy7gAk(
                                text,
                                modifier2,
                                primaryText3,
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
                                pointsLabel,
                                composer,
                                0,
                                0,
                                131064
                            )
                        } else {
                            // With no voucher purchased or available, an empty group is still
                            // opened so the shared endReplaceGroup that follows stays balanced.
                            composer.startReplaceGroup(1856726682)
                        }
                        composer.endReplaceGroup()
                    }
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    // Skipping keeps the previously emitted column, texts and trailing element
                    // unchanged.
                    composer.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}
