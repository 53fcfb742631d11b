package com.fenbenix.chevron.model.reward

import androidx.compose.runtime.Immutable
import com.fenbenix.chevron.data.api.FenbenixError
import com.fenbenix.chevron.model.FuelRollbackVoucher
import com.fenbenix.chevron.model.LoyaltyMemberState
import com.fenbenix.chevron.model.LoyaltyMemberState.Ok
import com.fenbenix.chevron.model.LoyaltyMemberState.Unknown
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

/**
 * Describes the reward program available for the current user.
 *
 * @param points The amount of points available for current user.
 * @param steps The available redemption values for a certain amount of points.
 * @param memberState The current user's membership state in the loyalty program.
 * @param rawFuelRollbackVoucher The current voucher available to be used for the discount.
 */
@Immutable
data class Rewards(
    val points: Int,
    val steps: ImmutableList<RewardsStep>,
    val memberState: LoyaltyMemberState,
    private val rawFuelRollbackVoucher: FuelRollbackVoucher?,
    val error: FenbenixError? = null,
) {
    /**
     * A voucher that is neither purchased nor available for purchase is hidden, so callers see
     * null rather than an unusable voucher.
     */
    val fuelRollbackVoucher: FuelRollbackVoucher?
        get() = rawFuelRollbackVoucher?.takeIf {
            it.isPurchased || it.isPurchaseAvailable
        }

    /**
     * Order matters: membership, then a purchased voucher, then zero points, then the highest
     * step, then the last regular step, and only then progress to the next step.
     */
    val discountUiState: DiscountUiState get() = when {
        // Any member state other than Ok yields Error, even when points or a purchased voucher
        // exist.
        memberState != Ok -> DiscountUiState.Error
        else -> fuelRollbackVoucher
            ?.takeIf { it.isPurchased }
            ?.let {
                // A purchased voucher outranks every points-based state.
                DiscountUiState.VoucherReady(discount = it.activeDiscount)
            }
            ?: when {
                // Zero points is reported before any step lookup runs.
                points == 0 -> DiscountUiState.NoPointsEarned
                // Checked before regular completion so the larger top-step discount wins when both
                // apply.
                moreThanRegularStepsCompletedDiscountCentsPerGallon != null -> {
                    DiscountUiState.MoreThenRegularStepsCompleted(
                        discount = moreThanRegularStepsCompletedDiscountCentsPerGallon!!
                    )
                }
                regularStepsCompletedDiscountCentsPerGallon != null -> {
                    DiscountUiState.RegularStepsCompleted(
                        discount = regularStepsCompletedDiscountCentsPerGallon!!
                    )
                }
                // Evaluated only after both completed-steps checks have returned null.
                pointsToAndNextDiscount != null -> {
                    val pointsAndNextDiscountPair = pointsToAndNextDiscount!!
                    DiscountUiState.PointsToNextDiscount(
                        points = pointsAndNextDiscountPair.first,
                        discount = pointsAndNextDiscountPair.second,
                    )
                }
                else -> DiscountUiState.Error
            }
    }

    /**
     * User friendly representation of the discount state for UI.
     */
    sealed interface DiscountUiState {
        /**
         * User has no points yet.
         */
        data object NoPointsEarned : DiscountUiState

        /**
         * User has not completed the regular steps yet.
         *
         * @param points Amount of points still needed for the next discount.
         * @param discount Amount of cents to reduce per gallon.
         */
        data class PointsToNextDiscount(val points: Int, val discount: Int) : DiscountUiState

        /**
         * User has completed the regular steps.
         *
         * @param discount Amount of cents to reduce per gallon.
         */
        data class RegularStepsCompleted(val discount: Int) : DiscountUiState

        /**
         * When user already purchased the voucher and could use discount.
         *
         * @param discount Amount of cents to reduce per gallon.
         */
        data class VoucherReady(val discount: Int) : DiscountUiState

        /**
         * When user has reached the highest step and there are more than the regular steps.
         *
         * @param discount Amount of cents to reduce per gallon.
         */
        data class MoreThenRegularStepsCompleted(val discount: Int) : DiscountUiState

        /**
         * The discount state could not be determined.
         */
        data object Error : DiscountUiState
    }

    /**
     * @return Value of how much additional points has to be achieved to get the next discount, cents per gallon.
     */
    private val pointsToAndNextDiscount: Pair<Int, Int>?
        get() = steps.regularSteps().takeIf { it.isNotEmpty() }?.run {
            // Below the first step, the target is the first step itself: with a first step of 50
            // pts and 20 points, the result is (30, 5).
            if (points < this[0].pts) {
                Pair(
                    first = this[0].pts - points,
                    second = this[0].centsPerGallon,
                )
            } else {
                // Scanning from the highest index down makes the first match the highest reached
                // step, and the result describes the step after it: steps 50/100/250/500 and 375
                // points give (125, 50).
                indices
                    .reversed()
                    .firstNotNullOfOrNull {
                        if (points >= this[it].pts) {
                            Pair(
                                first = this[it + 1].pts - points,
                                second = this[it + 1].centsPerGallon,
                            )
                        } else {
                            // Null lets the scan continue to lower steps.
                            null
                        }
                    }
            }
        }

    /**
     * @return The value of discount for the completed steps, if the user has completed some steps.
     */
    private val regularStepsCompletedDiscountCentsPerGallon: Int?
        get() = steps.regularSteps().lastOrNull()
            ?.takeIf { points >= it.pts }
            ?.centsPerGallon

    /**
     * @return The value of discount for the highest step, if there are more than four steps and the user has reached it.
     */
    private val moreThanRegularStepsCompletedDiscountCentsPerGallon: Int?
        get() = steps
            .takeIf { it.size > 4 }
            ?.maxByOrNull { it.pts }
            ?.takeIf { points >= it.pts }
            ?.centsPerGallon

    /**
     * STUB has five steps, so the top-step check applies, but 375 points does not reach 1,000.
     */
    companion object {
        /**
         * Stub instance with sample steps.
         */
        val STUB = Rewards(
            points = 375,
            steps = persistentListOf(
                RewardsStep(pts = 50, centsPerGallon = 5),
                RewardsStep(pts = 100, centsPerGallon = 10),
                RewardsStep(pts = 250, centsPerGallon = 25),
                RewardsStep(pts = 500, centsPerGallon = 50),
                RewardsStep(pts = 1_000, centsPerGallon = 100),
            ),
            memberState = Ok,
            rawFuelRollbackVoucher = null,
        )

        /**
         * With Unknown member state, discountUiState is Error before any step is read.
         */
        val EMPTY = Rewards(
            points = 0,
            steps = persistentListOf(),
            memberState = Unknown,
            rawFuelRollbackVoucher = null,
            error = null,
        )
    }
}
