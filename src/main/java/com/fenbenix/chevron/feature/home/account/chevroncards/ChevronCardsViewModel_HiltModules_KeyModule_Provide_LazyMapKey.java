package com.fenbenix.chevron.feature.home.account.chevroncards;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

/**
 * Key holder for the lazily provided {@link ChevronCardsViewModel} map key.
 */
@DaggerGenerated
@IdentifierNameString
public final class ChevronCardsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * Fixed at 0 and final, so this holder carries no per-entry data of its own.
   */
  public static final int value = 0;
}
