package com.jalvafen.api.analytics.model

data class TouchCoordinate @JvmOverloads constructor(
        var timeStamp: Long = 0L,
        // Any x coordinate on the screen
        var x: Double? = null,
        // Any y coordinate on the screen
        var y: Double? = null,
        var height: Int? = null,
        var width: Int? = null)
