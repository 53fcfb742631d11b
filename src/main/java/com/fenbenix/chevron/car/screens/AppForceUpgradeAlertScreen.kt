/*
 * Builds a car message screen asking the user to update the app, picking the text by whether the
 * device reports FEATURE_AUTOMOTIVE. Only on Android Automotive does the message get a "got it"
 * action, routed through ScreenIndexClickListener with index 1. For analytics the screen is
 * reported as a popup in the unspecified category.
 */
package com.fenbenix.chevron.car.screens

import android.content.pm.PackageManager
import androidx.car.app.model.Action
import androidx.car.app.model.MessageTemplate
import androidx.car.app.model.Template
import com.chevron.extramile.R
import com.fenbenix.chevron.car.base.BaseChevronCarScreen
import com.fenbenix.chevron.car.service.ChevronCarContext

class AppForceUpgradeAlertScreen(carContext: ChevronCarContext) : BaseChevronCarScreen(carContext) {

    override fun getAnalyticsScreenCategory(): String = "unspecified"
    override fun getAnalyticsScreenName(): String = "popup"

    override fun onGetTemplate(): Template {

        val body = if (chevContext.carContext.packageManager.hasSystemFeature(PackageManager.FEATURE_AUTOMOTIVE)) getString(R.string.car_force_update_automotive) else getString(R.string.car_force_update_android_auto)

        val template = MessageTemplate.Builder(body)

        // Same feature check as the body; on Android Auto the message is shown with no action.
        if (chevContext.carContext.packageManager.hasSystemFeature(PackageManager.FEATURE_AUTOMOTIVE)) {

            val autoAction = Action.Builder()
                .setTitle(getString(R.string.got_it))
                .setOnClickListener(ScreenIndexClickListener(this, 1))
                .build()

            template.addAction(autoAction)
        }

        return template.build()
    }

}
