/*
 * Lists the two user actions the category screen sends to its view model.
 */
package com.fenbenix.chevron.feature.privacy.settings.category

sealed class PrivacyCategoryInteraction {
    data object Back : PrivacyCategoryInteraction()
    data object Toggle : PrivacyCategoryInteraction()
}
