package com.fenbenix.chevron.data.api.request

import android.content.Context
import androidx.core.content.pm.PackageInfoCompat
import java.io.File
import java.io.IOException
import java.util.UUID
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FileUploaderApi(
  private val context: Context,
  private val okHttpClient: OkHttpClient
) {

  /**
   * Upload a file to Azure Blob Storage with a PUT request
   * @param url The URL to upload to
   * @param file The file to upload
   * @param mimeType The MIME type of the file
   */
  @Throws(IOException::class)
  suspend fun uploadFile(
    url: String,
    file: File,
    mimeType: String
  ) {
    // A malformed mimeType gives a null media type, so the body is sent without a Content-Type
    // instead of throwing.
    val requestBody = file.asRequestBody(mimeType.toMediaTypeOrNull())
    val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)

    // BlockBlob is what Azure's Put Blob call expects for a single-request upload. Each call gets
    // a new UUID as client request ID, and the service echoes it back. Letters are stripped from
    // versionName, so "2.4.1-rc" becomes "2.4.1-".
    val std = okHttpClient.newCall(
      Request.Builder()
        .url(url)
        .put(requestBody)
        .addHeader(HEADER_X_MS_BLOB_TYPE, "BlockBlob")
        .addHeader(HEADER_X_MS_VERSION, "2025-05-05")
        .addHeader("Accept", "application/xml")
        .addHeader(HEADER_X_MS_CLIENT_REQUEST_ID, UUID.randomUUID().toString())
        .addHeader(HEADER_X_MS_RETURN_CLIENT_REQUEST_ID, "true")
        .addHeader(
          "User-Agent",
          "Android/${PackageInfoCompat.getLongVersionCode(packageInfo)}/${packageInfo.versionName.orEmpty().filterNot { it.isLetter() }}"
        )
        .build()
    )

    // The response body is not used; only completion with a successful status matters
    withContext(Dispatchers.IO) {
      std.execute().use { response ->
        if (!response.isSuccessful) throw IOException("Upload failed with HTTP ${response.code}")
      }
    }
  }

  companion object {
      private const val HEADER_USER_AGENT = "User-Agent"
      private const val HEADER_X_MS_BLOB_TYPE = "x-ms-blob-type"
      private const val HEADER_X_MS_VERSION = "x-ms-version"
      private const val HEADER_ACCEPT = "Accept"
      private const val HEADER_X_MS_CLIENT_REQUEST_ID = "x-ms-client-request-id"
      private const val HEADER_X_MS_RETURN_CLIENT_REQUEST_ID = "x-ms-return-client-request-id"
  }
}
