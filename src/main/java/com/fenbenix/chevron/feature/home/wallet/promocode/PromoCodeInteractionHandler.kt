/*
 * Turns promo code screen events into PromoCodeInteraction values and applies them, with caseIndex
 * deciding the role. Cases 0 and 1 wrap a String into an interaction and pass it to the callback
 * held in target. Other indices expect a PromoCodeInteraction and a PromoCodeActivity target, and
 * forward the interaction to the activity's PromoCodeViewModel. A target or argument of the wrong
 * type makes a cast throw ClassCastException.
 */
package com.fenbenix.chevron.feature.home.wallet.promocode

import com.fenbenix.chevron.feature.base.BaseChevronActivity
import kotlin.NoWhenBranchMatchedException

// caseIndex selects which of the bundled callbacks this instance runs;
// target is a callback for cases 0 and 1 and the activity otherwise
class PromoCodeInteractionHandler(
    val target: Any,
    val caseIndex: Int
) : Function1<Any, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any) {
        when (caseIndex) {
            0 -> {
                val text = p1 as String
                // Input longer than 36 characters is ignored
                if (text.length <= 36) {
                    (target as (PromoCodeInteraction) -> Unit).invoke(PromoCodeInteraction.PromoCodeChanged(text))
                }
            }
            // Unlike case 0, no length check is applied to the submitted code.
            1 -> {
                (target as (PromoCodeInteraction) -> Unit).invoke(PromoCodeInteraction.AddPromoCodeSelected((p1 as String)))
            }
            else -> {
                val interaction = p1 as PromoCodeInteraction
                val target1: PromoCodeActivity = this.target as PromoCodeActivity
                when (interaction) {
                    PromoCodeInteraction.Close -> {
                        (target1.viewModel() as PromoCodeViewModel).close()
                    }
                    is PromoCodeInteraction.AddPromoCodeSelected -> {
                        // Submission runs in this order: it records the analytics event, sets
                        // isLoading, starts the redeem with the value redeemPromoCode() returns,
                        // and then calls submitPromoCode with the activity and code.
                        val target2: PromoCodeViewModel = target1.viewModel() as PromoCodeViewModel
                        target2.analyticsService.tracker.trackEvent("promo_code_submit", null)
                        target2.isLoading.value = true
                        target2.launchRedeem(target2.redeemPromoCode())
                        BaseChevronActivity.submitPromoCode(target1, interaction.code)
                    }
                    is PromoCodeInteraction.PromoCodeChanged -> {
                        (target1.viewModel() as PromoCodeViewModel).onPromoCodeChanged(interaction.value)
                    }
                    else -> {
                        // Reached only for a PromoCodeInteraction subtype other than Close,
                        // AddPromoCodeSelected and PromoCodeChanged.
                        throw NoWhenBranchMatchedException()
                    }
                }
            }
        }
    }

}
