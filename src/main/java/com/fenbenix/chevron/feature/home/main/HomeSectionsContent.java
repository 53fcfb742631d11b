/*
 * Wraps seven composable calls behind one Kotlin function of composer and flags, chosen by
 * variant. Variant 0 is the home menu container, 1 the home wallet container and 2 the
 * message-center header. Variants 3 to 5 are the lastNameView, phoneNumberView and firstNameView
 * calls from AgeVerificationScreenKt, and any other value is the rewards progress view. Every
 * branch passes the same captured modifier and state flow, so an instance replays one fixed call
 * each time it is invoked.
 */
package com.fenbenix.chevron.feature.home.main;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.fenbenix.chevron.feature.inbox.MessageCenterHeaderViewKt;
import com.fenbenix.chevron.feature.offers.restricted.verification.age.AgeVerificationScreenKt;
import com.fenbenix.chevron.feature.rewards.common.RewardsProgressViewKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.StateFlow;

public final class HomeSectionsContent implements Function2 {
   public final int variant;
   public final Modifier $modifier;
   public final StateFlow $stateFlow;
   /**
    * $changed holds the change flags captured at construction; every branch reads it instead of
    * the flags argument given to invoke.
    */
   public final int $changed;

   public HomeSectionsContent(Modifier modifier, StateFlow stateFlow, int changed, int variant) {
      this.variant = variant;
      this.$modifier = modifier;
      this.$stateFlow = stateFlow;
      this.$changed = changed;
   }

   @Override
   public final Object invoke(Object composer, Object changed) {
      // A variant below 0 or above 5 reaches the default branch and draws rewards progress rather
      // than failing.
      switch (variant) {
         case 0:
            return menuContainer((Composer) composer, (Integer) changed);
         case 1:
            return walletContainer((Composer) composer, (Integer) changed);
         case 2:
            return messageCenterHeader((Composer) composer, (Integer) changed);
         case 3:
            return lastNameView((Composer) composer, (Integer) changed);
         case 4:
            return phoneNumberView((Composer) composer, (Integer) changed);
         case 5:
            return firstNameView((Composer) composer, (Integer) changed);
         default:
            return rewardsProgress((Composer) composer, (Integer) changed);
      }
   }

   private Object menuContainer(Composer composer, int changedFlags) {
      Modifier modifier = this.$modifier;
      StateFlow stateFlow = this.$stateFlow;
      int changed = this.$changed;
      // OR-ing 1 into the captured flags sets the lowest bit before updateChangedFlags adjusts
      // them: a captured 0 becomes 1 and 6 becomes 7, while 1 stays 1.
      HomeMenuContainerViewKt.HomeMenuContainerView(modifier, stateFlow, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
      return Unit.INSTANCE;
   }

   private Object walletContainer(Composer composer, int changedFlags) {
      Modifier modifier = this.$modifier;
      StateFlow stateFlow = this.$stateFlow;
      int changed = this.$changed;
      HomeWalletContainerViewKt.HomeWalletContainerView(modifier, stateFlow, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
      return Unit.INSTANCE;
   }

   private Object messageCenterHeader(Composer composer, int changedFlags) {
      Modifier modifier = this.$modifier;
      StateFlow stateFlow = this.$stateFlow;
      int changed = this.$changed;
      MessageCenterHeaderViewKt.MessageCenterHeaderView(modifier, stateFlow, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
      return Unit.INSTANCE;
   }

   private Object lastNameView(Composer composer, int changedFlags) {
      Modifier modifier = this.$modifier;
      StateFlow stateFlow = this.$stateFlow;
      int changed = this.$changed;
      // lastNameView, phoneNumberView and firstNameView all come from AgeVerificationScreenKt and
      // take this same argument list, so variants 3 to 5 differ only in the function called.
      AgeVerificationScreenKt.lastNameView(modifier, stateFlow, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
      return Unit.INSTANCE;
   }

   private Object phoneNumberView(Composer composer, int changedFlags) {
      Modifier modifier = this.$modifier;
      StateFlow stateFlow = this.$stateFlow;
      int changed = this.$changed;
      AgeVerificationScreenKt.phoneNumberView(modifier, stateFlow, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
      return Unit.INSTANCE;
   }

   private Object firstNameView(Composer composer, int changedFlags) {
      Modifier modifier = this.$modifier;
      StateFlow stateFlow = this.$stateFlow;
      int changed = this.$changed;
      AgeVerificationScreenKt.firstNameView(modifier, stateFlow, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
      return Unit.INSTANCE;
   }

   private Object rewardsProgress(Composer composer, int changedFlags) {
      Modifier modifier = this.$modifier;
      StateFlow stateFlow = this.$stateFlow;
      int changed = this.$changed;
      // The constructor accepts any StateFlow, so the flow's value type is not checked here; each
      // composable receives the flow exactly as it was passed in.
      RewardsProgressViewKt.RewardsProgressView(modifier, stateFlow, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
      return Unit.INSTANCE;
   }
}
