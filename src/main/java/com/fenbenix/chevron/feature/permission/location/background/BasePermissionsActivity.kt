package com.fenbenix.chevron.feature.permission.location.background

import androidx.activity.result.contract.ActivityResultContracts
import com.fenbenix.chevron.feature.base.BaseChevronActivity
import com.fenbenix.chevron.feature.base.BaseChevronViewModel

/**
 * Base of the screens that ask for one runtime permission: requestPermission shows the system
 * prompt, and its answer goes to onPermissionGranted or onPermissionDenied, then to
 * onPermissionResult.
 */
abstract class BasePermissionsActivity<VM : BaseChevronViewModel> : BaseChevronActivity<VM>() {

    private var requestedPermission: String? = null

    private val singlePermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            val permission = requestedPermission ?: return@registerForActivityResult
            if (isGranted) {
                onPermissionGranted(permission)
            } else {
                onPermissionDenied(permission, shouldShowRequestPermissionRationale(permission))
            }
            onPermissionResult(permission, isGranted)
        }

    fun requestPermission(permission: String) {
        requestedPermission = permission
        singlePermissionLauncher.launch(permission)
    }

    open fun onPermissionResult(permission: String, isGranted: Boolean) = Unit
}
