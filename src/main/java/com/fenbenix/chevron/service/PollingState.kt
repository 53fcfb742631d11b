/*
 * Sealed set of states a polling flow can report, each with an integer stateCode and, for most, a
 * transactionId plus state-specific data. Because the class is sealed, an exhaustive when over
 * PollingState must cover every subclass, so adding one forces those branches to be updated.
 * stateCode is not unique across states, so the subclass type, not the code, tells states apart.
 */
package com.fenbenix.chevron.service

import com.fenbenix.chevron.data.api.FenbenixException
import com.fenbenix.chevron.model.TransactionConfig
import com.fenbenix.chevron.model.receipt.Receipt

@Suppress("UnusedPrivateMember")
sealed class PollingState(val stateCode: Int) {

    /**
     * Private sample instances showing how each state is built; callers construct their own states
     * and codes.
     */
    companion object {
        // Sample instances of the states
        private val transactionOpenStub = TransactionOpen(1, "1", true)
        private val applyRewardsStub = ApplyRewards(2, "1", true)
        private val pumpReservedStub = PumpReserved(3, "2", true)
        private val fuelingStartedStub = FuelingStarted(4, "3")
        private val fuelingFinishedStub = FuelingFinished(5, "transactionId", Receipt.STUB)
        /**
         * The receipt is nullable, so a finished state can arrive with no receipt.
         */
        private val fuelingFinishedNoReceiptStub = FuelingFinished(5, "transactionId", null)
        private val fuelingCanceledStub = FuelingCanceled(5, "6")
    }

    /**
     * Idle and ThresholdReached share code 0, so compare by type, not by stateCode.
     */
    data object Idle : PollingState(0)

    data object ThresholdReached : PollingState(0)

    class FuelingStarted(stateCode: Int, val transactionId: String) : PollingState(stateCode)

    class TransactionOpen(
        stateCode: Int,
        val transactionId: String,
        @Suppress("unused")
        val enabled: Boolean
    ) : PollingState(stateCode)

    class FuelingFinished(
        stateCode: Int,
        val transactionId: String,
        val receipt: Receipt?
    ) : PollingState(stateCode)

    class FuelingCanceled(
        stateCode: Int,
        val transactionId: String
    ) : PollingState(stateCode)

    class RedeemingDiscount(stateCode: Int) : PollingState(stateCode)

    class StartingTransaction(stateCode: Int) : PollingState(stateCode)

    /**
     * duration defaults to 0 and error to null, so callers may omit either.
     */
    class StartTransactionFinished(
        stateCode: Int,
        transactionId: String = "",
        val config: TransactionConfig,
        val duration: Long = 0,
        val error: FenbenixException? = null
    ) : PollingState(stateCode)

    class ApplyRewards(
        stateCode: Int,
        val transactionId: String,
        val enabled: Boolean
    ) : PollingState(stateCode)

    class PumpReserved(
        stateCode: Int,
        val transactionId: String,
        val enabled: Boolean
    ) : PollingState(stateCode)
}
