/*
 * Chooses which disclosure applies. Below minSdkVersion it returns the fallback. Otherwise it
 * returns the first permission name that PermissionUtils.check rejects, and failing that the first
 * key the service maps to false. Created disclosures are cached, so repeated calls return the same
 * objects.
 */
package app.device

import android.content.Context
import android.os.Build
import com.belnevio.MMEConstants

internal class DisclosureResolver(
    private val appContext: Context,
    private val disclosureService: DisclosureService,
    private val minSdkVersion: Int = 1,
    private val permissionNames: List<String>? = null,
    private val disclosureKeys: List<MMEConstants.DISCLOSURES>? = null
) {
    private val fallbackDisclosure = DisclosureFactory.createFallback()
    /**
     * Each map holds one entry per permission name or key, so DisclosureFactory.create runs once
     * per entry for each resolver instance.
     */
    private val cachedByName = mutableMapOf<String, DatumValue>()
    private val cachedByKey = mutableMapOf<MMEConstants.DISCLOSURES, DatumValue>()

    /**
     * Returns null when both lists are null or nothing matches. A key missing from the service map
     * yields null, not false, so it is skipped. getDisclosures is called again for each key.
     */
    fun resolveDisclosure(): DatumValue? =
        if (Build.VERSION.SDK_INT < minSdkVersion) fallbackDisclosure
        else
            permissionNames
                ?.firstNotNullOfOrNull { name ->
                    if (!PermissionUtils.check(appContext, name)) {
                        cachedByName.getOrPut(name) { DisclosureFactory.create(name) }
                    } else null
                }
                ?: disclosureKeys
                    ?.firstNotNullOfOrNull { key ->
                        disclosureService.getDisclosures()
                            ?.takeIf { it[key] == false }
                            ?.let { cachedByKey.getOrPut(key) { DisclosureFactory.create(key) } }
                    }
}
