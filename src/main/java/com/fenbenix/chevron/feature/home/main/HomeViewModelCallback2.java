/*
 * Adapts two HomeViewModel calls to a no-argument Kotlin function: variant 0 refreshes location
 * with true, any other value refreshes data with false, and both return Unit.
 */
package com.fenbenix.chevron.feature.home.main;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class HomeViewModelCallback2 implements Function0 {
   public final int variant;
   public final HomeViewModel model;

   public HomeViewModelCallback2(HomeViewModel model, int variant) {
      this.variant = variant;
      this.model = model;
   }

   @Override
   public final Object invoke() {
      switch (variant) {
         case 0:
            return invokeRefreshLocation();
         default:
            return invokeRefreshData();
      }
   }

   private Object invokeRefreshData() {
      this.model.refreshData(false);
      return Unit.INSTANCE;
   }

   private Object invokeRefreshLocation() {
      // Only variant 0 reaches this call; values such as 1, 2 or -1 all go to refreshData instead.
      this.model.refreshLocation(true);
      return Unit.INSTANCE;
   }
}
