package com.fenbenix.chevron.feature.pay

import android.app.Dialog
import com.fenbenix.chevron.feature.base.BaseChevronActivity
import kotlin.jvm.internal.Ref

class PaySheetResultHandler(
  private val activity: BasePayActivity<*>,
  private val isDefault: Boolean,
  private val dialogRef: Ref.ObjectRef<Dialog?>,
  private val variant: Int
) : (String) -> Unit {

  /**
   * Order matters: the view model acts first, then the dialog closes if the ref is set, then the
   * button text is tracked.
   */
  override fun invoke(text: String) {
    // retrieve the view model and execute any logic;
    // the first flag is set only for variant 0
    activity.apply { getViewModel<BasePayViewModel>().proceedWithSelectedPayMethod(variant == 0, isDefault) }
    // dismiss the dialog
    dialogRef.element?.dismiss()
    BaseChevronActivity.trackButtonClick(activity, text)
  }

}
