/*
 * Hilt entry point installed in ActivityComponent; the context-available listener casts the
 * activity's component to it and calls inject.
 */
package com.fenbenix.chevron.feature.offers.details;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
        topLevelClass = OfferDetailsActivity.class
)
@GeneratedEntryPoint
@InstallIn({ActivityComponent.class})
public interface OfferDetailsActivity_GeneratedInjector {
  void inject(OfferDetailsActivity offerDetailsActivity);
}
