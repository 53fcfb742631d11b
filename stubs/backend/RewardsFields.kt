/*
 * Backend stand-in (see BackendServer): the root fields of rewards centre, vouchers, games, sweepstakes, surveys, restricted offers and grocery rewards (D5-D7, D12-D18).
 */
package backend

class RewardsState

internal fun BackendState.rewardsField(field: String, args: Map<String, Any?>, token: String?): Any? = when (field) {
    else -> Unanswered
}
