package com.fenbenix.chevron.feature.home.account.paymethods;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

/**
 * @generated
 */
@IdentifierNameString
@DaggerGenerated
public final class PaymentMethodsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static final int lazyMapKeyValue = 0;
}
