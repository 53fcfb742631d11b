/*
 * Dagger marker tied to the view model's binds-module lazy map key; keyValue is a fixed constant.
 */
package com.fenbenix.chevron.feature.offers.restricted.preferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class ProductPreferencesViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static final int keyValue = 0;
}
