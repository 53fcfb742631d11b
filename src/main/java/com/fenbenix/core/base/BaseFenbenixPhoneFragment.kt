package com.fenbenix.core.base

/**
 * The phone app's fragments. A back press goes through onBackPressed, so a subclass can hold it
 * back; otherwise it pops the back stack or finishes as in BaseFenbenixFragment.
 */
abstract class BaseFenbenixPhoneFragment<VM : BaseFenbenixPhoneViewModel> : BaseFenbenixFragment<VM>() {

    open fun getChevronActivity(): BaseFenbenixActivity<*>? = fenbenixActivity

    final override fun handleBackPressed() = onBackPressed()

    open fun onBackPressed() = super.handleBackPressed()
}
