/*
 * Bundles a selector and up to two captured values into one no-argument callback object, so many
 * unrelated actions share a single class. invoke switches on the selector and casts the captured
 * values to the types that branch expects. Each branch then forwards them to a helper function,
 * calls a view model, activity or lambda, or performs a small side effect. Branches that produce a
 * value return it directly; the others fall through to return Unit. The object's own fields are
 * read-only, so any state that changes belongs to the captured objects.
 */
package app.dispatch

import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle

import androidx.activity.result.ActivityResultLauncher
import androidx.collection.MutableScatterSet
import androidx.compose.animation.core.AnimateAsStateKt
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemProviderKt
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState
import androidx.compose.foundation.text.Handle
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState
import androidx.compose.foundation.text.selection.SelectionManager
import androidx.compose.foundation.text.selection.SelectionManager_androidKt
import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.compose.foundation.text.selection.TextFieldSelectionManager_androidKt
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.ControlledComposition
import androidx.compose.runtime.MovableContentStateReference
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.NextFrameEndCallbackQueue
import androidx.compose.runtime.Recomposer
import androidx.compose.runtime.State
import androidx.compose.runtime.retain.RetainKt
import androidx.compose.runtime.retain.RetainedValueHolder
import androidx.compose.runtime.retain.RetainedValuesStore
import androidx.compose.runtime.tooling.CompositionErrorContextImpl
import androidx.compose.ui.tooling.PreviewActivity
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat

import coil.decode.ImageDecoderDecoder

import com.fenbenix.chevron.anal.AnalyticsHelper
import com.fenbenix.chevron.data.Backend
import com.fenbenix.chevron.data.api.NetworkClientProvider
import com.fenbenix.chevron.feature.base.BaseChevronActivity
import com.fenbenix.chevron.feature.filter.SelectReceiptPeriodItem
import com.fenbenix.chevron.feature.gift.add.AddGiftCardActivity
import com.fenbenix.chevron.feature.gift.details.GiftCardDetailsActivity
import com.fenbenix.chevron.feature.gift.details.GiftCardDetailsViewModel
import com.fenbenix.chevron.feature.home.account.card.PhoneSelectorItemViewModel
import com.fenbenix.chevron.feature.home.account.help.contact.form.requesttype.RequestType
import com.fenbenix.chevron.feature.home.account.help.contact.form.requesttype.RequestTypeInteractions
import com.fenbenix.chevron.feature.home.account.help.contact.topic.ContactTopic
import com.fenbenix.chevron.feature.home.account.paymethods.PayMethodViewItem
import com.fenbenix.chevron.feature.home.account.paymethods.PaymentMethodsInteraction
import com.fenbenix.chevron.feature.home.account.paymethods.PaymentMethodsViewModel
import com.fenbenix.chevron.feature.home.account.paymethods.add.AddPayMethodActivity
import com.fenbenix.chevron.feature.home.account.paymethods.add.AddPayMethodMode
import com.fenbenix.chevron.feature.home.account.receipts.ReceiptsItemBase
import com.fenbenix.chevron.feature.home.account.receipts.filter.ReceiptsFiltersActivity
import com.fenbenix.chevron.feature.home.main.content.offers.HomeOfferInteraction
import com.fenbenix.chevron.feature.offers.restricted.preferences.ProductPreferencesInteraction
import com.fenbenix.chevron.model.CarouselItem
import com.fenbenix.chevron.model.PayMethod
import com.fenbenix.chevron.model.agerestricted.ProductPreference
import com.fenbenix.chevron.model.offer.sweepstake.Sweepstake

import kotlinx.coroutines.channels.Channel

import kotlin.jvm.internal.Ref

import org.koin.core.instance.ResolutionContext
import org.koin.core.instance.SingleInstanceFactory

/**
 * Shared no-argument callback: [selector] picks the action, [first] and [second] are the captured values.
 */
