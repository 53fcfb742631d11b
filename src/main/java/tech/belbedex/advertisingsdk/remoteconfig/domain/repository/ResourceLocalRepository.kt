package tech.belbedex.advertisingsdk.remoteconfig.domain.repository

import java.io.FileInputStream
import java.io.InputStream

/**
 * A resource local repository for retrieving resource files.
 */
interface ResourceLocalRepository {
    /**
     * Opens the active resource file.
     *
     * @return Opened file
     */
    fun openActiveResource(): FileInputStream?

    /**
     * Activates fetched resource (fetched -> active).
     */
    fun activateFetchedResource()

    /**
     * Sets the resource type name (used for the file name).
     *
     * @param resourceName The name of the resource
     */
    fun setResourceName(resourceName: String)

    /**
     * Save the fetched resource.
     *
     * @param fetchedResource The stream of the resource data
     */
    fun saveFetchedResource(fetchedResource: InputStream)
}
