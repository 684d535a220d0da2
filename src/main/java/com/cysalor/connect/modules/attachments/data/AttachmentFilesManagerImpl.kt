/*
 * Keeps session attachment files under the app's files directory. getDownloadFile gives the path
 * for the zip, extract unpacks the zip into a fresh folder for the session and then deletes it,
 * and deleteSessionFiles removes both. Paths are rebuilt from context.filesDir on every call, and
 * nothing is cached.
 */
package com.cysalor.connect.modules.attachments.data

import android.content.Context
import com.cysalor.connect.modules.attachments.domain.AttachmentFilesManager
import java.io.File
import java.io.IOException
import java.util.zip.ZipInputStream
import javax.inject.Inject

/**
 * Downloads go to <files>/attachments/downloads/<sessionID>.zip and are extracted into
 * <files>/attachments/sessions/<sessionID>/.
 */
class AttachmentFilesManagerImpl @Inject constructor(private val context: Context) :
    AttachmentFilesManager {

    private val rootDir: File
        get() = File(context.filesDir, ROOT_DIR)

    private val downloadsDir: File
        get() = File(rootDir, DOWNLOADS_DIR)

    private fun sessionDir(sessionID: String) = File(File(rootDir, SESSIONS_DIR), sessionID)

    override fun getDownloadFile(sessionID: String): File {
        // The folder is created here so the caller can write the zip straight away; a folder that
        // already exists is fine.
        downloadsDir.mkdirs()
        return File(downloadsDir, "$sessionID.zip")
    }

    override fun extract(sessionID: String, zipFilePath: String): String {
        val target = sessionDir(sessionID)
        // A half-extracted folder from an earlier try is replaced.
        target.deleteRecursively()
        if (!target.mkdirs()) throw IOException("Can't create $target")
        // The trailing separator keeps sibling folders out. For the folder /f/sessions/42, an
        // entry ../42x/a resolves to /f/sessions/42x/a, which lacks the prefix /f/sessions/42/.
        val targetPath = target.canonicalPath + File.separator
        val zipFile = File(zipFilePath)
        ZipInputStream(zipFile.inputStream().buffered()).use { zip ->
            var entry = zip.nextEntry
            while (entry != null) {
                val out = File(target, entry.name)
                // Entries must stay inside the session folder.
                if (!out.canonicalPath.startsWith(targetPath))
                    throw IOException("Bad zip entry ${entry.name}")
                if (entry.isDirectory) {
                    out.mkdirs()
                } else {
                    out.parentFile?.mkdirs()
                    // copyTo reads only up to the end of the current entry.
                    out.outputStream().use { zip.copyTo(it) }
                }
                zip.closeEntry()
                entry = zip.nextEntry
            }
        }
        // Reached only when every entry was written. After a failure the zip stays, and the next
        // extract clears the half-filled folder.
        zipFile.delete()
        return target.absolutePath
    }

    override fun deleteSessionFiles(sessionID: String) {
        sessionDir(sessionID).deleteRecursively()
        File(downloadsDir, "$sessionID.zip").delete()
    }

    override fun listImages(dir: File): List<File> =
        dir.listFiles()?.filter { it.isFile }?.sortedBy { it.name } ?: emptyList()

    companion object {
        private const val ROOT_DIR = "attachments"
        private const val DOWNLOADS_DIR = "downloads"
        private const val SESSIONS_DIR = "sessions"
    }
}
