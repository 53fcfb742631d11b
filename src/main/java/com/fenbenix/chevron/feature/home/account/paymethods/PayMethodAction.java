/*
 * Kotlin no-argument callback that, when invoked, asks the stored activity's view model to select
 * the stored pay method and returns Unit. The constructor captures the activity, the method and an
 * integer id. The id only picks a branch in invoke, and the branches all make the same call, so
 * the id never changes what happens. The callback keeps no other state.
 */
package com.fenbenix.chevron.feature.home.account.paymethods;

import com.fenbenix.chevron.model.PayMethod;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PayMethodAction implements Function0 {
   /**
    * Branch selector for invoke: ids 0 to 9 have their own case and any other int, negative
    * included, goes to default.
    */
   public final int classId;
   /**
    * The view model is fetched from this activity on each invoke, not at construction, so it
    * reflects whatever getViewModel returns at that moment.
    */
   public final PaymentMethodsActivity activity;
   /**
    * Passed to selectPayMethod unchanged; nothing here checks it for null.
    */
   public final PayMethod method;

   public PayMethodAction(PaymentMethodsActivity activity, PayMethod method, int classId) {
      this.classId = classId;
      this.activity = activity;
      this.method = method;
   }

   @Override
   public final Object invoke() {
      Unit result;
      // Every variant selects the captured pay method on the view model.
      switch(this.classId) {
      case 0:
         PaymentMethodsActivity.Companion companion = PaymentMethodsActivity.Companion;
         this.activity.getViewModel().selectPayMethod(this.method);
         result = Unit.INSTANCE;
         break;
      case 1:
         companion = PaymentMethodsActivity.Companion;
         this.activity.getViewModel().selectPayMethod(this.method);
         result = Unit.INSTANCE;
         break;
      case 2:
         companion = PaymentMethodsActivity.Companion;
         this.activity.getViewModel().selectPayMethod(this.method);
         result = Unit.INSTANCE;
         break;
      case 3:
         companion = PaymentMethodsActivity.Companion;
         this.activity.getViewModel().selectPayMethod(this.method);
         result = Unit.INSTANCE;
         break;
      case 4:
         companion = PaymentMethodsActivity.Companion;
         this.activity.getViewModel().selectPayMethod(this.method);
         result = Unit.INSTANCE;
         break;
      case 5:
         companion = PaymentMethodsActivity.Companion;
         this.activity.getViewModel().selectPayMethod(this.method);
         result = Unit.INSTANCE;
         break;
      case 6:
         companion = PaymentMethodsActivity.Companion;
         this.activity.getViewModel().selectPayMethod(this.method);
         result = Unit.INSTANCE;
         break;
      case 7:
         companion = PaymentMethodsActivity.Companion;
         this.activity.getViewModel().selectPayMethod(this.method);
         result = Unit.INSTANCE;
         break;
      case 8:
         companion = PaymentMethodsActivity.Companion;
         this.activity.getViewModel().selectPayMethod(this.method);
         result = Unit.INSTANCE;
         break;
      case 9:
         companion = PaymentMethodsActivity.Companion;
         this.activity.getViewModel().selectPayMethod(this.method);
         result = Unit.INSTANCE;
         break;
      default:
         companion = PaymentMethodsActivity.Companion;
         this.activity.getViewModel().selectPayMethod(this.method);
         result = Unit.INSTANCE;
      }

      // Unit.INSTANCE is returned so Kotlin callers see an ordinary () -> Unit lambda.
      return result;
   }
}
