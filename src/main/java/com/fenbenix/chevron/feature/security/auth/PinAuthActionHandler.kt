/*
 * Routes each PIN dialog interaction either to the fragment's view model or to a reset
 * confirmation dialog. Back and PIN edits go straight to the view model, while ResetPin shows a
 * styled dialog whose positive button runs PinAuthNavigationAction and records a click.
 */
package com.fenbenix.chevron.feature.security.auth

import com.chevron.extramile.R
import com.fenbenix.chevron.feature.common.customdialog.CustomStyledDialog
import com.fenbenix.core.utils.CoreAnalytics

class PinAuthActionHandler(private val fragment: PinAuthDialogFragment) :
    (PinAuthInteraction) -> Unit {

    override fun invoke(interaction: PinAuthInteraction) {
        // Inside this block, viewModel, requireActivity, childFragmentManager and analyticsHelper
        // all resolve against the fragment.
        with(fragment) {
            when (interaction) {
                is PinAuthInteraction.Back -> viewModel.onBackPressed()
                is PinAuthInteraction.EnterPinChange -> viewModel.onPinChange(interaction.value)
                is PinAuthInteraction.ResetPin -> {
                    CustomStyledDialog()
                        .newBuilder(
                            requireActivity(),
                            viewModel.screenCategory
                        )
                        .setTitle(R.string.reset_pin_q)
                        .setMessage(R.string.reset_pin_text)
                        .setPositiveButton(R.string.reset) { PinAuthNavigationAction(this, 0).invoke() }
                        .setNegativeButton(R.string.cancel)
                        .show(childFragmentManager)
                    // The click is recorded as soon as the dialog opens, before the user chooses
                    // reset or cancel.
                    analyticsHelper.trackClick(CoreAnalytics.ClickType.IN_PAGE, interaction.cta, viewModel.screenCategory)
                }
            }
        }

    }

}
