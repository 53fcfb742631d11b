package com.fenbenix.chevron.feature.home.account.help.contact.topic

import androidx.annotation.StringRes
import com.chevron.extramile.R
import com.fenbenix.chevron.type.AboutContactType

/**
 * The topics the contact form can be about, in on-screen order, each with the type the backend
 * receives.
 */
enum class ContactTopic(@StringRes val title: Int, val beType: AboutContactType) {
    UserHelp(R.string.app_connection_and_user_help, AboutContactType.AppConnectionAndUserHelp),
    PaymentHelp(R.string.payment_help, AboutContactType.Payment),
    MissingPoints(R.string.chevron_texaco_rewards_points_balances, AboutContactType.MissingPoints),
    ExtraMile(R.string.extramile, AboutContactType.ExtraMile),
    Loyalty(R.string.grocery_gas_rewards_promotions, AboutContactType.PromotionsAndLoyalty),
    TechronAccount(R.string.chevron_techron_advantage_account, AboutContactType.TechronAdvantage),
    Geolocation(R.string.geolocation_and_station_finder, AboutContactType.GeolocationAndStationFinder),
    Suggestions(R.string.suggestions_and_feedback, AboutContactType.SuggestionsAndFeedback)
}
