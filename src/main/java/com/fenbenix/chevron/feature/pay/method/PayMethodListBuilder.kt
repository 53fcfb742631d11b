/*
 * Fills a lazy list with one row per pay method, then a fixed row for adding a pay method. The
 * list is read from the state once per invocation, and every row lambda indexes into that
 * snapshot. Clicks are forwarded to the two callbacks given to the constructor.
 */
package com.fenbenix.chevron.feature.pay.method

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.Divider
import androidx.compose.runtime.State
import androidx.compose.ui.res.stringResource
import com.chevron.extramile.R
import com.fenbenix.chevron.model.PayMethod

class PayMethodListBuilder(
    private val payMethodsState: State<List<PayMethod>>,
    private val onPayMethodClick: (PayMethod) -> Unit,
    private val onAddPayMethodClick: (String) -> Unit
) : (LazyListScope) -> kotlin.Unit {

    override fun invoke(scope: LazyListScope) {
        // Reading the state here makes this snapshot the source for both the item count and the
        // row contents.
        val payMethods = payMethodsState.value

        // Keys combine type.serialValue with the index, so two pay methods of the same type
        // still get distinct keys, as LazyList requires.
        scope.items(payMethods.size,
            { "${payMethods[it].type.serialValue}_$it" },
            { null },
            { payMethodIndex ->
                val mPayMethod = payMethods[payMethodIndex]

                PayMethodItem(
                    payMethod = mPayMethod,
                    onPayMethodClicked = { onPayMethodClick(it) })

                // Dividers go only between rows: with three methods, rows 0 and 1 get one. An
                // empty list gives no rows and no divider.
                if (payMethodIndex != payMethods.lastIndex) {
                    Divider()
                }
            })

        // This row is added after every pay method, so it always comes last, and it has a fixed
        // key.
        scope.item("add_pay_method") {
            // The string the item reports is passed unchanged to the add callback.
            AddPayMethodItem(
                title = stringResource(id = R.string.pay_method_add_title),
                icon = R.drawable.ic_plus_11sp,
                onAddPayMethodClick = { onAddPayMethodClick(it) })
        }
    }
}
