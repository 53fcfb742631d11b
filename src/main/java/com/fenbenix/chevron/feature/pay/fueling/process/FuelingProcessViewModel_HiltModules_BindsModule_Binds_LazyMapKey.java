/*
 * Holds one static int constant, zero, which Dagger annotations mark as an identifier-name string.
 */
package com.fenbenix.chevron.feature.pay.fueling.process;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class FuelingProcessViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static final int identifier = 0;
}
