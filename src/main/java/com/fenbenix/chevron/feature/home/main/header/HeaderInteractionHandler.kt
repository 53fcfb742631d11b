package com.fenbenix.chevron.feature.home.main.header

// caseIndex selects which of the bundled callbacks this instance runs
class HeaderInteractionHandler(
    val callback: (HomeHeaderInteractions) -> Unit,
    val caseIndex: Int
) : Function1<String, Unit> {
    override fun invoke(cta: String) {
        // Index 0 opens the menu. Any other index, negatives included, opens the store locator.
        // Both pass cta through unchanged.
        when (caseIndex) {
            0 -> {
                callback(HomeHeaderInteractions.OpenMenu(cta))
            }
            else -> {
                callback(HomeHeaderInteractions.OpenStoreLocator(cta))
            }
        }
    }

}
