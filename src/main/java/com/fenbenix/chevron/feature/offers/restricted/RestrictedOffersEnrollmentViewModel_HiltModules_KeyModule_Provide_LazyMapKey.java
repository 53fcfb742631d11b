/*
 * Dagger marker tied to the view model's key-module lazy map key; keyValue is a fixed constant.
 */
package com.fenbenix.chevron.feature.offers.restricted;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class RestrictedOffersEnrollmentViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static final int keyValue = 0;
}
