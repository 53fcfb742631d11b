package com.fenbenix.chevron.feature.home.account.newphone;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

/**
 * @generated
 */
@IdentifierNameString
@DaggerGenerated
public final class EnterNewPhoneViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static final int lazyMapKeyValue = 0;
}
