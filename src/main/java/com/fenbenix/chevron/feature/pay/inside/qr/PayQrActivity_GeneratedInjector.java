/*
 * Hilt entry point in the activity component; Hilt_PayQrActivity$1 casts the component to this
 * type and calls inject once per activity.
 */
package com.fenbenix.chevron.feature.pay.inside.qr;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = PayQrActivity.class)
@GeneratedEntryPoint
@InstallIn({ActivityComponent.class})
public interface PayQrActivity_GeneratedInjector {
    void inject(PayQrActivity activity);
}
