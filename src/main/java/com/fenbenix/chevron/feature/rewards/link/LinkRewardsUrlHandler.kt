package com.fenbenix.chevron.feature.rewards.link

internal class LinkRewardsUrlHandler(
    private val viewModel: LinkRewardsViewModel,
    private val mode: Int
) : (String) -> Any? {

    // Mode 0 returns the processed input; any other mode stores it in the view model's state
    override fun invoke(url: String): Any? {
        return when (mode) {
            0 -> viewModel.processInput(url)
            else -> {
                viewModel.inputState.value = viewModel.processInput(url)
                // In this mode the stored value is not returned; callers receive Unit.
                Unit
            }
        }
    }
}
