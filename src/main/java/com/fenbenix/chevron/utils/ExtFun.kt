/*
 * Holds small extension helpers: turning a Calendar into a month and year, building brand-specific
 * image URLs from a base path, and checking location permission. The brand is one fixed constant,
 * so URL building always takes the same brand branch.
 */
package com.fenbenix.chevron.utils

import android.Manifest
import android.net.Uri
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import com.fenbenix.chevron.model.Brand
import com.fenbenix.chevron.model.MonthYear
import java.util.Calendar

fun Calendar.toMonthYear(): MonthYear {
    // Calendar.MONTH is zero-based, so January is stored as 0.
    return MonthYear(get(Calendar.MONTH), get(Calendar.YEAR))
}

val currentBrand = Brand.EXTRAMILE
// The same brand under the names some callers use.
val brand get() = currentBrand
val BRAND get() = currentBrand
fun String.buildImageUrl(
        rendition: Int,
        fallbackImageExtension: String? = ".jpg",
        isBanner: Boolean
): String {
    // With base "cdn", banner true and rendition 400 this gives
    // "cdn/img_banner_extramile_360.jpg"; the final replace collapses "//" anywhere in the string,
    // base included.
    val url = StringBuilder(this)
            .append("/img_")
            .append(if (isBanner) "banner_" else "")
            .append(

                    when (currentBrand) {
                        Brand.CHEVRON -> "chevron_"
                        Brand.TEXACO -> "texaco_"
                        Brand.EXTRAMILE -> "extramile_"
                    }
            )
            .append(
                    when {
                        // Each rendition maps to the first bucket it fits, so 400 gives "360" and
                        // 2000 gives "1620"; a null extension still falls back to ".jpg".
                        rendition <= 300 -> "240"
                        rendition <= 480 -> "360"
                        rendition <= 1280 -> "1080"
                        else -> "1620"
                    }
            )
            .append(fallbackImageExtension ?: ".jpg")
            .toString()
            .replace("//", "/")
    return url
}

/**
 * Fine location is always needed; from Android Q on, background location must also be granted,
 * while below Q only the fine check counts.
 */
fun Context.hasLocationPermission(): Boolean {
    return ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.ACCESS_FINE_LOCATION
    ) == PackageManager.PERMISSION_GRANTED &&
            (
                    Build.VERSION.SDK_INT < Build.VERSION_CODES.Q ||
                            ContextCompat.checkSelfPermission(
                                    this,
                                    Manifest.permission.ACCESS_BACKGROUND_LOCATION
                            ) == PackageManager.PERMISSION_GRANTED
                    )
}

// Every query parameter with all its values, e.g. "?a=1&a=2&b=3" gives {a=[1, 2], b=[3]}.
fun Uri.getQueryParameters(): Map<String, List<String>> =
    queryParameterNames.associateWith { getQueryParameters(it) }
