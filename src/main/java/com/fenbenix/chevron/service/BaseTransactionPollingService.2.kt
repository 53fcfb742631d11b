package com.fenbenix.chevron.service

import com.google.android.gms.wearable.Wearable
import com.fenbenix.chevron.data.api.FenbenixException
import com.fenbenix.chevron.utils.WearHelper
import com.fenbenix.chevron.wear.model.TransactionState
import com.fenbenix.core.utils.json
import com.fenbenix.utils.extensions.launchInIoScopeWith
import kotlinx.coroutines.tasks.await
import java.util.concurrent.CancellationException
import kotlin.coroutines.EmptyCoroutineContext

fun PollingState.sendToWear(helper: WearHelper) {
    val state = when (this) {
        is PollingState.Idle -> TransactionState.Idle
        is PollingState.RedeemingDiscount -> TransactionState.RedeemingDiscount
        is PollingState.StartingTransaction -> TransactionState.StartingTransaction
        is PollingState.StartTransactionFinished -> TransactionState.StartTransactionFinished(
            duration,
            config,
            error?.let { helper.toWearException(it) }
        )
        is PollingState.TransactionOpen -> TransactionState.StartingTransaction
        is PollingState.ApplyRewards -> TransactionState.ApplyRewards
        is PollingState.PumpReserved -> TransactionState.BeginFueling
        is PollingState.FuelingStarted -> TransactionState.Fueling
        is PollingState.FuelingFinished -> TransactionState.EndFueling
        is PollingState.FuelingCanceled -> TransactionState.Canceled
        is PollingState.ThresholdReached -> TransactionState.Timeout
    }

    // The path comes from the watch state's class name, so renaming a TransactionState class
    // changes the path. For example, FuelingStarted is sent as
    // "/acmepay/transactionState/Fueling".
    val path = "/transactionState/${state::class.simpleName}"
    // Only StartTransactionFinished carries a payload to the watch
    val data = state as? TransactionState.StartTransactionFinished

    launchInIoScopeWith(EmptyCoroutineContext) {
        try {
            val nodeClient = Wearable.getNodeClient(helper.context)
            // With no connected nodes, nothing is sent.
            val nodes = nodeClient.connectedNodes.await()
            for (node in nodes) {
                val messageClient = Wearable.getMessageClient(helper.context)
                // Every state except StartTransactionFinished is sent with null bytes, so its path
                // alone carries it.
                val bytes = data?.let {
                    json.encodeToString(TransactionState.StartTransactionFinished.serializer(), it).toByteArray()
                }
                messageClient.sendMessage(node.id, "/acmepay$path", bytes)
                    .addOnSuccessListener { }
                    .addOnFailureListener { }
            }
        } catch (e: Exception) {
            // Cancellation is rethrown so the coroutine can still be cancelled; any other failure,
            // such as no wearable API, is silently dropped.
            if (e is CancellationException) throw e
        }
    }
}

/**
 * An empty error list gives false.
 */
fun FenbenixException.hasReportableErrors() = this.errors.any { it.code > 0 && !it.hidden }
