/*
 * Names three kinds of web content flow as enum constants.
 */
package com.fenbenix.chevron.feature.misc.webcontent

enum class WebContentFlowType {
    SYPI,
    ACH,
    INBOX
}
