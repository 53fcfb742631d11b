/*
 * Declares the Hilt entry point in the activity component through which a BrowserSwitchActivity
 * receives its injected members when its context becomes available.
 */
package com.fenbenix.chevron.utils.braintree;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = BrowserSwitchActivity.class
)
@GeneratedEntryPoint
@InstallIn(value = ActivityComponent.class)
public interface BrowserSwitchActivity_GeneratedInjector {
  void inject(BrowserSwitchActivity browserSwitchActivity);
}
