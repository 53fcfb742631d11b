/*
 * Declares a single static int constant, lazyClassKeyName, marked with Dagger annotations and
 * nothing else.
 */
package com.fenbenix.chevron.feature.home.account.help.tutorial;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class TutorialViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static final int lazyClassKeyName = 0;
}
