package tech.belbedex.advertisingsdk.common.ext

import android.view.View
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import java.util.WeakHashMap

private val detachedScopes = WeakHashMap<View, CoroutineScope>()

/**
 * The main-thread scope of a view: its lifecycle owner's scope when attached under one, else a
 * scope kept per view.
 */
fun View.viewCoroutineScope(): CoroutineScope =
    findViewTreeLifecycleOwner()?.lifecycleScope
        ?: synchronized(detachedScopes) {
            detachedScopes.getOrPut(this) { CoroutineScope(SupervisorJob() + Dispatchers.Main) }
        }
