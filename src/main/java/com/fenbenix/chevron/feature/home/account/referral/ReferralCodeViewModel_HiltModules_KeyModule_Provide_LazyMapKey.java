/*
 * Declares only the constant mapKey, valued 0, and carries the DaggerGenerated and
 * IdentifierNameString annotations.
 */
package com.fenbenix.chevron.feature.home.account.referral;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@IdentifierNameString
@DaggerGenerated
public final class ReferralCodeViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static final int mapKey = 0;
}
