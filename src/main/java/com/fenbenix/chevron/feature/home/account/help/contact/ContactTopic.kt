/*
 * Lists contact topics, pairing each with a display string resource and an AboutContactType value
 * held in beType.
 */
package com.fenbenix.chevron.feature.home.account.help.contact

import androidx.annotation.StringRes
import com.chevron.extramile.R
import com.fenbenix.chevron.type.AboutContactType

/**
 * Internal, so only code in this module can use it.
 */
internal enum class ContactTopic(@StringRes val title: Int, val beType: AboutContactType) {
    /**
     * Declaration order is the order values() returns, so reordering changes any list built from
     * it.
     */
    USER_HELP(R.string.app_connection_and_user_help, AboutContactType.AppConnectionAndUserHelp),
    PAYMENT_HELP(R.string.payment_help, AboutContactType.Payment),
    MISSING_POINTS(R.string.chevron_texaco_rewards_points_balances, AboutContactType.MissingPoints),
    EXTRAMILE(R.string.extramile, AboutContactType.ExtraMile),
    LOYALTY(R.string.grocery_gas_rewards_promotions, AboutContactType.PromotionsAndLoyalty),
    TECHRON_ACCOUNT(R.string.chevron_techron_advantage_account, AboutContactType.TechronAdvantage),
    GEOLOCATION(R.string.geolocation_and_station_finder, AboutContactType.GeolocationAndStationFinder),
    SUGGESTIONS(R.string.suggestions_and_feedback, AboutContactType.SuggestionsAndFeedback)
}
