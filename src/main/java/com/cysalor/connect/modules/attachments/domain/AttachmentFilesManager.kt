package com.cysalor.connect.modules.attachments.domain

import java.io.File

/**
 * Where attachment files live on the device.
 */
interface AttachmentFilesManager {

    /**
     * The file a session's attachment zip is downloaded to.
     */
    fun getDownloadFile(sessionID: String): File

    /**
     * Unzips the downloaded zip into the session's own folder (which then holds images/) and
     * returns that folder's path. The zip is deleted afterwards.
     */
    fun extract(sessionID: String, zipFilePath: String): String

    /**
     * Deletes everything stored for the session: its folder and a downloaded zip.
     */
    fun deleteSessionFiles(sessionID: String)

    /**
     * The image files in dir, by name; empty when dir doesn't exist.
     */
    fun listImages(dir: File): List<File>
}
