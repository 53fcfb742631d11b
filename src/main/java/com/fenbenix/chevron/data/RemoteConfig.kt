/*
 * Wraps the Firebase Remote Config singleton so the app reads typed settings through properties
 * instead of raw keys. Construction applies a minimum fetch interval and in-app defaults, then
 * subscribes to real-time updates and activates each pushed update at once. As a lifecycle
 * observer it calls fetchAndActivate on every onStart, so settings refresh when the owner starts,
 * subject to that interval. Every getter reads the active value on each access, so callers see new
 * values only after an activation and get the defaults map until then.
 */
package com.fenbenix.chevron.data

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import com.google.android.gms.tasks.Task
import com.google.firebase.Firebase
import com.google.firebase.remoteconfig.ConfigUpdate
import com.google.firebase.remoteconfig.ConfigUpdateListener
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.firebase.remoteconfig.remoteConfig

import com.fenbenix.chevron.utils.currentBrand
import com.fenbenix.utils.NonFatalLogger

import kotlin.time.Duration.Companion.minutes

/**
 * Firebase.remoteConfig returns one shared instance for the default app, so every RemoteConfig
 * object configures the same instance, and each construction adds another update listener to it.
 */
class RemoteConfig : DefaultLifecycleObserver {

    private val remoteConfig: FirebaseRemoteConfig

    /**
     * Each value is the exact server parameter name and must match the key in the defaults map; a
     * key missing from both makes the getters return the library's static defaults of false, 0 or
     * an empty string.
     */
    enum class Key(val value: String) {
        CHAT_BOT_ENABLED("chat_bot_enabled"),
        CHAT_BOT_CONTACT_US_FLOW_TRIGGERS("chat_bot_contact_us_flow_triggers"),
        HOME_CAROUSEL_AUTOROTATION_INTERVAL_SECONDS("home_carousel_autorotation_interval_seconds"),
        HOME_UPDATE_PERIOD_IN_SECONDS("home_update_period_in_seconds"),
        JALVAFEN_ENABLED("jalvafen_enabled"),
        ALTRIA_OFFERS_SESSION_EXPIRATION_MINUTES("altria_offers_session_expiration_minutes"),
        /**
         * The parameter name ends in _android while the enum name does not, so match server keys
         * by value, not by name.
         */
        PRIVACY_RIGHTS_CONTENT("privacy_rights_content_android"),

        // Contact us
        CONTACT_US_IMAGE_MAX_BYTES_SIZE("contact_us_image_max_bytes_size"),
        CONTACT_US_IMAGE_MAX_EDGE_SIZE("contact_us_image_max_edge_size"),

        ENROLLMENT_OFFER_TEXT("enrollment_offer_text_android"),

        //CTR
        CTR_VOUCHER_HOLD_MESSAGE_TITLE_1("ctr_voucher_hold_message_title1"),
        CTR_VOUCHER_HOLD_MESSAGE_TITLE_2("ctr_voucher_hold_message_title2"),
        CTR_VOUCHER_HOLD_MESSAGE_TEXT("ctr_voucher_hold_message_text"),

        MISSING_POINTS_POPUP_TITLE("missing_points_popup_title"),
        MISSING_POINTS_POPUP_DESCRIPTION("missing_points_popup_description"),
    }

    init {
        // Inside apply, the settings and defaults are set on the singleton before the listener is
        // added; both calls are asynchronous and their tasks are not awaited.
        remoteConfig = Firebase.remoteConfig.apply {
            val fetchSettingsBuilder = FirebaseRemoteConfigSettings.Builder()
            configureFetchSettings(fetchSettingsBuilder)

            val configSettings = fetchSettingsBuilder.build()

            //set config settings
            setConfigSettingsAsync(configSettings)

            //load default values
            val defaults = mapOf<String, Any>(
                Key.CHAT_BOT_ENABLED.value to true,
                Key.CHAT_BOT_CONTACT_US_FLOW_TRIGGERS.value to "",
                Key.HOME_CAROUSEL_AUTOROTATION_INTERVAL_SECONDS.value to 4,
                Key.HOME_UPDATE_PERIOD_IN_SECONDS.value to 10.minutes.inWholeSeconds,
                Key.JALVAFEN_ENABLED.value to true,
                Key.ALTRIA_OFFERS_SESSION_EXPIRATION_MINUTES.value to 30,
                Key.PRIVACY_RIGHTS_CONTENT.value to "",

                Key.CONTACT_US_IMAGE_MAX_BYTES_SIZE.value to (512 * 1024),
                Key.CONTACT_US_IMAGE_MAX_EDGE_SIZE.value to 1500,

                Key.CTR_VOUCHER_HOLD_MESSAGE_TITLE_1.value to "",
                Key.CTR_VOUCHER_HOLD_MESSAGE_TITLE_2.value to "",
                Key.CTR_VOUCHER_HOLD_MESSAGE_TEXT.value to "",

                Key.ENROLLMENT_OFFER_TEXT.value to "",

                Key.MISSING_POINTS_POPUP_TITLE.value to "",
                Key.MISSING_POINTS_POPUP_DESCRIPTION.value to "",
            )
            // Worked values: 10.minutes.inWholeSeconds gives 600 and 512 * 1024 gives 524288; Int
            // defaults are read back through getLong, which converts them.
            setDefaultsAsync(
                defaults
            )


        }

        // onUpdate fires when the server publishes changes; the fetched values stay invisible to
        // the getters until activate() completes.
        remoteConfig.addOnConfigUpdateListener(object : ConfigUpdateListener {
            override fun onUpdate(configUpdate: ConfigUpdate) {
                remoteConfig.activate()
                    .addOnCompleteListener { task ->
                        if (task.isSuccessful) {
                            //updated config params activated
                        }
                    }
            }

            // Errors whose message contains the connectivity text are ignored; any other error,
            // including one with a null message, which orEmpty turns into an empty string, is sent
            // to NonFatalLogger with an empty attribute map.
            override fun onError(error: FirebaseRemoteConfigException) {
                val brand = currentBrand
                if (error.message.orEmpty().contains(
                        "Unable to connect to the server. Check your connection and try again."
                    ).not()
                ) {
                    NonFatalLogger.log(error, emptyMap())
                }
            }
        })
    }

