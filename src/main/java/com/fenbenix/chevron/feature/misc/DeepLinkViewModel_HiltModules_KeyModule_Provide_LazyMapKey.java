/*
 * Dagger marker for the DeepLinkViewModel key module; its sole member is lazyMapKeyValue, fixed at
 * zero.
 */
package com.fenbenix.chevron.feature.misc;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class DeepLinkViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static final int lazyMapKeyValue = 0;
}
