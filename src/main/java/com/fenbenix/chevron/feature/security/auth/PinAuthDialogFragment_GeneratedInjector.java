/*
 * Entry point installed in Hilt's fragment component, through which Hilt_PinAuthDialogFragment
 * injects a PinAuthDialogFragment on its first attach.
 */
package com.fenbenix.chevron.feature.security.auth;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = PinAuthDialogFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface PinAuthDialogFragment_GeneratedInjector {
  void inject(PinAuthDialogFragment pinAuthDialogFragment);
}
