/*
 * Turns each received string into a header interaction and passes it to onAction.
 */
package com.fenbenix.chevron.feature.home.main.header

public class HomeHeaderInteractionAdapter(
    public val onAction: (HomeHeaderInteractions) -> Unit, public val kind: Int
) : Function1<String, Unit> {
    public override fun invoke(value: String) {
        // Kind 0 yields OpenMenu, and every other value, including negatives, yields
        // OpenStoreLocator.
        when (this.kind) {
            0 -> {
                onAction(HomeHeaderInteractions.OpenMenu(
          value))
                return
            }
            else -> {
                onAction(HomeHeaderInteractions.OpenStoreLocator(
          value))
                return
            }
        }
    }
}
