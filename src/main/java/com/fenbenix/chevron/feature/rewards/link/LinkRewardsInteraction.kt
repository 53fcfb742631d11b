package com.fenbenix.chevron.feature.rewards.link

/** What the user does on the link rewards screen. */
sealed interface LinkRewardsInteraction {
    data object Back : LinkRewardsInteraction

    /** Submits the entered number; a non-null [link] is opened as well. */
    data class Submit(val link: String?) : LinkRewardsInteraction

    data object TrackLinkClick : LinkRewardsInteraction
}
