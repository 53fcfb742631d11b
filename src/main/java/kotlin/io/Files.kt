/*
 * Thin wrappers that write, read or recursively delete a file using the Kotlin standard library's
 * File extensions.
 */
package kotlin.io

import java.io.File
import java.io.FileNotFoundException
import java.io.IOException

@Throws(IOException::class)
fun writeFileText(file: File, text: String)
{
    file.writeText(text)
}

fun deleteFileRecursively(file: File)
{
    file.deleteRecursively()
}

@Throws(FileNotFoundException::class)
fun readFileText(file: File) : String
{
    return file.readText()
}
