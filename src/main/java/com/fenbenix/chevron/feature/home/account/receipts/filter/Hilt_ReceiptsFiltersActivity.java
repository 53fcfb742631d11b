/*
 * Adds a guarded injection step to the selector activity: inject2 casts the generated component to
 * this activity's injector and injects only while injected is false.
 */
package com.fenbenix.chevron.feature.home.account.receipts.filter;

import com.fenbenix.chevron.feature.common.selector.SelectorActivity;

public abstract class Hilt_ReceiptsFiltersActivity extends SelectorActivity {
  public boolean injected = false;

  @Override
  public final void inject2() {
    if (!injected) {
      injected = true;
      ((ReceiptsFiltersActivity_GeneratedInjector) generatedComponent()).inject((ReceiptsFiltersActivity) this);
    }
  }
}
