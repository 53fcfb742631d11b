/*
 * A Hilt entry point installed in the fragment component, through which the canceled-fueling
 * dialog gets its field injection.
 */
package com.fenbenix.chevron.feature.pay.fueling.process.canceled;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = FuelingProcessCanceledDialog.class)
@GeneratedEntryPoint
@InstallIn({FragmentComponent.class})
public interface FuelingProcessCanceledDialog_GeneratedInjector {
    // Called once from Hilt_FuelingProcessCanceledDialog.onAttach, after generatedComponent() is
    // cast to this interface.
    void injectFuelingProcessCanceledDialog(FuelingProcessCanceledDialog fuelingProcessCanceledDialog);
}
