package com.fenbenix.chevron.feature.pay.fueling.process

import com.fenbenix.chevron.feature.base.BaseChevronActivity
import com.fenbenix.chevron.feature.base.BaseChevronViewModel

/**
 * Base of the fueling flow screens: back goes through onHandleBack and the way home through
 * navigateToHome, which each screen of the flow decides for itself.
 */
abstract class BaseFuelingFlowActivity<VM : BaseChevronViewModel> : BaseChevronActivity<VM>() {

	abstract fun navigateToHome()

	open fun onHandleBack() = navigateToHome()

	override fun handleBackPress() = onHandleBack()
}