class DispatchingCallback(val selector: Int, val first: Any?, val second: Any?) : Function0<Any?> {
  /**
   * The result is the helper's return value for branches that return, and Unit for every branch
   * that only acts, so a caller cannot tell those two kinds apart by the result type.
   */
  override fun invoke(): Any? {
    // Each branch casts first and second to the types its selector expects; a pairing that does not
    // match throws ClassCastException when invoked, not when constructed.
    when (selector) {
      // This branch is a lazy initializer: it computes only while factory.value is null, so a
      // second invocation reuses the stored instance. If the computation yields null, the next
      // call computes again. The branch returns Unit rather than the stored value.
      0 -> {
        val factory = first as SingleInstanceFactory<Any?>
        val context = second as ResolutionContext
        if (factory.value == null) {
          factory.value = factory.i02IFpfWzi4g4f8nQ(context)
        }
      }
      1 -> {
        // second is passed without a cast, so this branch accepts any value there; only first must
        // be a Channel.
        return AnimateAsStateKt.`animateValueAsState$lambda$7$0`(first as Channel<Any?>, second)
      }
      2 -> {
        // This branch and those down to selector 12 only cast and forward, so their results and
        // side effects come entirely from the called function.
        return LazyStaggeredGridItemProviderKt.`rememberStaggeredGridItemProviderLambda$lambda$0$1`(first as State<Any?>, second as LazyStaggeredGridState)
      }
      3 -> {
        val selectionState = first as TextFieldSelectionState
        val handle = second as Handle
        return TextFieldSelectionState.Focj5l9ANOi(selectionState, handle)
      }
      4 -> {
        val selectionManager = first as SelectionManager
        val magnifierSize = second as MutableState<Any?>
        return SelectionManager_androidKt.`selectionMagnifier$lambda$0$3$0`(selectionManager, magnifierSize)
      }
      5 -> {
        val selectionManager = first as TextFieldSelectionManager
        val magnifierSize = second as MutableState<Any?>
        return TextFieldSelectionManager_androidKt.`textFieldMagnifier$lambda$0$3$0`(selectionManager, magnifierSize)
      }
      6 -> {
        val composer = first as ComposerImpl
        val reference = second as MovableContentStateReference
        return ComposerImpl.Focj5l9ANOi(composer, reference)
      }
      7 -> {
        val queue = first as NextFrameEndCallbackQueue
        val block = second as Function0<Any?>
        return NextFrameEndCallbackQueue.`onNewAwaiters$lambda$0`(queue, block)
      }
      8 -> {
        val modifiedValues = first as MutableScatterSet<Any>
        val controlledComposition = second as ControlledComposition
        return Recomposer.`performRecompose$lambda$0$0`(modifiedValues, controlledComposition)
      }
      9 -> {
        val retainedValueHolder = first as RetainedValueHolder
        val store = second as RetainedValuesStore
        return RetainKt.`retainImpl$lambda$1$0`(retainedValueHolder, store)
      }
      10 -> {
        // As with selector 1, second goes through uncast.
        return CompositionErrorContextImpl.`attachComposeStackTrace$lambda$0`(first as CompositionErrorContextImpl, second)
      }
      11 -> {
        val index = first as MutableIntState
        // second must be a reference array: a primitive array such as an IntArray fails this cast,
        // while an Array<String> passes.
        return PreviewActivity.p1DbAANeOCmnHrbDW(index, second as Array<Any?>)
      }
      12 -> return ImageDecoderDecoder.`decode$lambda$3`(first as ImageDecoderDecoder, second as Ref.BooleanRef)
      13 -> {
        val analyticsHelper = first as AnalyticsHelper
        val application = second as Application
        // This reports true only when fine location is granted; a device that grants only coarse
        // location is reported as false.
        analyticsHelper.setLocationServicesAvailable(
          ContextCompat.checkSelfPermission(
            application,
            "android.permission.ACCESS_FINE_LOCATION",
          ) == PackageManager.PERMISSION_GRANTED
        )
        // The tag is the negation of the notifications check. If notifications are disabled for
        // the app, the tag is set to true.
        analyticsHelper.salesforce.setTag(
          "os-push-opt-out",
          !NotificationManagerCompat.from(application).areNotificationsEnabled()
        )
      }
      14 -> {
        val context = first as Context
        val networkClientProvider = second as NetworkClientProvider
        // let only passes context through unchanged, so the result is the newly created backend.
        return context.let { Backend.createBackend(it, networkClientProvider) }
      }
      15 -> {
        val activity = first as BaseChevronActivity
        // A null callback is allowed; the branch then only dismisses the dialog.
        val onOkClick = second as Function0<Unit>?
        val dialog = activity.noConnectionDialog
        if (dialog != null) {
          dialog.dismiss()
        }
        // The reference is cleared before onOkClick runs. If onOkClick shows a new dialog and
        // stores it here, that new dialog stays referenced.
        activity.noConnectionDialog = null
        onOkClick?.invoke()
      }
      16 -> {
        val function1 = first as Function1<SelectReceiptPeriodItem, Unit>
        val selectReceiptPeriodItem = second as SelectReceiptPeriodItem
        function1.invoke(selectReceiptPeriodItem)
      }
      17 -> {
        val chevronActivity = first as GiftCardDetailsActivity
        val payMethod = second as PayMethod
        // The view model is looked up through the activity at invocation time. Selector 18 instead
        // uses a view model captured when the callback was built.
        chevronActivity.getViewModel().removeGiftCard(payMethod)
      }
      18 -> {
        val function1 = first as GiftCardDetailsViewModel
        function1.removeGiftCard(second as PayMethod)
      }
      19 -> {
        val function1 = first as Function1<PhoneSelectorItemViewModel, Unit>
        val phoneSelectorItemViewModel = second as PhoneSelectorItemViewModel
        function1.invoke(phoneSelectorItemViewModel)
      }
      20 -> {
        val function1 = first as Function1<RequestTypeInteractions, Unit>
        val requestType = second as RequestType
        // The raw request type is wrapped in a RequestTypeSelected event, so the lambda receives
        // an interaction rather than the type itself.
        function1.invoke(RequestTypeInteractions.RequestTypeSelected(requestType))
      }
      21 -> {
        val function1 = first as Function1<ContactTopic, Unit>
        val contactTopic = second as ContactTopic
        function1.invoke(contactTopic)
      }
      22 -> {
        val function1 = first as Function1<PaymentMethodsInteraction, Unit>
        val payMethodViewItem = second as PayMethodViewItem
        // Only the pay method inside the view item reaches the lambda; the rest of the item is
        // dropped.
        function1.invoke(
        PaymentMethodsInteraction.PayMethodViewItemSelected(payMethodViewItem.payMethod)
        )
      }
      23 -> {
        val viewModel = first as PaymentMethodsViewModel
        viewModel.removePaymentMethod(second as PayMethod)
      }
      24 -> {
        val chevronActivity = first as AddPayMethodActivity
        val launcher = second as ActivityResultLauncher<Intent>
        // This compares identity with ===, so isEdit is true only when the mode's value is the
        // Edit object itself; a null or any other mode gives false.
        val isEdit = chevronActivity.getViewModel().mode.value === AddPayMethodMode.Edit
        val bundle = Bundle()
        // Both edit and non-edit modes launch the gift card screen; the boolean in the bundle is
        // the only thing that differs.
        bundle.putBoolean("IS_EDIT_MODE", isEdit)
        chevronActivity.launchActivityForResult(launcher, AddGiftCardActivity::class, bundle)
      }
      25 -> {
        val function1 = first as Function1<Any?, Unit>
        val receiptsItem = second as ReceiptsItemBase.ReceiptsItem
        // The lambda gets just the item's receiptSummary, and its parameter is typed Any?, so no
        // further check is made here.
        function1.invoke(receiptsItem.receiptSummary)
      }
      26 -> {
        val receiptsFiltersActivity = first as ReceiptsFiltersActivity
        val receiptPeriodLauncher = second as ActivityResultLauncher<Intent>
        // Whatever openPeriodFilter returns is handed back to the caller.
        return receiptsFiltersActivity.openPeriodFilter(receiptPeriodLauncher)
      }
      27 -> {
        // Here the order is reversed from the other lambda branches: the item comes first and the
        // callback second. A null item skips the callback entirely.
        val carouselItem = first as CarouselItem?
        val onClick = second as Function1<CarouselItem, Unit>
        carouselItem?.let { onClick.invoke(it) }
      }
      28 -> {
        val function1 = first as Function1<HomeOfferInteraction, Unit>
        val sweepstake = second as Sweepstake
        // The sweepstake is wrapped in an OpenSweepstake event before reaching the lambda.
        function1.invoke(HomeOfferInteraction.OpenSweepstake(sweepstake))
      }
      else -> {
        // Every selector outside 0 to 28, negative ones included, lands here, so an unknown id fails
        // on the cast below instead of being ignored.
        val function1 = first as Function1<ProductPreferencesInteraction, Unit>
        val productPreference = second as ProductPreference
        // Each call sends a ToggleProduct event for the captured preference; the toggling itself
        // is left to whoever receives the event.
        function1.invoke(ProductPreferencesInteraction.ToggleProduct(productPreference))
      }
    }
    // This is reached by selector 0 and by every branch that does not return, so their callers
    // always get Unit.
    return Unit
  }
}
