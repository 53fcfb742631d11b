package com.fenbenix.chevron.feature.base

import android.app.Dialog
import android.os.Bundle
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * A [BaseChevronDialogFragment] that shows as a sheet sliding up from the bottom of the screen.
 */
abstract class BaseChevronBottomDialogFragment<VM : BaseChevronViewModel> : BaseChevronDialogFragment<VM>() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = BottomSheetDialog(requireContext(), theme)
}
