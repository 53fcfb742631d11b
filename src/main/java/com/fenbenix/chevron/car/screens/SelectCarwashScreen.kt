/*
 * Lists the given car washes under a header titled car_select_car_wash with a back action. Rows
 * come one per entry, in list order. Each row's click hands that CarWash and the code 3 to a
 * ScreenPayloadClickListener.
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
import com.fenbenix.chevron.model.CarWash

class SelectCarwashScreen(
    chevContext: ChevronCarContext,
    private val carWashes: List<CarWash>
) : BaseChevronCarScreen(chevContext) {
    companion object {
        const val DEFAULT_CODE = 0
    }

    override fun onGetTemplate(): Template {
        return ListTemplate.Builder()
            .setHeader(
                Header.Builder()
                    .setTitle(getString(R.string.car_select_car_wash))
                    .setStartHeaderAction(Action.BACK)
                    .build()).setSingleList(
                ItemList.Builder().also {
                    // An empty carWashes list yields no rows. A row's title is the name of the
                    // value from isValidOrNull(). If that call or the name gives null, the title
                    // falls back to R.string.no_carwash.
                    carWashes.forEach { cw ->
                        it.addItem(
                            Row.Builder().setTitle(
                                cw.isValidOrNull()?.name ?: getString(R.string.no_carwash)
                            ).apply {
                                // A blank price, such as "" or "  ", adds no text line. Any other
                                // price is passed as the argument to
                                // R.string.dollar_format_string.
                                if (cw.price.isNotBlank()) {
                                    addText(getFormattedString(R.string.dollar_format_string, cw.price))
                                }
                            }
                                .setOnClickListener(ScreenPayloadClickListener(this, cw, 3))
                                .build())
                    }
                }.build())
            .build()
    }

    override fun getAnalyticsScreenCategory(): String = "fueling"
    override fun getAnalyticsScreenName(): String = "carWash"
}
