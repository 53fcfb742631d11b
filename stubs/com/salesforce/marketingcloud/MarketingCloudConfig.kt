// Stand-in for the Marketing Cloud SDK's push-module settings (see sfmcsdk/SFMCSdk.kt): only the
// notification builder the app hands in is kept.
package com.salesforce.marketingcloud

import android.content.Context
import com.salesforce.marketingcloud.notifications.NotificationCustomizationOptions

class MarketingCloudConfig private constructor(val notificationCustomizationOptions: NotificationCustomizationOptions) {
    class Builder {
        private var options: NotificationCustomizationOptions? = null

        fun setNotificationCustomizationOptions(options: NotificationCustomizationOptions) = apply { this.options = options }

        fun build(context: Context) = MarketingCloudConfig(checkNotNull(options) { "No notification customization" })
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}
