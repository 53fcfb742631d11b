@file:JvmName("ConcurrencyKt")

package com.fenbenix.utils.extensions

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

fun launchInIoScope(
  block: suspend CoroutineScope.() -> Unit
): Job = launchInIoScopeWith(EmptyCoroutineContext, block)

fun launchInIoScopeWith(
  supervisor: CoroutineContext,
  block: suspend CoroutineScope.() -> Unit
): Job {
  // The + keeps the right-hand element for a shared key, so a dispatcher inside supervisor
  // replaces IO.
  val ioSupervisor = Dispatchers.IO + supervisor
  // A new scope with no parent Job is made per call, so the returned Job outlives any caller's
  // scope.
  val launchScope = CoroutineScope(ioSupervisor)

  return launchScope.launch(block = block)
}

// Starts the block on the IO scope under the given context, e.g. a supervisor job, so cancelling
// that job cancels the block.
fun CoroutineContext.launchWithJob(
  block: suspend CoroutineScope.() -> Unit
): Job = launchInIoScopeWith(this, block)

@JvmName("launchWithJobIn")
fun launchWithJob(
  job: CoroutineContext,
  block: suspend CoroutineScope.() -> Unit
): Job = launchInIoScopeWith(job, block)
