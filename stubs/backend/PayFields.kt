/*
 * Backend stand-in (see BackendServer): the root fields of pay transactions, their states, receipts, cancel and rollback vouchers, bank-payment terms (F2-F7).
 */
package backend

class PayState

internal fun BackendState.payField(field: String, args: Map<String, Any?>, token: String?): Any? = when (field) {
    else -> Unanswered
}
