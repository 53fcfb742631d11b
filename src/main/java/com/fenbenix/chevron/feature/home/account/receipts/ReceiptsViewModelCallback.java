/*
 * Zero-argument callback bound to one ReceiptsViewModel. lambdaId 0 stores a new Event wrapping
 * Unit in the view model's selectedReceipt flow, and any other id calls the static
 * ReceiptsViewModel.applyFilter on it. Both paths return Unit.
 */
package com.fenbenix.chevron.feature.home.account.receipts;

import com.fenbenix.core.utils.Event;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class ReceiptsViewModelCallback implements Function0 {
   public final ReceiptsViewModel viewModel;
   // Selects which callback this lambda runs.
   public final int lambdaId;

   public ReceiptsViewModelCallback(ReceiptsViewModel viewModel, int lambdaId) {
      this.lambdaId = lambdaId;
      this.viewModel = viewModel;
   }

   @Override
   public final Object invoke() {
      switch(this.lambdaId) {
      case 0:
         return this.emitEvent();
      default:
         return this.applyFilter();
      }
   }

   private Unit emitEvent() {
      MutableStateFlow flow = this.viewModel.selectedReceipt;
      Unit unit = Unit.INSTANCE;
      // A new Event object is built on every call rather than reusing an earlier one.
      flow.setValue(new Event<>(unit));
      return unit;
   }

   private Unit applyFilter() {
      ReceiptsViewModel.applyFilter(this.viewModel);
      return Unit.INSTANCE;
   }
}
