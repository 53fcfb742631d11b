package com.fenbenix.chevron.feature.home.account.paymethods;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * @generated
 */
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
@OriginatingElement(topLevelClass = PaymentMethodsActivity.class)
public interface PaymentMethodsActivity_GeneratedInjector {
  void inject(PaymentMethodsActivity paymentMethodsActivity);
}
