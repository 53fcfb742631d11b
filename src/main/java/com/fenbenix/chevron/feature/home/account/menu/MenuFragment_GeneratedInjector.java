/*
 * Entry point installed in Hilt's fragment component; Hilt_MenuFragment casts its component to it
 * and injects the fragment on first attach.
 */
package com.fenbenix.chevron.feature.home.account.menu;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = MenuFragment.class
)
@GeneratedEntryPoint
public interface MenuFragment_GeneratedInjector {
  void injectMenuFragment(MenuFragment menuFragment);
}
