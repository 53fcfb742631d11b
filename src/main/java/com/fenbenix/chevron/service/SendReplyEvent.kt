package com.fenbenix.chevron.service

/**
 * What a delivered reply hands on: the request id of the sent message.
 */
typealias SendReplyEvent = (Int?) -> Unit
