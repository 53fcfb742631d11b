/*
 * Builds the profile list: a header titled car_profile with a back action, and a single browsable
 * row. Clicking the row goes to a ScreenIndexClickListener built with this screen and index 4.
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

class ProfileScreen(context: ChevronCarContext) : BaseChevronCarScreen(context) {

    /**
     * The row title is picked on every build: car_logout while isLoggedIn() is true, car_login
     * otherwise. After invalidate(), as the sign-in result listeners call it, the title follows
     * the current login state.
     */
    override fun onGetTemplate(): Template =
        ListTemplate.Builder()
            .setHeader(
                Header.Builder()
                    .setTitle(getString(R.string.car_profile))
                    .setStartHeaderAction(Action.BACK)
                    .build())
            .setSingleList(
                ItemList.Builder()
                    .addItem(
                        Row.Builder()
                            .setTitle(getString(if(isLoggedIn()) { R.string.car_logout } else { R.string.car_login }))
                            .setBrowsable(true)
                            .setOnClickListener(
                                ScreenIndexClickListener(this, 4))
                            .build())
                    .build())
            .build()
    override fun getAnalyticsScreenCategory(): String = "home"
    override fun getAnalyticsScreenName(): String = "myProfile"

}
