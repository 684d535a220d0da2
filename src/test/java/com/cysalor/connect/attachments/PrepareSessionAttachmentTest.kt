/*
 * Runs PrepareSessionAttachment end to end against the replacement server from the shared test
 * base, wiring the repository, download manager and file manager by hand. The attachment ids are
 * saved first, so the use case can tell which session has a file. Then every state of one build is
 * collected with toList and checked as a sequence: URL lookup, downloads, unzipping, ready. Two
 * more builds check that a finished download is not repeated and that a session without an
 * attachment finishes at once.
 */
package com.cysalor.connect.attachments

import com.cysalor.connect.main.MainScreenTestBase
import com.cysalor.connect.modules.attachments.data.AttachmentFilesManagerImpl
import com.cysalor.connect.modules.attachments.data.AttachmentsRepositoryImpl
import com.cysalor.connect.modules.attachments.data.source.AttachmentsLocalDS
import com.cysalor.connect.modules.attachments.data.source.AttachmentsRemoteDS
import com.cysalor.connect.modules.attachments.domain.SessionFileID
import com.cysalor.connect.modules.attachments.domain.interactor.AttachmentState
import com.cysalor.connect.modules.attachments.domain.interactor.ClearFailedDownloadStatus
import com.cysalor.connect.modules.attachments.domain.interactor.DownloadAttachment
import com.cysalor.connect.modules.attachments.domain.interactor.ExtractAttachmentFiles
import com.cysalor.connect.modules.attachments.domain.interactor.GetAttachmentDownloadUrl
import com.cysalor.connect.modules.attachments.domain.interactor.IsSessionAttachmentsDownloaded
import com.cysalor.connect.modules.attachments.domain.interactor.IsSessionHasAttachment
import com.cysalor.connect.modules.attachments.domain.interactor.ObserveAttachmentDownload
import com.cysalor.connect.modules.attachments.domain.interactor.PrepareSessionAttachment
import com.cysalor.connect.modules.attachments.domain.interactor.SaveAttachmentIDS
import com.cysalor.connect.modules.attachments.domain.interactor.SaveAttachmentPath
import com.cysalor.connect.modules.usermanagement.data.repository.AuthenticationRepositoryImpl
import com.cysalor.connect.modules.usermanagement.data.source.local.UserLocalDS
import com.cysalor.connect.modules.usermanagement.data.source.remote.UserRemoteDS
import com.cysalor.networkmanager.data.datasource.local.cache.TokenSharedPreference
import com.cysalor.networkmanager.data.datasource.remote.network.retrofit.RetrofitNetwork
import com.cysalor.networkmanager.network.NAAuthNetwork
import com.cysalor.networkmanager.network.NANetwork
import com.cysalor.rxdownloadmanger.RxDownloadManager
import com.cysalor.rxdownloadmanger.downloaders.SerialDownloader
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** PrepareSessionAttachment over a real download from the server and a real unzip. */
@RunWith(RobolectricTestRunner::class)
class PrepareSessionAttachmentTest : MainScreenTestBase() {

    @Test
    fun downloadsAndUnzipsOnceAndSkipsSessionsWithoutAttachment() {
        // Saves a user and a token the server issued; the network built below reads its token
        // through TokenSharedPreference, so its calls go out as this student.
        signIn()
        val gson = Gson()
        val network = NANetwork(RetrofitNetwork(TokenSharedPreference(app, gson)), gson)
        val users = AuthenticationRepositoryImpl(UserLocalDS(userCache, gson), UserRemoteDS(network, NAAuthNetwork("usermanagement"), gson))
        // The local source keeps its data in a preferences file named "attachments", opened with
        // mode 0 (private).
        val repository = AttachmentsRepositoryImpl(
            users, AttachmentsRemoteDS(network, NAAuthNetwork("tutoring")), AttachmentsLocalDS(app.getSharedPreferences("attachments", 0))
        )
        val downloads = RxDownloadManager(app, SerialDownloader(app))
        val files = AttachmentFilesManagerImpl(app)
        // The use case takes eight collaborators in this order, sharing one repository, download
        // manager and file manager.
        val prepare = PrepareSessionAttachment(
            IsSessionHasAttachment(repository), GetAttachmentDownloadUrl(repository), DownloadAttachment(downloads, files),
            ObserveAttachmentDownload(downloads), ExtractAttachmentFiles(files), SaveAttachmentPath(repository),
            ClearFailedDownloadStatus(downloads), IsSessionAttachmentsDownloaded(repository)
        )
        // As the sessions list leaves them: 3001 has attachment 501, 3002 none.
        SaveAttachmentIDS(repository).build(listOf(SessionFileID("3001", 501), SessionFileID("3002", 0))).blockingAwait()

        // toList waits for the stream to complete, so the test blocks here until the download and
        // unzip end; an error would throw here instead of reaching the asserts.
        val states = prepare.build("3001").toList().blockingGet()
        assertEquals(AttachmentState.GettingDownloadURL, states.first())
        // all() holds on an empty list, so this passes with any number of Downloading states in
        // the middle, zero included.
        assertTrue(states.drop(1).dropLast(2).all { it is AttachmentState.Downloading })
        assertEquals(listOf(AttachmentState.UnZipping, AttachmentState.Ready), states.takeLast(2))
        // The listing is sorted because File.list returns names in no set order; a null listing
        // fails the comparison instead of throwing.
        assertEquals(listOf("board_1.png", "board_2.png"), repository.getImagesDir("3001").blockingGet().list()?.sorted())

        // The same session again emits only Ready, with no URL lookup, download or unzip.
        assertEquals("downloaded once", listOf(AttachmentState.Ready), prepare.build("3001").toList().blockingGet())
        // Session 3002 was saved with attachment id 0 and also emits only Ready.
        assertEquals("no attachment", listOf(AttachmentState.Ready), prepare.build("3002").toList().blockingGet())
    }
}
