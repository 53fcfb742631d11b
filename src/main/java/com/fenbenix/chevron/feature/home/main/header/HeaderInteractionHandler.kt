package com.fenbenix.chevron.feature.home.main.header

// caseIndex selects which of the bundled callbacks this instance runs
class HeaderInteractionHandler(
    val callback: (HomeHeaderInteractions) -> Unit,
    val caseIndex: Int
) : Function1<String, Unit> {
    override fun invoke(p1: String) {
        // Index 0 opens the menu. Any other index, negatives included, opens the store locator.
        // Both pass p1 through unchanged.
        when (caseIndex) {
            0 -> {
                callback(HomeHeaderInteractions.OpenMenu(p1))
            }
            else -> {
                callback(HomeHeaderInteractions.OpenStoreLocator(p1))
            }
        }
    }

}
