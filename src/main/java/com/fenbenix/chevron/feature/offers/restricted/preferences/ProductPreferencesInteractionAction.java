/*
 * Turns a zero-argument UI callback into a single ProductPreferencesInteraction sent to the given
 * handler, with the variant choosing which one. Each case passes a singleton interaction object
 * and returns Unit. This lets one class back many no-argument button and dialog actions on the
 * preferences screen.
 */
package com.fenbenix.chevron.feature.offers.restricted.preferences;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ProductPreferencesInteractionAction implements Function0 {
   // Selects which interaction is passed to the handler
   public final int variant;
   public final  Function1 onInteraction;

   public ProductPreferencesInteractionAction(Function1 onInteraction, int variant) {
      this.variant = variant;
      this.onInteraction = onInteraction;
   }

   @Override
   public final Object invoke() {
      // Variants 0 through 8 map to fixed interactions. Any other value, whether negative or above
      // 8, falls to the default and dismisses the SSN dialog; for example, variant 9 and variant
      // 42 both send DismissSsnDialog.
      switch (variant) {
         case 0: {
            // The handler receives the shared INSTANCE object, so each interaction of a kind is
            // the same object rather than a new one per call.
            onInteraction.invoke(ProductPreferencesInteraction.Back.INSTANCE);
            return Unit.INSTANCE;
         }
         case 1: {
            onInteraction.invoke(ProductPreferencesInteraction.AskSsn.INSTANCE);
            return Unit.INSTANCE;
         }
         case 2: {
            onInteraction.invoke(ProductPreferencesInteraction.AskAddress.INSTANCE);
            return Unit.INSTANCE;
         }
         case 3: {
            onInteraction.invoke(ProductPreferencesInteraction.SubmitSsn.INSTANCE);
            return Unit.INSTANCE;
         }
         case 4: {
            onInteraction.invoke(ProductPreferencesInteraction.ToggleAlcohol.INSTANCE);
            return Unit.INSTANCE;
         }
         case 5: {
            onInteraction.invoke(ProductPreferencesInteraction.ToggleTobacco.INSTANCE);
            return Unit.INSTANCE;
         }
         case 6: {
            onInteraction.invoke(ProductPreferencesInteraction.SubmitAddress.INSTANCE);
            return Unit.INSTANCE;
         }
         case 7: {
            onInteraction.invoke(ProductPreferencesInteraction.DismissMoreDataDialog.INSTANCE);
            return Unit.INSTANCE;
         }
         case 8: {
            onInteraction.invoke(ProductPreferencesInteraction.DismissAddressDialog.INSTANCE);
            return Unit.INSTANCE;
         }
         default: {
            onInteraction.invoke(ProductPreferencesInteraction.DismissSsnDialog.INSTANCE);
            return Unit.INSTANCE;
         }
      }
   }
}
