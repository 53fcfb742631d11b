// Stand-in for the Salesforce Marketing Cloud SDK (sfmcsdk + marketingcloudsdk), which no Maven
// registry here serves. The SDK is ready at once: requestSdk and mp run their callbacks right away
// on the caller's thread, and everything the app sends (events, profile id and attributes, tags,
// switches) is kept in memory so it can be read back. configure hands the push module the app's
// notification builder.
package com.salesforce.marketingcloud.sfmcsdk

import android.content.Context
import com.salesforce.marketingcloud.MarketingCloudConfig
import com.salesforce.marketingcloud.sfmcsdk.components.events.Event
import com.salesforce.marketingcloud.sfmcsdk.modules.push.PushModuleInterface
import com.salesforce.marketingcloud.sfmcsdk.modules.push.PushModuleReadyListener
import java.util.Collections

fun interface SFMCSdkReadyListener {
    fun ready(sdk: SFMCSdk)
}

/** Result of setting the SDK up; [status] 1 means it is ready. */
class InitializationStatus(val status: Int)

/** The modules' settings that [SFMCSdk.configure] takes. */
class SFMCSdkModuleConfig private constructor(val pushModuleConfig: MarketingCloudConfig?) {
    class Builder {
        var pushModuleConfig: MarketingCloudConfig? = null
    }

    companion object {
        fun build(block: Builder.() -> Unit) = SFMCSdkModuleConfig(Builder().apply(block).pushModuleConfig)
    }
}

class SFMCSdk private constructor() {
    val identity = Identity()
    private val pushModule = PushModuleInterface()

    /** Hands the push module to [listener]. */
    fun mp(listener: PushModuleReadyListener) {
        listener.ready(pushModule)
    }

    class Identity {
        var profileId: String? = null
            private set
        val profileAttributes: MutableMap<String, String> = Collections.synchronizedMap(LinkedHashMap())

        fun setProfileId(profileId: String) {
            this.profileId = profileId
        }

        fun setProfileAttribute(key: String, value: String) {
            profileAttributes[key] = value
        }
    }

    companion object {
        private val sdk = SFMCSdk()

        /** Every event passed to [track], oldest first. */
        val trackedEvents: MutableList<Event> = Collections.synchronizedList(ArrayList())

        /** Sets the SDK up: the push module posts its notifications with the configured builder. */
        fun configure(context: Context, config: SFMCSdkModuleConfig, onInitialized: ((InitializationStatus) -> Unit)? = null) {
            sdk.pushModule.notifications = config.pushModuleConfig?.let { context.applicationContext to it }
            onInitialized?.invoke(InitializationStatus(1))
        }

        fun requestSdk(listener: SFMCSdkReadyListener) {
            listener.ready(sdk)
        }

        fun track(vararg events: Event) {
            trackedEvents.addAll(events)
        }
    }
}
