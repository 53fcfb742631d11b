package com.fenbenix.utils.extensions

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

/** Coroutine context element that names where a call originated. */
data class CoroutineCallOrigin(private val name: String) : AbstractCoroutineContextElement(Key) {

  /**
   * The class's companion is the key, so a context holds at most one origin; a later one replaces
   * it.
   */
  companion object Key : CoroutineContext.Key<CoroutineCallOrigin>

  override fun toString(): String = "CoroutineCallOrigin(name=$name)"

}
