/*
 * Holds one static int constant, lazyClassKeyName, under Dagger annotations; it carries no
 * behaviour.
 */
package com.fenbenix.chevron.feature.home.account.menu;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class MenuViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static final int lazyClassKeyName = 0;
}
