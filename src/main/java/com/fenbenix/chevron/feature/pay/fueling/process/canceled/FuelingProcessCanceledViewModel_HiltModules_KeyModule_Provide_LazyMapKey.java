/*
 * A Dagger-generated holder, marked with IdentifierNameString, that carries a single static int
 * constant.
 */
package com.fenbenix.chevron.feature.pay.fueling.process.canceled;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@IdentifierNameString
@DaggerGenerated
public final class FuelingProcessCanceledViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
    public static final int lazyClassKeyName = 0;
}
