/*
 * Holder, marked for identifier-name handling, carrying the lazy map key of LinkRewardsViewModel's
 * binds-module binding.
 */
package com.fenbenix.chevron.feature.rewards.link;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@IdentifierNameString
@DaggerGenerated
public final class LinkRewardsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static final int lazyMapKey = 0;
}
