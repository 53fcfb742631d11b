/*
 * Marker for Dagger's lazy class-key map binding of IdentityVerificationViewModel in the binds
 * module; its one constant is annotated as an identifier name string.
 */
package com.fenbenix.chevron.feature.offers.restricted.verification.identity;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class IdentityVerificationViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static final int lazyClassKeyName = 0;
}
