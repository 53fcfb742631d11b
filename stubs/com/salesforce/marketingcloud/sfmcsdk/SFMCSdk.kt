// Stand-in for the Salesforce Marketing Cloud SDK (sfmcsdk + marketingcloudsdk), which no Maven
// registry here serves. The SDK is ready at once: requestSdk and mp run their callbacks right away
// on the caller's thread, and everything the app sends (events, profile id and attributes, tags,
// switches) is kept in memory so it can be read back.
package com.salesforce.marketingcloud.sfmcsdk

import com.salesforce.marketingcloud.sfmcsdk.components.events.Event
import com.salesforce.marketingcloud.sfmcsdk.modules.push.PushModuleInterface
import com.salesforce.marketingcloud.sfmcsdk.modules.push.PushModuleReadyListener
import java.util.Collections

fun interface SFMCSdkReadyListener {
    fun ready(sdk: SFMCSdk)
}

/** Result of setting the SDK up; [status] 1 means it is ready. */
class InitializationStatus(val status: Int)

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

        fun requestSdk(listener: SFMCSdkReadyListener) {
            listener.ready(sdk)
        }

        fun track(vararg events: Event) {
            trackedEvents.addAll(events)
        }
    }
}
