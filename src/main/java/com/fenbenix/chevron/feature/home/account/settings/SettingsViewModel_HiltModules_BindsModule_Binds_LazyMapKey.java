/*
 * Declares only the constant mapKey, valued 0, with Dagger's DaggerGenerated and
 * IdentifierNameString annotations.
 */
package com.fenbenix.chevron.feature.home.account.settings;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@IdentifierNameString
@DaggerGenerated
public final class SettingsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static final int mapKey = 0;
}
