/*
 * Entry point tied to ReceiptsActivity; the context listener casts the activity's component to
 * this type and calls injectActivity to fill the activity's injected members.
 */
package com.fenbenix.chevron.feature.home.account.receipts;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
   topLevelClass = ReceiptsActivity.class
)
@GeneratedEntryPoint
@InstallIn
public interface ReceiptsActivity_GeneratedInjector {
   void injectActivity(ReceiptsActivity activity);
}
