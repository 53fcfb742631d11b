package com.fenbenix.chevron

import android.app.Application
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import androidx.test.core.app.ApplicationProvider
import com.chevron.extramile.R
import com.fenbenix.chevron.feature.common.code.CodeActivity
import com.fenbenix.chevron.feature.home.main.HomeActivity
import com.fenbenix.chevron.feature.pay.PhoneScreens
import com.fenbenix.chevron.feature.register.startwithphone.StartWithPhoneActivity
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import org.robolectric.Shadows.shadowOf

/**
 * The registered user [phone] (ten digits, as typed) signs in as on a new phone: the launcher's sign-in screen, the
 * number typed, and the one-time code that the backend stand-in sends, brought by Play services' SMS retriever. The
 * app then loads the profile, configuration and payment methods and starts Home, which the test opens as it needs.
 */
fun signInOnScreens(phone: String, settle: (Long) -> Unit = AppStart::settle) {
    val app = ApplicationProvider.getApplicationContext<Application>()
    val screens = PhoneScreens(app, settle)
    try {
        screens.start(StartWithPhoneActivity::class.java)
        screens.type(phone)
        screens.press(app.getString(R.string.agree_and_continue))
        screens.follow(CodeActivity::class.java)
        deliverSms("<#> ${RunningAppTest.backend.state.user(phone).otp} is your code\nFA+9qCX9VSu")
        check(screens.waitUntil { generateSequence { screens.nextIntent(0) }.any { it.component?.className == HomeActivity::class.java.name } }) {
            "no Home after sign-in; on screen: ${screens.texts()}"
        }
    } finally {
        screens.closeAll()
    }
}

/** Play services delivers [text] as a retrieved SMS; it holds the permission the code screen's receiver asks of senders. */
fun deliverSms(text: String) {
    val app = ApplicationProvider.getApplicationContext<Application>()
    val gms = "com.google.android.gms"
    shadowOf(app.packageManager).installPackage(PackageInfo().apply {
        packageName = gms
        requestedPermissions = arrayOf(SmsRetriever.SEND_PERMISSION)
        applicationInfo = ApplicationInfo().apply { packageName = gms }
    })
    app.createPackageContext(gms, 0).sendBroadcast(Intent(SmsRetriever.SMS_RETRIEVED_ACTION)
        .putExtra("com.google.android.gms.auth.api.phone.EXTRA_STATUS", Status(CommonStatusCodes.SUCCESS))
        .putExtra("com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE", text))
}
