/*
 * Holds a single LAZY_CLASS_KEY constant of 0, marked with Dagger's DaggerGenerated and
 * IdentifierNameString annotations.
 */
package com.fenbenix.chevron.feature.home.wallet;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class WalletViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
    public static final int LAZY_CLASS_KEY = 0;
}
