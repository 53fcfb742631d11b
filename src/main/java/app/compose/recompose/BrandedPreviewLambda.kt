/*
 * Holds a set of preview composable bodies behind one Function3 type, and the constructor's
 * selector decides which body invoke runs. Selectors 0 to 9, 13 to 28 and every other value treat
 * p2 as the Composer and p3 as the Int change flags and never read p1; each one draws a screen
 * from fixed sample data or skips its group. Selectors 10, 11 and 12 instead cast all three
 * arguments and forward them to a runtime or tooling function, returning that function's result.
 * The composable bodies wrap their work in optional trace events and keep callback objects in the
 * composer's remembered slots, so each child receives the same instance on every recomposition.
 */
package app.compose.recompose

import androidx.compose.foundation.contextmenu.`ComposableSingletons$ContextMenuUiKt`
import androidx.compose.foundation.contextmenu.ContextMenuColors
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.RememberManager
import androidx.compose.runtime.SlotWriter
import androidx.compose.runtime.changelist.Operation
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.tooling.CompositionInstance
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.ComposeViewAdapter
import androidx.compose.ui.tooling.ViewInfo
import androidx.savedstate.serialization.DispatchingFunction1
import app.compose.SingletonProvider
import app.lambdas.SwitchLambda
import app.providers.DeferredValueProvider
import com.chevron.extramile.R
import com.fenbenix.chevron.data.api.FenbenixError
import com.fenbenix.chevron.feature.common.OfferDetailsImageView
import com.fenbenix.chevron.feature.common.OfferDetailsRetailerView
import com.fenbenix.chevron.feature.common.OfferDetailsSpendView
import com.fenbenix.chevron.feature.common.OfferListItemRetailerView
import com.fenbenix.chevron.feature.common.checkmark.CheckMarkScreen
import com.fenbenix.chevron.feature.common.code.CodeScreen
import com.fenbenix.chevron.feature.common.customdialog.CustomStyledDialogScreen
import com.fenbenix.chevron.feature.common.error.ErrorScreen
import com.fenbenix.chevron.feature.common.error.promocodeLocation.ErrorPromoCodeLocationScreen
import com.fenbenix.chevron.feature.home.account.paymethods.add.AddPayMethodFieldState
import com.fenbenix.chevron.feature.home.account.paymethods.add.AddPayMethodState
import com.fenbenix.chevron.feature.home.account.paymethods.add.views.AddPayMethodAchView
import com.fenbenix.chevron.feature.home.account.paymethods.add.views.AddPayMethodGPayView
import com.fenbenix.chevron.feature.home.account.paymethods.add.views.AddPayMethodItemView
import com.fenbenix.chevron.feature.home.account.paymethods.add.views.AddPayMethodScreen
import com.fenbenix.chevron.feature.home.common.StoreItemView
import com.fenbenix.chevron.feature.offers.BybeOfferActivationBottomSheetState
import com.fenbenix.chevron.feature.offers.BybeOfferActivationBottomSheetView
import com.fenbenix.chevron.model.Brand
import com.fenbenix.chevron.model.offer.Offer
import com.fenbenix.chevron.model.offer.OfferRetailer
import com.fenbenix.chevron.model.store.Store
import com.fenbenix.chevron.model.store.StoreFeature
import com.fenbenix.chevron.utils.compose.AppTheme
import com.fenbenix.chevron.utils.compose.dialog.DefaultPaymentMethodDialog
import com.fenbenix.chevron.utils.compose.dialog.PhoneUpdatedDialog
import com.fenbenix.chevron.utils.compose.dialog.PinResetDialog
import com.fenbenix.utils.StringFormatter
import com.fenbenix.utils.ui.compose.colorToHex
import dialog.NoConnectionDialog
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Preview content lambdas merged into one class; [selector] picks the body that runs.
 */
