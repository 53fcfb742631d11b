/*
 * Exception with default message "ROOT_DETECTED", rooted-device title and message resources, and
 * response code -911.
 */
package com.fenbenix.chevron.utils

import com.chevron.extramile.R
import com.fenbenix.chevron.data.api.FenbenixException

class RootDetectedException(override val message: String = "ROOT_DETECTED") : FenbenixException(
    messageStringRes = R.string.device_rooted_logged_out_title,
    descriptionStringRes = R.string.device_rooted_logged_out_msg,
    responseCode = -911
)
