/*
 * Hilt entry point in the fragment component; Hilt_StoreSelectorDialog casts its generated
 * component to this interface to inject the dialog's members during onAttach.
 */
package com.fenbenix.chevron.feature.home.storeselector;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = StoreSelectorDialog.class)
@InstallIn({FragmentComponent.class})
@GeneratedEntryPoint
public interface StoreSelectorDialog_GeneratedInjector {
    void injectStoreSelectorDialog(StoreSelectorDialog storeSelectorDialog);
}
