package com.fenbenix.chevron.feature.home.account.help.contact

import com.fenbenix.chevron.databinding.FrgContactBinding

class ScrollToBottomRunnable(private val binding: FrgContactBinding) : Runnable {
    override fun run() {
        // Targets y equal to the content's bottom edge. smoothScrollTo clamps this to the scrollable
        // range, which lands at the bottom.
        binding.scrollView.smoothScrollTo(0, binding.scrollView.getChildAt(0).bottom)
    }
}
