/*
 * Turns a raw callback value into a Submit interaction: kind 0 ignores the value, while any other
 * kind needs a non-null String link or the cast throws.
 */
package com.fenbenix.chevron.feature.rewards.link

class SubmitInteractionFunction(
    private val onInteraction: (LinkRewardsInteraction) -> Unit,
    private val kind: Int
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            // Keyboard action: submit without a link
            0 -> onInteraction.invoke(LinkRewardsInteraction.Submit(null))
            else -> onInteraction.invoke(LinkRewardsInteraction.Submit(value as String))
        }
    }
}
