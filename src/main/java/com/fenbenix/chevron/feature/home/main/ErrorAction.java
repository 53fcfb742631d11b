/*
 * Maps an int variant to one of three HomeActivity view-model actions behind a no-argument Kotlin
 * function, each returning Unit: 0 reports an unknown error, 1 starts initial loading, and any
 * other value refreshes data.
 */
package com.fenbenix.chevron.feature.home.main;

import com.fenbenix.chevron.data.api.FenbenixError;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ErrorAction implements Function0 {
   public final int variant;
   public final HomeActivity activity;

   public ErrorAction(HomeActivity activity, int variant) {
      this.variant = variant;
      this.activity = activity;
   }

   @Override
   public final Object invoke() {
      switch (variant) {
         case 0:
            return showUnknownError();
         case 1:
            return startInitialLoading();
         default:
            return refreshData();
      }
   }

   private Object showUnknownError() {
      HomeActivity.Companion companion = HomeActivity.Companion;
      // Emits the UNKNOWN error together with the close string resource id.
      this.activity.getViewModel().emitError(FenbenixError.Companion.getUNKNOWN(), com.chevron.extramile.R.string.close);
      return Unit.INSTANCE;
   }

   private Object startInitialLoading() {
      HomeActivity.Companion companion = HomeActivity.Companion;
      // The periodic location check is started before initialLoading is switched on, and both
      // happen on every call with variant 1.
      this.activity.getViewModel().startPeriodicLocationCheck();
      this.activity.getViewModel().initialLoading.setValue(Boolean.TRUE);
      return Unit.INSTANCE;
   }

   private Object refreshData() {
      HomeActivity.Companion companion = HomeActivity.Companion;
      // Passes false to refreshData, as HomeViewModelCallback2 also does for its data refresh.
      this.activity.getViewModel().refreshData(false);
      return Unit.INSTANCE;
   }
}
