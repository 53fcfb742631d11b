/*
 * Dagger class carrying only a constant key of 0 under @IdentifierNameString.
 */
package com.fenbenix.chevron.feature.offers.details;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class OfferDetailsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static final int key = 0;
}
