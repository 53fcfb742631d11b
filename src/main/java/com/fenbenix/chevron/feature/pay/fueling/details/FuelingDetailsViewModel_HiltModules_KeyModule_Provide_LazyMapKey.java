/*
 * Holds only the constant lazyMapKeyId, marked as a Dagger identifier-name string for a lazy map
 * key.
 */
package com.fenbenix.chevron.feature.pay.fueling.details;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class FuelingDetailsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
    public static final int lazyMapKeyId = 0;
}
