/*
 * Lists the given payment methods under a header titled select_payment_method with a back action.
 * Rows come one per method, in list order. Each row shows the type's typeName as its title, one
 * identifier text line and an icon from PayMethod.getIcon. Its click hands that PayMethod and the
 * code 4 to a ScreenPayloadClickListener.
 */
package com.fenbenix.chevron.car.screens

import androidx.car.app.model.Action
import androidx.car.app.model.Header
import androidx.car.app.model.ItemList
import androidx.car.app.model.ListTemplate
import androidx.car.app.model.Row
import androidx.car.app.model.Template

import com.chevron.extramile.R
import com.fenbenix.chevron.car.base.BaseChevronCarScreen
import com.fenbenix.chevron.car.service.ChevronCarContext
import com.fenbenix.chevron.model.PayMethod

class SelectPaymentScreen(
    chevContext: ChevronCarContext,
    private val paymentMethods: List<PayMethod>
) : BaseChevronCarScreen(chevContext) {

    override fun onGetTemplate(): Template {
        return ListTemplate.Builder()
            .setHeader(
                Header.Builder().setTitle(
                    getString(R.string.select_payment_method)
                ).setStartHeaderAction(Action.BACK).build()
            ).setSingleList(
                ItemList.Builder().also {
                    // An empty paymentMethods list yields no rows.
                    paymentMethods.forEach { pm ->
                        it.addItem(
                            Row.Builder()
                                .setTitle(pm.type.typeName)
                                .addText(if(pm.type.isCard) {
                                        // For card types, the identifier is passed as the format
                                        // argument of R.string.card_number_shortest_mask.
                                        getFormattedString(R.string.card_number_shortest_mask, pm.identifier)
                                    } else {
                                        // Non-card types show the identifier text as it is, with
                                        // no mask.
                                        pm.identifier
                                    }
                                )
                                .setImage(createIconFromResource(PayMethod.getIcon(pm)))
                                .setOnClickListener(ScreenPayloadClickListener(this, pm, 4))
                                .build())
                    }
                }.build())
            .build()
    }

    override fun getAnalyticsScreenCategory(): String = "paymentMethods"
    override fun getAnalyticsScreenName(): String = "paymentMethodsSelect"

}
