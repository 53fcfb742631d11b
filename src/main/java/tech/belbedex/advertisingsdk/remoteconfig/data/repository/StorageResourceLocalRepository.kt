package tech.belbedex.advertisingsdk.remoteconfig.data.repository

import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import tech.belbedex.advertisingsdk.AdvertisingSDKContextProvider
import tech.belbedex.advertisingsdk.remoteconfig.domain.repository.ResourceLocalRepository

/**
 * A storage-based resource local repository.
 */
class StorageResourceLocalRepository : ResourceLocalRepository {
    /**
     * Types of the resources.
     */
    private enum class Variants {
        /**
         * Lowercased names become file suffixes, so renaming a constant changes which file is read
         * or written.
         */
        FETCHED,
        ACTIVE
    }

    /**
     * Name of the resource.
     */
    private lateinit var resourceName: String

    /**
     * Save the stream to the file named with key.
     * @param stream Stream
     * @param key File key
     */
    private fun saveStream(stream: InputStream?, key: String) {
        // A null stream writes nothing and leaves any existing file untouched; use closes the
        // stream after copying.
        stream?.apply {
            use {
                val path = resolvePath(key)
                File(path).writeBytes(it.readBytes())
            }
        }
    }

    /**
     * Resolves the path.
     * @param key The key of the file
     * @return Absolute file path
     */
    private fun resolvePath(key: String): String {
        // setResourceName must run first, or the lateinit read throws. Example: "config" and
        // "active" give "config_active", in the application's files directory.
        val fileName = "${resourceName}_$key"
        return File(AdvertisingSDKContextProvider.application.filesDir, fileName).absolutePath
    }

    override fun openActiveResource(): FileInputStream? {
        val resourcePath = resolvePath(Variants.ACTIVE.name.lowercase())
        val activeFile = File(resourcePath)

        // Null until something has been activated; the caller must close the returned stream.
        return if (activeFile.exists()) {
            activeFile.inputStream()
        } else {
            null
        }
    }

    /**
     * Copies rather than moves, so the fetched file remains. Without one, the active file is
     * unchanged.
     */
    override fun activateFetchedResource() {
        val resourcePath = resolvePath(Variants.FETCHED.name.lowercase())
        val fetchedFile = File(resourcePath)

        saveStream(
            stream = if (fetchedFile.exists()) {
                fetchedFile.inputStream()
            } else {
                null
            },
            key = Variants.ACTIVE.name.lowercase()
        )
    }

    override fun setResourceName(resourceName: String) {
        this.resourceName = resourceName
    }

    override fun saveFetchedResource(fetchedResource: InputStream) {
        saveStream(fetchedResource, Variants.FETCHED.name.lowercase())
    }
}
