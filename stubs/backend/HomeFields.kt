/*
 * Backend stand-in (see BackendServer): the root fields of home, offers, carousel, referral and promo codes (D1-D4, D8-D11).
 */
package backend

class HomeState

internal fun BackendState.homeField(field: String, args: Map<String, Any?>, token: String?): Any? = when (field) {
    else -> Unanswered
}
