package com.fenbenix.chevron.model

/**
 * How an app update is offered: in the background ([FLEXIBLE]) or blocking the app ([IMMEDIATE]).
 */
enum class UpdateType {
    FLEXIBLE,
    IMMEDIATE,
}
