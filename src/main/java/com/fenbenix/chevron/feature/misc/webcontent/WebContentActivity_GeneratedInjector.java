/*
 * Hilt entry point for WebContentActivity in the activity component. The activity's context
 * listener casts generatedComponent to this interface and calls the method once, guarded by the
 * injected flag.
 */
package com.fenbenix.chevron.feature.misc.webcontent;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(ActivityComponent.class)
@OriginatingElement(
    topLevelClass = WebContentActivity.class
)
@GeneratedEntryPoint
public interface WebContentActivity_GeneratedInjector {
   public void injectWebContentActivity(WebContentActivity webContentActivity);
}
