/*
 * Click handler that reports onboarding navigation: invoke maps isBack to the Back or Close
 * interaction singleton, forwards it to onInteraction and returns Unit.
 */
package com.fenbenix.chevron.feature.onboarding;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class OnboardingBackCloseAction implements Function0 {
   public final Function1 onInteraction;
   public final boolean isBack;

   public OnboardingBackCloseAction(Function1 onInteraction, boolean isBack) {
      this.onInteraction = onInteraction;
      this.isBack = isBack;
   }

   @Override
   public final Object invoke() {
      // true sends Back and false sends Close, so no other interaction can come from this handler.
      OnboardingScreenInteractions interaction = isBack ? OnboardingScreenInteractions.Back.INSTANCE : OnboardingScreenInteractions.Close.INSTANCE;
      this.onInteraction.invoke(interaction);
      return Unit.INSTANCE;
   }
}
