/*
 * Hilt entry point in the fragment component; Hilt_WalletFragment casts its generated component to
 * this interface to inject the fragment during onAttach.
 */
package com.fenbenix.chevron.feature.home.wallet;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = WalletFragment.class)
@InstallIn({FragmentComponent.class})
@GeneratedEntryPoint
public interface WalletFragment_GeneratedInjector {
    void injectWalletFragment(WalletFragment walletFragment);
}
