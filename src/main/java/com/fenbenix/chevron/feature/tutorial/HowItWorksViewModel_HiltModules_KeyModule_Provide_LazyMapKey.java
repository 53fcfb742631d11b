/*
 * Holds one int constant, 0, marked for the key module's lazy map key.
 */
package com.fenbenix.chevron.feature.tutorial;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@IdentifierNameString
@DaggerGenerated
public final class HowItWorksViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
   public static final int value = 0;
}
