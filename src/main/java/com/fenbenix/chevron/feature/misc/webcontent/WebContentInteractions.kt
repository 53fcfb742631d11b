/*
 * A closed set of two stateless web content events: going back or finishing.
 */
package com.fenbenix.chevron.feature.misc.webcontent

sealed class WebContentInteractions {
    data object Back : WebContentInteractions()
    data object Finish : WebContentInteractions()
}
