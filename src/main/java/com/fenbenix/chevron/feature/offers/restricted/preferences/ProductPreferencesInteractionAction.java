package com.fenbenix.chevron.feature.offers.restricted.preferences;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Maps variants 0 to 8 to fixed interactions. Every other value, including out-of-range ones,
 * sends DismissSsnDialog.
 */
public final class ProductPreferencesInteractionAction implements Function0 {
   // Selects which interaction is passed to the handler
   public final int variant;
   public final  Function1 function;

   public ProductPreferencesInteractionAction(Function1 function, int variant) {
      this.variant = variant;
      this.function = function;
   }

   @Override
   public final Object invoke() {
      // Case numbers are the only link between a caller and its interaction, so reordering them
      // silently changes behaviour at call sites.
      switch (variant) {
         case 0: {
            function.invoke(ProductPreferencesInteraction.Back.INSTANCE);
            return Unit.INSTANCE;
         }
         case 1: {
            function.invoke(ProductPreferencesInteraction.AskSsn.INSTANCE);
            return Unit.INSTANCE;
         }
         case 2: {
            function.invoke(ProductPreferencesInteraction.AskAddress.INSTANCE);
            return Unit.INSTANCE;
         }
         case 3: {
            function.invoke(ProductPreferencesInteraction.SubmitSsn.INSTANCE);
            return Unit.INSTANCE;
         }
         case 4: {
            function.invoke(ProductPreferencesInteraction.ToggleAlcohol.INSTANCE);
            return Unit.INSTANCE;
         }
         case 5: {
            function.invoke(ProductPreferencesInteraction.ToggleTobacco.INSTANCE);
            return Unit.INSTANCE;
         }
         case 6: {
            function.invoke(ProductPreferencesInteraction.SubmitAddress.INSTANCE);
            return Unit.INSTANCE;
         }
         case 7: {
            function.invoke(ProductPreferencesInteraction.DismissMoreDataDialog.INSTANCE);
            return Unit.INSTANCE;
         }
         case 8: {
            function.invoke(ProductPreferencesInteraction.DismissAddressDialog.INSTANCE);
            return Unit.INSTANCE;
         }
         // The default branch catches both the intended DismissSsnDialog variant and any invalid
         // value, so a bad variant shows up as a dismissal rather than an error.
         default: {
            function.invoke(ProductPreferencesInteraction.DismissSsnDialog.INSTANCE);
            return Unit.INSTANCE;
         }
      }
   }
}