    /**
     * Not cached: each access asks remoteConfig again, so the value follows the latest activation.
     */
    val isChatBotEnabled: Boolean
        get() = remoteConfig.getBoolean(Key.CHAT_BOT_ENABLED.value)

    /** The chat messages that hand the user over to the contact form: a comma-separated list. */
    fun getSfmcChatBotContactUsFlowTriggers(): List<String> =
        remoteConfig.getString(Key.CHAT_BOT_CONTACT_US_FLOW_TRIGGERS.value).split(',').map { it.trim() }.filter { it.isNotEmpty() }

    /**
     * Default 4 seconds.
     */
    val homeCarouselAutorotationIntervalInSeconds: Long
        get() = remoteConfig.getLong(Key.HOME_CAROUSEL_AUTOROTATION_INTERVAL_SECONDS.value)

    /**
     * Default 600 seconds, that is 10 minutes.
     */
    val homeUpdatePeriodInSeconds: Long
        get() = remoteConfig.getLong(Key.HOME_UPDATE_PERIOD_IN_SECONDS.value)

    val jalvafenEnabled: Boolean
        get() = remoteConfig.getBoolean(Key.JALVAFEN_ENABLED.value)

    /**
     * Default 30 minutes.
     */
    val altriaOffersSessionExpirationMinutes: Long
        get() = remoteConfig.getLong(Key.ALTRIA_OFFERS_SESSION_EXPIRATION_MINUTES.value)

    val privacyRightsContent: String
        get() = remoteConfig.getString(Key.PRIVACY_RIGHTS_CONTENT.value)

    val contactUsImageMaxBytesSize: Long
        //512 * 1024 = 0.5Mb
        get() = remoteConfig.getLong(Key.CONTACT_US_IMAGE_MAX_BYTES_SIZE.value)

    /**
     * Default 1500.
     */
    val contactUsImageMaxEdgeSize: Long
        get() = remoteConfig.getLong(Key.CONTACT_US_IMAGE_MAX_EDGE_SIZE.value)

    /**
     * The voucher hold strings default to empty, so callers get an empty string, not null, while
     * the server leaves them unset.
     */
    val ctrVoucherHoldMessageTitle1: String
        get() = remoteConfig.getString(Key.CTR_VOUCHER_HOLD_MESSAGE_TITLE_1.value)

    val ctrVoucherHoldMessageTitle2: String
        get() = remoteConfig.getString(Key.CTR_VOUCHER_HOLD_MESSAGE_TITLE_2.value)

    val ctrVoucherHoldMessageText: String
        get() = remoteConfig.getString(Key.CTR_VOUCHER_HOLD_MESSAGE_TEXT.value)

    /**
     * Unlike the other string getters, this one maps empty or whitespace-only values, including
     * the default, to null; for example "  " gives null.
     */
    val enrollmentOfferText: String?
        get() = remoteConfig.getString(Key.ENROLLMENT_OFFER_TEXT.value).takeIf {
            it.isNotBlank()
        }

    val missingPointsPopupTitle: String
        get() = remoteConfig.getString(Key.MISSING_POINTS_POPUP_TITLE.value)

    val missingPointsPopupDescription: String
        get() = remoteConfig.getString(Key.MISSING_POINTS_POPUP_DESCRIPTION.value)

    /**
     * fetchAndActivate honours the minimum fetch interval, so after a recent successful fetch it
     * activates cached values without a network call; the task result goes to onStartTaskComplete.
     */
    override fun onStart(owner: LifecycleOwner) {
        remoteConfig
            .fetchAndActivate()
            .addOnCompleteListener { task ->
                onStartTaskComplete(task)
            }
    }

    /**
     * This override and the ones below only delegate to the default empty implementations; onStart
     * is the only callback with behaviour.
     */
    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }


    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
    }


    /**
     * Mutates the builder passed in from init; the interval set here limits how often fetches
     * reach the server, including the one started in onStart.
     */
    private fun configureFetchSettings(it: FirebaseRemoteConfigSettings.Builder) {
        //fetch interval: 12 hours
        val fetchInterval =
            43200L
        it.minimumFetchIntervalInSeconds = fetchInterval
    }

    /**
     * The task's Boolean is true only when newly fetched values were activated; a failed task
     * leaves the previously active or default values in place.
     */
    private fun onStartTaskComplete(task: Task<Boolean>) {
        if (task.isSuccessful) {
            //updated config params fetched
        }
    }
}
