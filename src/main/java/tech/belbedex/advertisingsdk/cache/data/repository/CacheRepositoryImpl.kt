/*
 * Keeps failed requests as JSON files in a failed_requests subfolder of the given cache directory,
 * one file per request, named by its hashCode. save writes a file, delete removes the file with
 * the same name, and getAll reads every file back and then wipes the folder.
 */
package tech.belbedex.advertisingsdk.cache.data.repository

import com.google.gson.Gson
import java.io.BufferedWriter
import java.io.File
import java.io.FileWriter
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import tech.belbedex.advertisingsdk.cache.domain.model.CachedRequest
import tech.belbedex.advertisingsdk.cache.domain.repository.CacheRepository
import tech.belbedex.advertisingsdk.logger.SKLogger

internal class CacheRepositoryImpl(cacheDirectory: File) : CacheRepository {

    private val gson = Gson()
    private val failedRequestsDir = File(cacheDirectory, "failed_requests")

    override suspend fun save(request: CachedRequest) {
        try {
            failedRequestsDir.mkdirs()
            val json = gson.toJson(request).toString()
            // Requests with equal hashCode share a file name, so a later save overwrites the
            // earlier file.
            val content = request.hashCode().toString() + ".json"


            withContext(Dispatchers.IO) {
                BufferedWriter(
                    FileWriter(File(failedRequestsDir.absolutePath, content))
                ).use {
                    it.write(json)
                }
            }
        } catch (e: IOException) {
            SKLogger.logErrorWithCause("Unable to cache failed request", e)
        }
    }

    /**
     * This method does not suspend, so its reads and the folder deletion run on the caller's
     * thread.
     */
    override fun getAll(): List<CachedRequest> {
        val files = failedRequestsDir.listFiles()
        val requests = files?.mapNotNull { file ->
            try {
                // Files that fail to read or parse are logged and left out, yet they are still
                // removed by the deletion below.
                gson.fromJson(file.readText(), CachedRequest::class.java)
            } catch (t: Throwable) {
                SKLogger.logErrorWithCause("Unable to parse cache", t)
                null
            }
        } ?: emptyList()
        // cached requests are handed out once, then the cache is cleared
        failedRequestsDir.deleteRecursively()
        return requests
    }

    override suspend fun delete(request: CachedRequest) {
        try {
            // This finds the file only when the request's hashCode matches the one it had when it
            // was saved.
            val content = request.hashCode().toString() + ".json"
            withContext(Dispatchers.IO) {
                File(failedRequestsDir.absolutePath, content).delete()
            }
        } catch (e: IOException) {
            SKLogger.logErrorWithCause("Unable to remove failed request", e)
        }
    }
}
