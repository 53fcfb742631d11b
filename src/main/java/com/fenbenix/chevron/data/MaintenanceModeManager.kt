/*
 * Keeps a maintenance-mode flag observable through a read-only StateFlow and pushes each change to
 * the Wear OS nodes connected at that moment. setMaintenanceMode sets the local value first, so
 * collectors see the change even if the push fails. It then sends the flag, encoded as JSON, on
 * the path "/extramilepay/maintenanceModeStatus" to each connected node.
 */
package com.fenbenix.chevron.data

import com.google.android.gms.wearable.Wearable
import com.fenbenix.chevron.utils.WearHelper
import com.fenbenix.core.utils.json
import com.fenbenix.utils.extensions.launchInIoScopeWith
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.tasks.await
import java.util.concurrent.CancellationException
import kotlin.coroutines.EmptyCoroutineContext

class MaintenanceModeManager(private val wearHelper: WearHelper) {
    private val _maintenanceMode = MutableStateFlow<Boolean>(false)
    val maintenanceMode: StateFlow<Boolean> = _maintenanceMode.asStateFlow()

    fun setMaintenanceMode(enabled: Boolean) {
        _maintenanceMode.value = enabled

        launchInIoScopeWith(EmptyCoroutineContext) {
            try {
                // Only nodes connected when the call runs receive the flag. A node that connects
                // later gets nothing from this method, and with no nodes the loop sends nothing.
                val nodes = Wearable.getNodeClient(wearHelper.context).connectedNodes.await()
                for (node in nodes) {
                    Wearable.getMessageClient(wearHelper.context).sendMessage(
                        node.id,
                        "/extramilepay" + "/maintenanceModeStatus",
                        json.encodeToString(enabled).toByteArray()
                    ).let {
                        it.addOnSuccessListener {
                        }
                        it.addOnFailureListener {
                        }
                    }
                }
            } catch (e: Exception){
                // Cancellation is rethrown so the coroutine still stops. Any other failure from
                // the node or message client is dropped, and the stored flag keeps its new value.
                if (e is CancellationException){
                    throw e
                }
            }
        }
    }

}
