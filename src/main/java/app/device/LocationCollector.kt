/*
 * Builds a JSON array holding at most one location for the device-location log type, under a
 * resolver for the location disclosure. collectData asks the DatumFetcher for each key in a fixed
 * order and stops at the first non-null location.
 */
package app.device

import android.content.Context
import android.location.Location
import com.belnevio.MMEConstants
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonArrayBuilder
import kotlinx.serialization.json.addJsonObject

class LocationCollector(appContext: Context, val dataManager: DatumFetcher, disclosureService: DisclosureService) : DataCollector2<JsonArray>(LogTypes.ReportDeviceLoc, DisclosureResolver(appContext, disclosureService, disclosures = listOf(MMEConstants.DISCLOSURES.LOCATION))) {

    override suspend fun collectData(): JsonArray {
        val array = JsonArrayBuilder()

        // Try each source in turn until one yields a location
        val loc = fetchLocation(LocationDatum) ?:
            fetchLocation(LegacyIPV4Datum) ?:
            fetchLocation(IpDatum) ?:
            fetchLocation(NetworkType)

        // When every source yields null, the array stays empty rather than holding a null entry.
        loc?.let {
            array.addJsonObject(LocationJsonObject(it))
        }

        return array.build()
    }

    private suspend fun fetchLocation(key: IdentifierKey): Location? {
        // Fetches one key per call, so a later source is queried only when every earlier one gave
        // nothing.
        return dataManager.fetchValues(listOf(key)).get(key)
    }
}
