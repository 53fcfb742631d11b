/*
 * Opens a clicked link through the Compose UriHandler, then reports a TrackLinkClick interaction
 * to the supplied callback after openUri returns.
 */
package com.fenbenix.chevron.feature.rewards.link

import androidx.compose.ui.platform.UriHandler

internal class LinkClickHandler(
    private val uriHandler: UriHandler,
    private val onLinkTracked: (LinkRewardsInteraction.TrackLinkClick) -> Unit
) : (String) -> Unit {

    override fun invoke(url: String) {
        uriHandler.openUri(url)
        onLinkTracked(LinkRewardsInteraction.TrackLinkClick)
    }
}
