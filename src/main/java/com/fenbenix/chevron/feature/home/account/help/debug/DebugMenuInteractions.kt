/*
 * Lists the five actions the debug menu screen can report to its listener, each a stateless
 * singleton.
 */
package com.fenbenix.chevron.feature.home.account.help.debug

sealed class DebugMenuInteractions {
  data object Back: DebugMenuInteractions()
  data object ShowNotification: DebugMenuInteractions()
  data object OpenAltriaOffersMenu: DebugMenuInteractions()
  data object SwitchEndpoint: DebugMenuInteractions()
  data object Crash: DebugMenuInteractions()
}