@Suppress("UNCHECKED_CAST")
class BrandedPreviewLambda(
  val selector: Int,
): Function3<Any?, Any?, Any?, Any?> {
  /**
   * Branches only on selector. The arguments are untyped, so passing the wrong types is not caught
   * at compile time: the casts in the chosen branch throw ClassCastException instead. Composable
   * branches return Unit, and the forwarding branches return whatever their target returns.
   */
  override fun invoke(
    p1: Any?,
    p2: Any?,
    p3: Any?,
  ): Any? {
    // selector is fixed at construction, so one instance always runs the same branch. A value
    // outside 0 to 28 does not throw; it falls to the else branch.
    return when (selector) {
      0 -> {
        val composer = p2 as Composer
        val changed = p3 as Int
        // The first argument is false only when bits 0 and 4 of changed read exactly 1 and 0. For
        // example, changed = 16 gives 16 and 0x11 = 16, which is false. changed = 17 gives 17, and
        // changed = 0 gives 0, and both of those are true. The second argument passes bit 0
        // through. If shouldExecute returns false, the else path skips the group and the earlier
        // output stays in place.
        if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
          // Tracing is optional. The start and the matching traceEventEnd below are both guarded
          // by the same check, so the two calls stay paired when tracing is active. The key and
          // label only identify this body in a trace.
          if (isTraceInProgress()) {
            traceEventStart(-1536512393, changed, -1,
              "com.fenbenix.chevron.feature.home.account.paymethods.add.views.ComposableSingletons\$AddPayMethodAchViewKt.lambda\$-1536512393.<anonymous> (AddPayMethodAchView.kt:69)")
          }
          // On first composition the slot holds Composer.Empty, so a SwitchLambda is built and
          // stored. Later recompositions read back that same object, which keeps the callback
          // argument stable for the child view.
          var callback = composer.rememberedValue()
          if (callback === Composer.Empty) {
            callback = SwitchLambda(2)
            composer.updateRememberedValue(callback)
          }
          // Sample call with a null first argument and the flag set to true. The trailing Int is a
          // fixed change-flags value handed to the callee.
          AddPayMethodAchView(
            null,
            true,
            callback as Function1<Any?, Unit>,
            composer,
            432,
          )
          if (isTraceInProgress()) {
            traceEventEnd()
          }
        } else {
          // Leaves the previously composed content of this group untouched when shouldExecute
          // declined to run the body.
          composer.skipToGroupEnd()
        }
        // Every composable branch yields Unit, so invoke's result matters only for the forwarding
        // branches.
        Unit
      }
      // Same shape as branch 0, except the flag passed to the view is false and the remembered
      // callback is SwitchLambda(1).
      1 -> {
        val composer = p2 as Composer
        val changed = p3 as Int
        if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
          if (isTraceInProgress()) {
            traceEventStart(1457805852, changed, -1,
              "com.fenbenix.chevron.feature.home.account.paymethods.add.views.ComposableSingletons\$AddPayMethodAchViewKt.lambda\$1457805852.<anonymous> (AddPayMethodAchView.kt:78)")
          }
          var callback = composer.rememberedValue()
          if (callback === Composer.Empty) {
            callback = SwitchLambda(1)
            composer.updateRememberedValue(callback)
          }
          AddPayMethodAchView(
            null,
            false,
            callback as Function1<Any?, Unit>,
            composer,
            432,
          )
          if (isTraceInProgress()) {
            traceEventEnd()
          }
        } else {
          composer.skipToGroupEnd()
        }
        Unit
      }
      // No callback is remembered here, so this branch uses no slot before the view call. The view
      // receives only a null first argument and zero flags.
      2 -> {
        val composer = p2 as Composer
        val changed = p3 as Int
        if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
          if (isTraceInProgress()) {
            traceEventStart(695221309, changed, -1,
              "com.fenbenix.chevron.feature.home.account.paymethods.add.views.ComposableSingletons\$AddPayMethodGPayViewKt.lambda\$695221309.<anonymous> (AddPayMethodGPayView.kt:60)")
          }
          AddPayMethodGPayView(
            null,
            composer,
            0,
          )
          if (isTraceInProgress()) {
            traceEventEnd()
          }
        } else {
          composer.skipToGroupEnd()
        }
        Unit
      }
      3 -> {
        val composer = p2 as Composer
        val changed = p3 as Int
        if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
          if (isTraceInProgress()) {
            traceEventStart(-2097472444, changed, -1,
              "com.fenbenix.chevron.feature.home.account.paymethods.add.views.ComposableSingletons\$AddPayMethodItemViewKt.lambda\$-2097472444.<anonymous> (AddPayMethodItemView.kt:74)")
          }
          // stringResource resolves the title through the composer on each run, so it follows the
          // current configuration. The call comes before rememberedValue, and that fixed order
          // keeps the slot layout the same from one run to the next.
          val title = stringResource(R.string.payment_methods_techron_advantage_card, composer, 0)
          var callback = composer.rememberedValue()
          if (callback === Composer.Empty) {
            callback = SwitchLambda(3)
            composer.updateRememberedValue(callback)
          }
          // Draws the item with a fixed drawable, the resolved title and the flag set to true. The
          // two trailing Ints are fixed flag values for the callee.
          AddPayMethodItemView(
            null,
            R.drawable.img_card_chevron_plcc,
            title,
            true,
            callback as Function1<Any?, Unit>,
            composer,
            27648,
            1,
          )
          if (isTraceInProgress()) {
            traceEventEnd()
          }
        } else {
          composer.skipToGroupEnd()
        }
        Unit
      }
      // Matches branch 3 except that the boolean argument is false and the remembered callback is
      // SwitchLambda(4).
      4 -> {
        val composer = p2 as Composer
        val changed = p3 as Int
        if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
          if (isTraceInProgress()) {
            traceEventStart(998759587, changed, -1,
              "com.fenbenix.chevron.feature.home.account.paymethods.add.views.ComposableSingletons\$AddPayMethodItemViewKt.lambda\$998759587.<anonymous> (AddPayMethodItemView.kt:88)")
          }
          val title = stringResource(R.string.payment_methods_techron_advantage_card, composer, 0)
          var callback = composer.rememberedValue()
          if (callback === Composer.Empty) {
            callback = SwitchLambda(4)
            composer.updateRememberedValue(callback)
          }
          AddPayMethodItemView(
            null,
            R.drawable.img_card_chevron_plcc,
            title,
            false,
            callback as Function1<Any?, Unit>,
            composer,
            27648,
            1,
          )
          if (isTraceInProgress()) {
            traceEventEnd()
          }
        } else {
          composer.skipToGroupEnd()
        }
        Unit
      }
      5 -> {
        val composer = p2 as Composer
        val changed = p3 as Int
        if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
          if (isTraceInProgress()) {
            traceEventStart(364298731, changed, -1,
              "com.fenbenix.chevron.feature.home.account.paymethods.add.views.ComposableSingletons\$AddPayMethodScreenKt.lambda\$364298731.<anonymous> (AddPayMethodScreen.kt:135)")
          }
          // Uses the shared default state object directly, with no new flows. The branch below
          // builds its own flows instead.
          val addPayMethodState = AddPayMethodState.defaultState
          var callback = composer.rememberedValue()
          if (callback === Composer.Empty) {
            callback = SwitchLambda(6)
            composer.updateRememberedValue(callback)
          }
          AddPayMethodScreen(
            addPayMethodState,
            callback as Function1<Any?, Unit>,
            composer,
            48,
          )
          if (isTraceInProgress()) {
            traceEventEnd()
          }
        } else {
          composer.skipToGroupEnd()
        }
        Unit
      }
      6 -> {
        val composer = p2 as Composer
        val changed = p3 as Int
        if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
          if (isTraceInProgress()) {
            traceEventStart(-667957297, changed, -1,
              "com.fenbenix.chevron.feature.home.account.paymethods.add.views.ComposableSingletons\$AddPayMethodScreenKt.lambda\$-667957297.<anonymous> (AddPayMethodScreen.kt:144)")
          }
          // The default state supplies only inProgress, titleId and showGPay; every flow field is
          // replaced with a fresh one.
          val addPayMethodState = AddPayMethodState.defaultState
          // Six field flows all start from AddPayMethodFieldState.showOnly(), plus one boolean
          // flow that starts false. These flows are created on every run of the body and are not
          // remembered.
          val stateFlow = MutableStateFlow(AddPayMethodFieldState.showOnly())
          val stateFlow2 = MutableStateFlow(AddPayMethodFieldState.showOnly())
          val stateFlow3 = MutableStateFlow(AddPayMethodFieldState.showOnly())
          val stateFlow4 = MutableStateFlow(AddPayMethodFieldState.showOnly())
          val stateFlow5 = MutableStateFlow(AddPayMethodFieldState.showOnly())
          val stateFlow6 = MutableStateFlow(AddPayMethodFieldState.showOnly())
          val stateFlow7 = MutableStateFlow(false)
          // Flows go to the constructor by position in the order 2, 5, 6, 3, 1, 4, 7. All six
          // field flows begin with equal values, so the order only shows up once one of them is
          // updated.
          val state = AddPayMethodState(
            addPayMethodState.inProgress,
            addPayMethodState.titleId,
            addPayMethodState.showGPay,
            stateFlow2,
            stateFlow5,
            stateFlow6,
            stateFlow3,
            stateFlow,
            stateFlow4,
            stateFlow7,
          )
          // Stores SwitchLambda(5) for the screen's callback. Branch 5 stores SwitchLambda(6), so
          // the two branches hand over different callbacks.
          var callback = composer.rememberedValue()
          if (callback === Composer.Empty) {
            callback = SwitchLambda(5)
            composer.updateRememberedValue(callback)
          }
          AddPayMethodScreen(
            state,
            callback as Function1<Any?, Unit>,
            composer,
            48,
          )
          if (isTraceInProgress()) {
            traceEventEnd()
          }
        } else {
          composer.skipToGroupEnd()
        }
        Unit
      }
      7 -> {
        val composer = p2 as Composer
        val changed = p3 as Int
        if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
          if (isTraceInProgress()) {
            traceEventStart(-2105076919, changed, -1,
              "com.fenbenix.chevron.feature.home.common.ComposableSingletons\$StoreItemViewKt.lambda\$-2105076919.<anonymous> (StoreItemView.kt:139)")
          }
          // Four rows share one stub store, and each StoreItemView call is composed in sequence
          // within this single group. The first row and the last row pass the same trailing flag
          // pair, and the middle two pass a different pair.
          StoreItemView(
            null,
            Store.STUB,
            false,
            false,
            null,
            null,
            composer,
            0,
            61,
          )
          // Has the same visible arguments as the row above. Only the trailing Int pair differs,
          // so this row shows how the view responds to other flag values.
          StoreItemView(
            null,
            Store.STUB,
            false,
            false,
            null,
            null,
            composer,
            3072,
            53,
          )
          // copy changes only the brand, and the second boolean is set to true; every other store
          // field comes from Store.STUB.
          StoreItemView(
            null,
            Store.STUB.copy(brand = Brand.TEXACO),
            false,
            true,
            null,
            null,
            composer,
            3072,
            53,
          )
          // Replaces the store's features with a list holding only StoreFeature.ExtraMile, and
          // keeps the rest of the stub.
          StoreItemView(
            null,
            Store.STUB.copy(
              features = listOf<StoreFeature>(StoreFeature.ExtraMile),
            ),
            false,
            false,
            null,
            null,
            composer,
            0,
            61,
          )
          if (isTraceInProgress()) {
            traceEventEnd()
          }
        } else {
          composer.skipToGroupEnd()
        }
        Unit
      }
      8 -> {
        val composer = p2 as Composer
        val changed = p3 as Int
        if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
          if (isTraceInProgress()) {
            traceEventStart(1024314438, changed, -1,
              "com.fenbenix.chevron.feature.offers.ComposableSingletons\$BybeOfferActivationBottomSheetViewKt.lambda\$1024314438.<anonymous> (BybeOfferActivationBottomSheetView.kt:164)")
          }
          // Each run builds a new flow seeded with initialState, so the sheet always starts from
          // that initial state in this preview.
          val stateFlow13 = MutableStateFlow(BybeOfferActivationBottomSheetState.initialState)
          var callback = composer.rememberedValue()
          if (callback === Composer.Empty) {
            callback = SwitchLambda(12)
            composer.updateRememberedValue(callback)
          }
          BybeOfferActivationBottomSheetView(
            stateFlow13,
            callback as Function1<Any?, Unit>,
            composer,
            48,
          )
          if (isTraceInProgress()) {
            traceEventEnd()
          }
        } else {
          composer.skipToGroupEnd()
        }
        Unit
      }
      9 -> {
        val composer = p2 as Composer
        val changed = p3 as Int
        if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
          if (isTraceInProgress()) {
            traceEventStart(-1202448763, changed, -1,
              "dialog.ComposableSingletons\$NoConnectionDialogKt.lambda\$-1202448763.<anonymous> (NoConnectionDialog.kt:68)")
          }
          // Remembers a DeferredValueProvider and hands it to the dialog as its Function0
          // callback. The cast relies on that class implementing Function0.
          var callback = composer.rememberedValue()
          if (callback === Composer.Empty) {
            callback = DeferredValueProvider(20)
            composer.updateRememberedValue(callback)
          }
          // The first argument is true. The dialog receives the remembered callback together with
          // a fixed flag value.
          NoConnectionDialog(
            true,
            callback as Function0<Unit>,
            composer,
            54,
          )
          if (isTraceInProgress()) {
            traceEventEnd()
          }
        } else {
          composer.skipToGroupEnd()
        }
        Unit
      }
      10 -> {
        // A forwarding branch: p1 must be ContextMenuColors, p2 a Composer and p3 the Int flags.
        // There is no shouldExecute or trace wrapper here, so any skipping is left to the target.
        `ComposableSingletons$ContextMenuUiKt`.ContextMenuUi(
          p1 as ContextMenuColors,
          p2 as Composer,
          p3 as Int,
        )
      }
      11 -> {
        // Forwards an Applier, SlotWriter and RememberManager to the test operation's default
        // block and returns that block's result unchanged.
        Operation.TestOperation.defaultBlock(
          p1 as Applier<*>,
          p2 as SlotWriter,
          p3 as RememberManager,
        )
      }
      12 -> {
        // p3 is cast to List<ViewInfo> without its element type being checked. A list holding
        // other types would fail only later, when one of its elements is read as a ViewInfo.
        ComposeViewAdapter.previewTree(
          p1 as CompositionInstance,
          p2 as ViewInfo,
          p3 as List<ViewInfo>,
        )
      }
      13 -> {
        val composer = p2 as Composer
        val changed = p3 as Int
        if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
          if (isTraceInProgress()) {
            traceEventStart(1771399289, changed, -1,
              "com.fenbenix.chevron.utils.compose.dialog.ComposableSingletons\$DefaultPaymentMethodDialogKt.lambda\$1771399289.<anonymous> (DefaultPaymentMethodDialog.kt:54)")
          }
          // Three remembered values are read one after another, and each read advances to the next
          // slot in this group. Reordering or removing one would pair later runs with the wrong
          // stored objects.
          var firstCallback = composer.rememberedValue()
          if (firstCallback === Composer.Empty) {
            firstCallback = DispatchingFunction1(6)
            composer.updateRememberedValue(firstCallback)
          }
          // Second slot, holding DispatchingFunction1(7). It is kept apart from the first slot
          // even though both are the same class.
          var secondCallback = composer.rememberedValue()
          if (secondCallback === Composer.Empty) {
            secondCallback = DispatchingFunction1(7)
            composer.updateRememberedValue(secondCallback)
          }
          // The third slot holds a SingletonProvider that is passed as the no-argument callback.
          // The first two are passed as one-argument callbacks.
          var thirdCallback = composer.rememberedValue()
          if (thirdCallback === Composer.Empty) {
            thirdCallback = SingletonProvider(1)
            composer.updateRememberedValue(thirdCallback)
          }
          // Arguments go in slot order: two one-argument callbacks and then the no-argument one.
          // The trailing Int is a fixed flag value.
          DefaultPaymentMethodDialog(
            firstCallback as Function1<Any?, Unit>,
            secondCallback as Function1<Any?, Unit>,
            thirdCallback as Function0<Unit>,
            composer,
            438,
          )
          if (isTraceInProgress()) {
            traceEventEnd()
          }
        } else {
          composer.skipToGroupEnd()
        }
        Unit
      }
      // Same three-slot pattern as branch 13, using DispatchingFunction1 8 and 9 and
      // SingletonProvider(2) for the phone dialog.
      14 -> {
        val composer = p2 as Composer
        val changed = p3 as Int
        if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
          if (isTraceInProgress()) {
            traceEventStart(182666219, changed, -1,
              "com.fenbenix.chevron.utils.compose.dialog.ComposableSingletons\$PhoneUpdatedDialogKt.lambda\$182666219.<anonymous> (PhoneUpdatedDialog.kt:74)")
          }
          var firstCallback = composer.rememberedValue()
          if (firstCallback === Composer.Empty) {
            firstCallback = DispatchingFunction1(8)
            composer.updateRememberedValue(firstCallback)
          }
          var secondCallback = composer.rememberedValue()
          if (secondCallback === Composer.Empty) {
            secondCallback = DispatchingFunction1(9)
            composer.updateRememberedValue(secondCallback)
          }
          var thirdCallback = composer.rememberedValue()
          if (thirdCallback === Composer.Empty) {
            thirdCallback = SingletonProvider(2)
            composer.updateRememberedValue(thirdCallback)
          }
          PhoneUpdatedDialog(
            firstCallback as Function1<Any?, Unit>,
            secondCallback as Function1<Any?, Unit>,
            thirdCallback as Function0<Unit>,
            composer,
            438,
          )
          if (isTraceInProgress()) {
            traceEventEnd()
          }
        } else {
          composer.skipToGroupEnd()
        }
        Unit
      }
      // Same three-slot pattern again, using DispatchingFunction1 10 and 11 and
      // SingletonProvider(3) for the reset dialog.
      15 -> {
        val composer = p2 as Composer
        val changed = p3 as Int
        if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
          if (isTraceInProgress()) {
            traceEventStart(-734538991, changed, -1,
              "com.fenbenix.chevron.utils.compose.dialog.ComposableSingletons\$PinResetDialogKt.lambda\$-734538991.<anonymous> (PinResetDialog.kt:74)")
          }
          var firstCallback = composer.rememberedValue()
          if (firstCallback === Composer.Empty) {
            firstCallback = DispatchingFunction1(10)
            composer.updateRememberedValue(firstCallback)
          }
          var secondCallback = composer.rememberedValue()
          if (secondCallback === Composer.Empty) {
            secondCallback = DispatchingFunction1(11)
            composer.updateRememberedValue(secondCallback)
          }
          var thirdCallback = composer.rememberedValue()
          if (thirdCallback === Composer.Empty) {
            thirdCallback = SingletonProvider(3)
            composer.updateRememberedValue(thirdCallback)
          }
          PinResetDialog(
            firstCallback as Function1<Any?, Unit>,
            secondCallback as Function1<Any?, Unit>,
            thirdCallback as Function0<Unit>,
            composer,
            438,
          )
          if (isTraceInProgress()) {
            traceEventEnd()
          }
        } else {
          composer.skipToGroupEnd()
        }
        Unit
      }
      16 -> {
        val composer = p2 as Composer
        val changed = p3 as Int
        if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
          if (isTraceInProgress()) {
            traceEventStart(-13028575, changed, -1,
              "com.fenbenix.chevron.feature.common.ComposableSingletons\$OfferDetailsImageViewKt.lambda\$-13028575.<anonymous> (OfferDetailsImageView.kt:119)")
          }
          // Image fields come from Offer.STUB, with the final boolean set to true. No callback is
          // remembered, so the branch uses no slots.
          OfferDetailsImageView(
            null,
            Offer.STUB.imageUrl,
            Offer.STUB.imageUrlType,
            Offer.STUB.isPurchasableOffer,
            true,
            composer,
            24576,
            1,
          )
          if (isTraceInProgress()) {
            traceEventEnd()
          }
        } else {
          composer.skipToGroupEnd()
        }
        Unit
      }
      17 -> {
        val composer = p2 as Composer
        val changed = p3 as Int
        if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
          if (isTraceInProgress()) {
            traceEventStart(726300255, changed, -1,
              "com.fenbenix.chevron.feature.common.ComposableSingletons\$OfferDetailsImageViewKt.lambda\$726300255.<anonymous> (OfferDetailsImageView.kt:133)")
          }
          // Unlike branch 16, the image URL is null and the boolean is false, so this branch shows
          // how the view handles a missing image. The flag value differs to match.
          OfferDetailsImageView(
            null,
            null,
            Offer.STUB.imageUrlType,
            Offer.STUB.isPurchasableOffer,
            false,
            composer,
            24624,
            1,
          )
          if (isTraceInProgress()) {
            traceEventEnd()
          }
        } else {
          composer.skipToGroupEnd()
        }
        Unit
      }
      18 -> {
        val composer = p2 as Composer
        val changed = p3 as Int
        if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
          if (isTraceInProgress()) {
            traceEventStart(1037285110, changed, -1,
              "com.fenbenix.chevron.feature.common.ComposableSingletons\$OfferDetailsRetailerViewKt.lambda\$1037285110.<anonymous> (OfferDetailsRetailerView.kt:42)")
          }
          // Renders the stub retailer unchanged, with a null first argument and flag values 0 and
          // 1.
          OfferDetailsRetailerView(
            null,
            OfferRetailer.STUB,
            composer,
            0,
            1,
          )
          if (isTraceInProgress()) {
            traceEventEnd()
          }
        } else {
          composer.skipToGroupEnd()
        }
        Unit
      }
      19 -> {
        val composer = p2 as Composer
        val changed = p3 as Int
        if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
          if (isTraceInProgress()) {
            traceEventStart(-238388783, changed, -1,
              "com.fenbenix.chevron.feature.common.ComposableSingletons\$OfferDetailsRetailerViewKt.lambda\$-238388783.<anonymous> (OfferDetailsRetailerView.kt:51)")
          }
          // The retailer keeps its stub fields except for a fixed name and a color. The color is
          // the theme palette's primary color, read through the composer and converted to a hex
          // string by colorToHex, so it follows the active theme.
          OfferDetailsRetailerView(
            null,
            OfferRetailer.STUB.copy(
              name = "Northwind",
              color = colorToHex(AppTheme.palette(composer).primary),
            ),
            composer,
            0,
            1,
          )
          if (isTraceInProgress()) {
            traceEventEnd()
          }
        } else {
          composer.skipToGroupEnd()
        }
        Unit
      }
      20 -> {
        val composer = p2 as Composer
        val changed = p3 as Int
        if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
          if (isTraceInProgress()) {
            traceEventStart(-560031254, changed, -1,
              "com.fenbenix.chevron.feature.common.ComposableSingletons\$OfferDetailsSpendViewKt.lambda\$-560031254.<anonymous> (OfferDetailsSpendView.kt:52)")
          }
          // Two calls with the same amount, 500, and opposite booleans put both states of the view
          // into one group.
          OfferDetailsSpendView(true, 500, composer, 54)
          OfferDetailsSpendView(false, 500, composer, 54)
          if (isTraceInProgress()) {
            traceEventEnd()
          }
        } else {
          composer.skipToGroupEnd()
        }
        Unit
      }
      21 -> {
        val composer = p2 as Composer
        val changed = p3 as Int
        if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
          if (isTraceInProgress()) {
            traceEventStart(1913386917, changed, -1,
              "com.fenbenix.chevron.feature.common.ComposableSingletons\$OfferListItemRetailerViewKt.lambda\$1913386917.<anonymous> (OfferListItemRetailerView.kt:42)")
          }
          // Same stub retailer as branch 18, but drawn with the list-item view instead of the
          // details view.
          OfferListItemRetailerView(
            null,
            OfferRetailer.STUB,
            composer,
            0,
            1,
          )
          if (isTraceInProgress()) {
            traceEventEnd()
          }
        } else {
          composer.skipToGroupEnd()
        }
        Unit
      }
      22 -> {
        val composer = p2 as Composer
        val changed = p3 as Int
        if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
          if (isTraceInProgress()) {
            traceEventStart(-1835839190, changed, -1,
              "com.fenbenix.chevron.feature.common.ComposableSingletons\$OfferListItemRetailerViewKt.lambda\$-1835839190.<anonymous> (OfferListItemRetailerView.kt:51)")
          }
          // Builds the themed retailer exactly as branch 19 does, and feeds it to the list-item
          // view.
          OfferListItemRetailerView(
            null,
            OfferRetailer.STUB.copy(
              name = "Northwind",
              color = colorToHex(AppTheme.palette(composer).primary),
            ),
            composer,
            0,
            1,
          )
          if (isTraceInProgress()) {
            traceEventEnd()
          }
        } else {
          composer.skipToGroupEnd()
        }
        Unit
      }
      23 -> {
        val composer = p2 as Composer
        val changed = p3 as Int
        if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
          if (isTraceInProgress()) {
            traceEventStart(-1631645807, changed, -1,
              "com.fenbenix.chevron.feature.common.ComposableSingletons\$OfferListItemSpendViewKt.lambda\$-1631645807.<anonymous> (OfferListItemSpendView.kt:53)")
          }
          // Calls the same two OfferDetailsSpendView cases as branch 20, even though this branch's
          // trace label names a different file.
          OfferDetailsSpendView(true, 500, composer, 54)
          OfferDetailsSpendView(false, 500, composer, 54)
          if (isTraceInProgress()) {
            traceEventEnd()
          }
        } else {
          composer.skipToGroupEnd()
        }
        Unit
      }
      24 -> {
        val composer = p2 as Composer
        val changed = p3 as Int
        if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
          if (isTraceInProgress()) {
            traceEventStart(1094224820, changed, -1,
              "com.fenbenix.chevron.feature.common.checkmark.ComposableSingletons\$CheckMarkScreenKt.lambda\$1094224820.<anonymous> (CheckMarkScreen.kt:116)")
          }
          // The message is a fixed StringFormatter text, and the flow is created inline with true
          // on every run; it is not remembered.
          CheckMarkScreen(
            StringFormatter("This is a test message on a test dialog view with a test intention"),
            true,
            MutableStateFlow(true),
            composer,
            48,
          )
          if (isTraceInProgress()) {
            traceEventEnd()
          }
        } else {
          composer.skipToGroupEnd()
        }
        Unit
      }
      25 -> {
        val composer = p2 as Composer
        val changed = p3 as Int
        if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
          if (isTraceInProgress()) {
            traceEventStart(177215644, changed, -1,
              "com.fenbenix.chevron.feature.common.code.ComposableSingletons\$CodeScreenKt.lambda\$177215644.<anonymous> (CodeScreen.kt:153)")
          }
          // The sample inputs are a false boolean flow, an empty code and an empty formatted
          // error. The shared flow is built with default arguments, so it keeps no replay of past
          // values.
          val stateFlow5 = MutableStateFlow(false)
          val codeFlow = MutableStateFlow("")
          val errorFlow = MutableStateFlow(StringFormatter(""))
          val eventFlow = MutableSharedFlow<Any?>()
          var callback = composer.rememberedValue()
          if (callback === Composer.Empty) {
            callback = DispatchingFunction1(23)
            composer.updateRememberedValue(callback)
          }
          // The displayed number is a fixed literal, and all four flows are new on each run. Only
          // the callback, DispatchingFunction1(23), persists in a slot.
          CodeScreen(
            stateFlow5,
            "(555) 356-7890",
            codeFlow,
            errorFlow,
            eventFlow,
            callback as Function1<Any?, Unit>,
            composer,
            196656,
          )
          if (isTraceInProgress()) {
            traceEventEnd()
          }
        } else {
          composer.skipToGroupEnd()
        }
        Unit
      }
      26 -> {
        val composer = p2 as Composer
        val changed = p3 as Int
        if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
          if (isTraceInProgress()) {
            traceEventStart(1188242928, changed, -1,
              "com.fenbenix.chevron.feature.common.customdialog.ComposableSingletons\$CustomStyledDialogScreenKt.lambda\$1188242928.<anonymous> (CustomStyledDialogScreen.kt:103)")
          }
          // Four remembered slots are filled in fixed order, holding SingletonProvider 11, 12, 13
          // and 14. That order must match the order of the reads on later runs.
          var onButtonFirst = composer.rememberedValue()
          if (onButtonFirst === Composer.Empty) {
            onButtonFirst = SingletonProvider(11)
            composer.updateRememberedValue(onButtonFirst)
          }
          var onButtonSecond = composer.rememberedValue()
          if (onButtonSecond === Composer.Empty) {
            onButtonSecond = SingletonProvider(12)
            composer.updateRememberedValue(onButtonSecond)
          }
          var onResendCode = composer.rememberedValue()
          if (onResendCode === Composer.Empty) {
            onResendCode = SingletonProvider(13)
            composer.updateRememberedValue(onResendCode)
          }
          var onCancel = composer.rememberedValue()
          if (onCancel === Composer.Empty) {
            onCancel = SingletonProvider(14)
            composer.updateRememberedValue(onCancel)
          }
          // Labels and callbacks alternate label, then callback, for each of the four buttons. The
          // trailing Int is one fixed flag value covering all ten arguments.
          CustomStyledDialogScreen(
            "Title",
            "Message",
            "Button First",
            onButtonFirst as Function0<Unit>,
            "Button Second",
            onButtonSecond as Function0<Unit>,
            "Resend code",
            onResendCode as Function0<Unit>,
            "Cancel",
            onCancel as Function0<Unit>,
            composer,
            920350134,
          )
          if (isTraceInProgress()) {
            traceEventEnd()
          }
        } else {
          composer.skipToGroupEnd()
        }
        Unit
      }
      27 -> {
        val composer = p2 as Composer
        val changed = p3 as Int
        if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
          if (isTraceInProgress()) {
            traceEventStart(2040440417, changed, -1,
              "com.fenbenix.chevron.feature.common.error.ComposableSingletons\$ErrorScreenKt.lambda\$2040440417.<anonymous> (ErrorScreen.kt:66)")
          }
          // Uses the LOGGED_OUT error with a "Close" label and the remembered
          // DispatchingFunction1(24).
          val error = FenbenixError.LOGGED_OUT
          var callback = composer.rememberedValue()
          if (callback === Composer.Empty) {
            callback = DispatchingFunction1(24)
            composer.updateRememberedValue(callback)
          }
          ErrorScreen(
            error,
            "Close",
            callback as Function1<Any?, Unit>,
            composer,
            432,
          )
          if (isTraceInProgress()) {
            traceEventEnd()
          }
        } else {
          composer.skipToGroupEnd()
        }
        Unit
      }
      28 -> {
        val composer = p2 as Composer
        val changed = p3 as Int
        if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
          if (isTraceInProgress()) {
            traceEventStart(-2016548692, changed, -1,
              "com.fenbenix.chevron.feature.common.error.ComposableSingletons\$ErrorScreenKt.lambda\$-2016548692.<anonymous> (ErrorScreen.kt:79)")
          }
          // Same as branch 27 except that it uses PROMO_CODE_LOCATION and
          // DispatchingFunction1(25).
          val error = FenbenixError.PROMO_CODE_LOCATION
          var callback = composer.rememberedValue()
          if (callback === Composer.Empty) {
            callback = DispatchingFunction1(25)
            composer.updateRememberedValue(callback)
          }
          ErrorScreen(
            error,
            "Close",
            callback as Function1<Any?, Unit>,
            composer,
            432,
          )
          if (isTraceInProgress()) {
            traceEventEnd()
          }
        } else {
          composer.skipToGroupEnd()
        }
        Unit
      }
      else -> {
        // Uses the same Composer and flags contract as the numbered composable branches, so p2 and
        // p3 must still be a Composer and an Int.
        val composer = p2 as Composer
        val changed = p3 as Int
        if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
          if (isTraceInProgress()) {
            traceEventStart(683478081, changed, -1,
              "com.fenbenix.chevron.feature.common.error.promocodeLocation.ComposableSingletons\$ErrorPromoCodeLocationScreenKt.lambda\$683478081.<anonymous> (ErrorPromoCodeLocationScreen.kt:76)")
          }
          // This branch is reached for every selector outside 0 to 28. It is not limited to a
          // single index.
          val error = FenbenixError.PROMO_CODE_LOCATION
          // The callback slot stores DispatchingFunction1(26), which is separate from the
          // instances remembered in branches 27 and 28.
          var callback = composer.rememberedValue()
          if (callback === Composer.Empty) {
            callback = DispatchingFunction1(26)
            composer.updateRememberedValue(callback)
          }
          // Passes the promo-code-location error straight to the dedicated screen, with no button
          // label, unlike ErrorScreen in branches 27 and 28.
          ErrorPromoCodeLocationScreen(error, callback as Function1<Any?, Unit>, composer, 48)
          if (isTraceInProgress()) {
            traceEventEnd()
          }
        } else {
          composer.skipToGroupEnd()
        }
        Unit
      }
    }
  }
}
