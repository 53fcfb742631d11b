// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config), which no Maven
// registry here serves. It keeps the in-app defaults and the active values; values "fetched"
// are the ones set with setFetchedValues (there is no config server here), and
// fetchAndActivate / activate make them active. Lookups fall back to the defaults, then to
// false / 0 / "".
package com.google.firebase.remoteconfig

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.Firebase
import com.google.firebase.FirebaseException
import java.util.concurrent.CopyOnWriteArrayList

class FirebaseRemoteConfig private constructor() {
    private val defaults = HashMap<String, String>()
    private val active = HashMap<String, String>()
    private var fetched: Map<String, String>? = null
    private val updateListeners = CopyOnWriteArrayList<ConfigUpdateListener>()

    var settings: FirebaseRemoteConfigSettings = FirebaseRemoteConfigSettings.Builder().build()
        private set

    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): Task<Void?> {
        this.settings = settings
        return Tasks.forResult(null)
    }

    fun setDefaultsAsync(defaults: Map<String, Any>): Task<Void?> {
        synchronized(this) {
            this.defaults.clear()
            defaults.forEach { (key, value) -> this.defaults[key] = value.toString() }
        }
        return Tasks.forResult(null)
    }

    /** Values as a config server would send them; they wait for [activate]. */
    fun setFetchedValues(values: Map<String, Any>) {
        synchronized(this) { fetched = values.mapValues { it.value.toString() } }
        val update = ConfigUpdate(values.keys.toSet())
        updateListeners.forEach { it.onUpdate(update) }
    }

    /** Makes the fetched values active; the task's result says whether there were any. */
    fun activate(): Task<Boolean> {
        val activated = synchronized(this) {
            val values = fetched ?: return@synchronized false
            active.clear()
            active.putAll(values)
            fetched = null
            true
        }
        return Tasks.forResult(activated)
    }

    fun fetchAndActivate(): Task<Boolean> = activate()

    fun addOnConfigUpdateListener(listener: ConfigUpdateListener): ConfigUpdateListenerRegistration {
        updateListeners.add(listener)
        return ConfigUpdateListenerRegistration { updateListeners.remove(listener) }
    }

    fun getString(key: String): String = synchronized(this) { active[key] ?: defaults[key] } ?: ""

    fun getBoolean(key: String): Boolean = getString(key).lowercase() in setOf("true", "1", "yes", "on")

    fun getLong(key: String): Long = getString(key).toDoubleOrNull()?.toLong() ?: 0L

    companion object {
        private val instance = FirebaseRemoteConfig()

        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig = instance
    }
}

val Firebase.remoteConfig: FirebaseRemoteConfig
    get() = FirebaseRemoteConfig.getInstance()

class FirebaseRemoteConfigSettings private constructor(val minimumFetchIntervalInSeconds: Long) {
    class Builder {
        var minimumFetchIntervalInSeconds: Long = 43200L

        fun build() = FirebaseRemoteConfigSettings(minimumFetchIntervalInSeconds)
    }
}

class ConfigUpdate(val updatedKeys: Set<String>)

interface ConfigUpdateListener {
    fun onUpdate(configUpdate: ConfigUpdate)
    fun onError(error: FirebaseRemoteConfigException)
}

fun interface ConfigUpdateListenerRegistration {
    fun remove()
}

open class FirebaseRemoteConfigException(message: String) : FirebaseException(message)
