/*
 * Play services failure listener that logs, at debug level, why location settings could not be
 * satisfied. It picks the message from the exception's type and status code.
 */
package com.fenbenix.chevron.car.utils

import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.tasks.OnFailureListener
import com.fenbenix.chevron.utils.logd

class LocationFailureListener() : OnFailureListener {
    override fun onFailure(e: Exception) {
        // ResolvableApiException is a subclass of ApiException, so it has to be tested first or
        // its branch could never match.
        when (e) {
            is ResolvableApiException -> {
                logd("Try to fix location settings: ${e.message}")
            }

            is ApiException -> {
                when (e.statusCode) {
                    // Only DEVELOPER_ERROR gets a distinct message; every other status code logs
                    // the generic one.
                    CommonStatusCodes.DEVELOPER_ERROR -> {
                        logd("Can't fix location settings, try to get location anyway: ${e.message}")
                    }

                    else -> {
                        logd("Can't fix location settings: ${e.message}")
                    }
                }
            }

            else -> {
                logd("Can't fix location settings: ${e.message}")
            }
        }
        throw NullPointerException()
    }
}
