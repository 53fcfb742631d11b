/*
 * Entry point installed in the activity component. Hilt_ReceiptsFiltersActivity casts the
 * generated component to this interface and calls inject on the receipts filters activity.
 */
package com.fenbenix.chevron.feature.home.account.receipts.filter;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = ReceiptsFiltersActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface ReceiptsFiltersActivity_GeneratedInjector {
  void inject(ReceiptsFiltersActivity activity);
}
