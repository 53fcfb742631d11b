/*
 * Carries only the lazyMapKey constant, 0, marked with Dagger's DaggerGenerated and
 * IdentifierNameString annotations.
 */
package com.fenbenix.chevron.feature.security.auth;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class PinAuthViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static final int lazyMapKey = 0;
}
