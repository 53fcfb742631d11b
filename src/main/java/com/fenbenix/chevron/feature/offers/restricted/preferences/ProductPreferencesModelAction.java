/*
 * Zero-argument action that starts one of two view model jobs. It sets isLoading to true before
 * handing a coroutine to launchMain, so the loading flag is raised before the job starts.
 */
package com.fenbenix.chevron.feature.offers.restricted.preferences;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ProductPreferencesModelAction implements Function0 {
   // 0 loads the preferences, any other value proceeds with editing
   public final int variant;
   public final  ProductPreferencesViewModel model;

   public ProductPreferencesModelAction( ProductPreferencesViewModel model, int variant) {
      this.variant = variant;
      this.model = model;
   }

   @Override
   public final Object invoke() {
      // Any variant other than 0, not only 1, runs the editing branch.
      switch (variant) {
         case 0: {
            model.isLoading.setValue(Boolean.TRUE);
            model.launchMain(new  ProductPreferencesViewModel$loadPreferences$1(model, null));
            return Unit.INSTANCE;
         }
         default: {
            model.isLoading.setValue(Boolean.TRUE);
            model.launchMain(new  ProductPreferencesViewModel$proceedEditing$1(model, null));
            return Unit.INSTANCE;
         }
      }
   }
}
