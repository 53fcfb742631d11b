/*
 * Marker class holding the lazyClassKey constant that Dagger tags for the view-model key module.
 */
package com.fenbenix.chevron.feature.register.profile;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class CompleteProfileViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static final int lazyClassKey = 0;
}
