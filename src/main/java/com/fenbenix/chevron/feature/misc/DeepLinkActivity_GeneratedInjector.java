/*
 * Hilt entry point installed in the activity component; the DeepLinkActivity context listener
 * casts the activity's component to this interface and calls its method once.
 */
package com.fenbenix.chevron.feature.misc;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(ActivityComponent.class)
@OriginatingElement(
    topLevelClass = DeepLinkActivity.class
)
@GeneratedEntryPoint
public interface DeepLinkActivity_GeneratedInjector {
   public void injectDeepLinkActivity(DeepLinkActivity deepLinkActivity);
}
