/*
 * Backend stand-in (see BackendServer): the root fields of payment methods, cards, gift cards, wallet accounts and receipts history (G1-G14).
 */
package backend

class WalletState

internal fun BackendState.walletField(field: String, args: Map<String, Any?>, token: String?): Any? = when (field) {
    else -> Unanswered
}
