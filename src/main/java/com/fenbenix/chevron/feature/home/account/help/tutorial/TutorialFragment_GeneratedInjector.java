/*
 * Entry point installed in Hilt's fragment component; Hilt_TutorialFragment casts the component to
 * it to inject the fragment on first attach.
 */
package com.fenbenix.chevron.feature.home.account.help.tutorial;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = TutorialFragment.class
)
@GeneratedEntryPoint
public interface TutorialFragment_GeneratedInjector {
  void injectTutorialFragment(TutorialFragment tutorialFragment);
}
