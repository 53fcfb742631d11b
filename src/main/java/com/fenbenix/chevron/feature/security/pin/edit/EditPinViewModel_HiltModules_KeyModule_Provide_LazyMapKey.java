/*
 * Dagger-generated holder of a single integer constant, marked as an identifier name string for
 * the key module's map key.
 */
package com.fenbenix.chevron.feature.security.pin.edit;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class EditPinViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static final int mapKey =0;
}
