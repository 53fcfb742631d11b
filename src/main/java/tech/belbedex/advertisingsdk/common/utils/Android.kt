/*
 * Gathers device and app details for the SDK: Android ID, app version name, a user-agent string
 * and the Google advertising ID. Every method uses one Application read when the object is first
 * accessed. Because it is a val, a null there stays null, and each lookup then returns null.
 * buildUserAgent calls getVersionName itself.
 */
package tech.belbedex.advertisingsdk.common.utils

import android.annotation.SuppressLint
import android.app.Application
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withContext
import tech.belbedex.advertisingsdk.AdvertisingSDKContextProvider
import tech.belbedex.advertisingsdk.logger.SKLogger

/**
 * A utility class used to extract application specific data e.g. Android ID, version name, advertising id
 */
internal object Android {

    // Expects to be initialized already at this point..
    private val application: Application? = AdvertisingSDKContextProvider.application

    @SuppressLint("HardwareIds")
    fun getAndroidId(): String? {
        return try {
            application?.let {
                Settings.Secure.getString(
                    it.contentResolver,
                    Settings.Secure.ANDROID_ID
                )
            }
        } catch (e: Exception) {
            SKLogger.logErrorWithCause("Unable to get Android ID", e)
            null
        }
    }

    fun getVersionName(): String? {
        return try {
            application?.run {
                val packageManager = packageManager
                val packageName = packageName
                // API 33 added the PackageInfoFlags overload and deprecated the int-flag one, so
                // the SDK level decides which call is made.
                val packageInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    packageManager.getPackageInfo(
                        packageName,
                        PackageManager.PackageInfoFlags.of(0)
                    )
                } else {
                    packageManager.getPackageInfo(packageName, 0)
                }
                // This returns from getVersionName itself. Only NameNotFoundException is caught,
                // so other failures reach the caller.
                return packageInfo.versionName
            }
        } catch (e: PackageManager.NameNotFoundException) {
            SKLogger.logError("Unable to retrieve application versionName due: $e")
            null
        }
    }

    fun buildUserAgent(versionName: String?): String {
        // For example, release 14, package com.example.app, version 2.3 and argument "X" give
        // "AdvertisingSDKStandard/1.5.0 (Android 14) com.example.app/2.3 X". A null version drops
        // the "/" part, and a null argument drops the leading space.
        return "AdvertisingSDK" + "standard".replaceFirstChar { it.uppercase() } + "/1.5.0" + " (Android " + Build.VERSION.RELEASE + ") " + application?.packageName + getVersionName()?.let { "/$it" }
            .orEmpty() + versionName?.let { " $it" }
            .orEmpty()
    }

    suspend fun getGoogleAdvertisementId(): String? {
        val result: Result<String?> = try {
            // The blocking ID lookup runs on Dispatchers.Default.
            Result.success(withContext(Dispatchers.Default) {
                application?.run {
                    val adInfo: AdvertisingIdClient.Info =
                        AdvertisingIdClient.getAdvertisingIdInfo(this)
                    // If the user has limited ad tracking, the result is null instead of the ID.
                    return@withContext if (!adInfo.isLimitAdTrackingEnabled) adInfo.id else null
                }
            })
        } catch (e: TimeoutCancellationException) {
            // TimeoutCancellationException extends CancellationException, so it must be caught
            // first to be logged as a failure. Other cancellations are rethrown so coroutine
            // cancellation keeps working.
            Result.failure(e)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }
        result.exceptionOrNull()?.let {
            SKLogger.logErrorWithCause("Unable to get google advertisementId", it)
        }
        return result.getOrNull()
    }
}
