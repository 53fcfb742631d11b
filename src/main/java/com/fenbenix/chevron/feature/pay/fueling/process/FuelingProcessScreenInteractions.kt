package com.fenbenix.chevron.feature.pay.fueling.process

/**
 * here are the interactions the screen performs with the user
 */
sealed class FuelingProcessScreenInteractions {

	/**
	 * cta is the string a page passes up through the interaction bridge.
	 */
	data class CancelTransaction(
		val cta: String
	) : FuelingProcessScreenInteractions()

	data object Close : FuelingProcessScreenInteractions()

}
