/*
 * Holds one static int constant, lazyClassKey, equal to 0, and carries Dagger's DaggerGenerated
 * and IdentifierNameString annotations.
 */
package com.fenbenix.chevron.feature.home.account.receipts;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class ReceiptsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
   public static final int lazyClassKey = 0;
}
