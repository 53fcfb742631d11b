/*
 * One class backs three small actions chosen by kind, each treating target as a different type.
 * Kind 0 sends a Back interaction to a callback, kind 1 checks that a state holding formatted text
 * is not empty, and any other kind validates a text field handler. The caller must pass a target
 * whose type matches the kind, or the cast fails.
 */
package com.fenbenix.chevron.feature.rewards.link;

import androidx.compose.runtime.State;

import com.fenbenix.chevron.utils.compose.textfield.TextFieldHandler;
import com.fenbenix.utils.StringFormatter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class LinkRewardsInputAction implements Function0 {
   // Selects the action: 0 sends Back, 1 checks that the input is not empty, otherwise validates the text field.
   public final int kind;
   public final Object target;

   public LinkRewardsInputAction(Object target, int kind) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final Object invoke() {
      switch (kind) {
         case 0:
            ((Function1) target).invoke(LinkRewardsInteraction.Back.INSTANCE);
            return Unit.INSTANCE;
         case 1:
            // Returns a boxed Boolean instead of Unit, true when the current value is non-empty.
            return !((StringFormatter) ((State) target).getValue()).isEmpty();
         default:
            ((TextFieldHandler) target).validate();
            return Unit.INSTANCE;
      }
   }
}
