/*
 * Models a fuel transaction as a sealed hierarchy of single-instance states plus one data state,
 * StartTransactionFinished, that carries the config and an optional error. inProgress sorts every
 * state into active or inactive, and getByName finds a subclass reflectively from its simple name.
 */
package com.fenbenix.chevron.wear.model

import com.fenbenix.chevron.model.TransactionConfig
import com.fenbenix.chevron.wear.WearException
import kotlinx.serialization.Serializable
import kotlin.reflect.KClass

sealed class TransactionState {
    /**
     * The when covers every subclass and needs no else branch, so a new state will not compile
     * until it is placed in one group here.
     */
    val inProgress: Boolean
        get() = when (this) {
            is StartTransactionFinished -> error == null
            ApplyRewards,
            BeginFueling,
            Fueling,
            RedeemingDiscount,
            StartingTransaction -> true
            Canceled,
            EndFueling,
            Idle,
            Timeout -> false
        }
    object Idle : TransactionState()

    /**
     * transactionCreatedAt defaults to 0 and error to null, so config is the only required field.
     */
    @Serializable
    data class StartTransactionFinished(
        val transactionCreatedAt: Long = 0L,
        val config: TransactionConfig,
        val error: WearException? = null
    ) : TransactionState()
    object Timeout : TransactionState()
    object StartingTransaction : TransactionState()
    object RedeemingDiscount : TransactionState()
    object BeginFueling : TransactionState()
    object Fueling : TransactionState()
    object EndFueling : TransactionState()
    object ApplyRewards : TransactionState()
    object Canceled : TransactionState()

    companion object {
        // Looks up a state subclass by its simple class name; null if none matches.
        fun getByName(stateName: String): KClass<out TransactionState>? {
            // This returns the class, not an instance, and matches the exact case-sensitive simple
            // name, so "Fueling" finds a class but "fueling" gives null.
            return TransactionState::class.sealedSubclasses.find {
                it.simpleName == stateName
            }
        }
    }
}
