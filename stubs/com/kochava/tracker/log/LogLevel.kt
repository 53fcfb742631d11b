// Stand-in for the Kochava tracker's log levels (see ../Tracker.kt).
package com.kochava.tracker.log

enum class LogLevel { NONE, ERROR, WARN, INFO, DEBUG, TRACE }
