/*
 * Dagger-generated marker class for the view model's lazy class-key map entry in the key module.
 */
package com.fenbenix.chevron.feature.home.account.paymethods.add;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class AddPayMethodViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
   public static final int lazyClassKeyName = 0;
}
