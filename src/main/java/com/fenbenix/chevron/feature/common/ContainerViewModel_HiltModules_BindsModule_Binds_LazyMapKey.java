/*
 * Dagger-generated holder of a lazy map key constant for the ContainerViewModel binds module.
 */
package com.fenbenix.chevron.feature.common;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class ContainerViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
    public static final int lazyMapKey = 0;
}
