// Replacement server for the app's outside services (test code; not part of the app). A small
// HTTP server on 127.0.0.1 (ephemeral port) that serves, from stubs/server/data.json, every call
// the app makes: the user service and the portal's role call, billing status (always UNPAID
// unless test code sets `paid`), sessions (open, join, leave, attachment download URL and zip),
// log upload (log_to_file and the upload target), screen logging, and push-token registration.
// Hosts do not matter: the networkmanager stand-in sends every request here when the system
// property connect.server.url is set (see routeAppHere).
package com.cysalor.connect.server

import com.cysalor.networkmanager.data.datasource.remote.network.retrofit.RetrofitNetwork.Companion.SERVER_URL_PROPERTY
import com.cysalor.networkmanager.data.datasource.remote.network.retrofit.RetrofitNetwork.Companion.TOKEN_HEADER
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import javax.imageio.ImageIO

/**
 * Serves the app's calls from a data file read once by start, which must run before routeAppHere,
 * issueToken or baseUrl are used. Each request passes through handle, which collapses repeated
 * slashes, decodes the query and dispatches on the exact path, turning any exception into a 500
 * with a JSON message. State shared across the server's threads is guarded by one lock. Tokens
 * from PortalsLogin or issueToken are the only ones the signedIn endpoints accept. Each upload id
 * from log_to_file works for one upload only. Uploads, log entries, leaves and push tokens are
 * recorded, and the public lists return copies of them.
 */
class ReplacementServer {

    /** Billing answers paid ("clear") only when test code sets this; otherwise "unpaid". */
    @Volatile
    var paid: Boolean = false

    /** A log file the app uploaded. */
    class StoredUpload(val userId: String, val body: ByteArray)

    /** A push token the app registered. */
    class RegisteredToken(val userId: String, val appName: String, val token: String)

    private val gson = Gson()
    private val lock = Any()
    private lateinit var data: Data
    private var server: HttpServer? = null
    private var executor: ExecutorService? = null

    /** Where this server answers, e.g. http://127.0.0.1:41234 (set by start). */
    lateinit var baseUrl: String
        private set

    private val authTokens = mutableMapOf<String, String>()          // token -> userId
    private val pendingUploads = mutableMapOf<String, String>() // id -> userId
    private val storedUploads = mutableListOf<StoredUpload>()
    private val storedLogEntries = mutableListOf<JsonObject>()
    private val storedLeaves = mutableListOf<JsonObject>()
    private val storedTokens = mutableListOf<RegisteredToken>()

    val uploads: List<StoredUpload> get() = synchronized(lock) { storedUploads.toList() }
    val loggedEntries: List<JsonObject> get() = synchronized(lock) { storedLogEntries.toList() }
    val leftSessions: List<JsonObject> get() = synchronized(lock) { storedLeaves.toList() }
    val registeredTokens: List<RegisteredToken> get() = synchronized(lock) { storedTokens.toList() }

    /** Loads the data file, starts listening and returns the base URL. */
    fun start(): String {
        data = gson.fromJson(readDataFile(), Data::class.java)
        val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        val pool = Executors.newCachedThreadPool { runnable -> Thread(runnable, "replacement-server").apply { isDaemon = true } }
        http.executor = pool
        http.createContext("/") { exchange -> handle(exchange) }
        http.start()
        server = http
        executor = pool
        baseUrl = "http://${http.address.address.hostAddress}:${http.address.port}"
        return baseUrl
    }

    fun stop() {
        server?.stop(0)
        executor?.shutdownNow()
        server = null
        if (::baseUrl.isInitialized && System.getProperty(SERVER_URL_PROPERTY) == baseUrl) System.clearProperty(SERVER_URL_PROPERTY)
    }

    /** Sends every request of the app (networkmanager stand-in) to this server. */
    fun routeAppHere() {
        System.setProperty(SERVER_URL_PROPERTY, baseUrl)
    }

    /** A valid sign-in token for [email], as PortalsLogin hands out (for tests that skip sign-in). */
    fun issueToken(email: String): String {
        val user = findUser(email) ?: throw IllegalArgumentException("No user $email in the data file")
        return newToken(user.userId)
    }

    // region routing

    private class Answer(val status: Int, val body: ByteArray = ByteArray(0), val contentType: String = JSON,
                         val headers: Map<String, String> = emptyMap())

    private class Request(val method: String, val path: String, val query: Map<String, String>,
                          val body: ByteArray, val exchange: HttpExchange) {
        fun json(): JsonObject = try {
            JsonParser.parseString(String(body, Charsets.UTF_8)).asJsonObject
        } catch (e: Exception) {
            JsonObject()
        }

        val bearerToken: String? get() = exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")?.trim()
    }

    private fun handle(exchange: HttpExchange) {
        val answer = try {
            val request = Request(
                exchange.requestMethod.uppercase(Locale.ENGLISH),
                exchange.requestURI.path.replace(Regex("/+"), "/"),
                parseQuery(exchange.requestURI.rawQuery),
                exchange.requestBody.readBytes(),
                exchange
            )
            route(request)
        } catch (e: Exception) {
            Answer(500, json(mapOf("message" to e.toString())))
        }
        try {
            answer.headers.forEach { (name, value) -> exchange.responseHeaders.set(name, value) }
            exchange.responseHeaders.set("Content-Type", answer.contentType)
            exchange.sendResponseHeaders(answer.status, if (answer.body.isEmpty()) -1 else answer.body.size.toLong())
            if (answer.body.isNotEmpty()) exchange.responseBody.use { it.write(answer.body) }
        } finally {
            exchange.close()
        }
    }

    private fun route(request: Request): Answer = when {
        request.path == "/User/VerifyUsernameOrEmail" -> verifyUser(request)
        request.path == "/User/ConfirmPassword" -> confirmPassword(request)
        request.path == "/User/PortalsLogin" -> portalsLogin(request)
        request.path == "/User/UserInfo" -> userInfo(request)
        request.path == "/portal/user/signin" -> userRole(request)
        request.path == "/status" -> billingStatus(request)
        request.path == "/sessions/open" -> signedIn(request) { openSessions(request) }
        request.path == "/sessions/join" -> signedIn(request) { joinSession(request) }
        request.path == "/sessions/leave" -> signedIn(request) { leaveSession(request) }
        request.path == "/sessions/downloadurl" -> signedIn(request) { downloadUrl(request) }
        request.path.startsWith("/files/") -> attachmentZip(request)
        request.path == "/log_to_file" -> signedIn(request) { logToFile(request) }
        request.path.startsWith("/uploads/") -> upload(request)
        request.path == "/logging" -> signedIn(request) { logging(request) }
        request.path == "/token/register" -> signedIn(request) { registerToken(request) }
        request.path == "/token/unregister" -> signedIn(request) { unregisterToken(request) }
        else -> Answer(404, json(mapOf("message" to "No endpoint ${request.path}")))
    }

    /** Runs [block] only for a request carrying a token this server handed out; else 401. */
    private fun signedIn(request: Request, block: () -> Answer): Answer {
        val token = request.bearerToken
        val known = synchronized(lock) { token != null && authTokens.containsKey(token) }
        return if (known) block() else Answer(401, json(mapOf("message" to "Sign in first")))
    }

    // endregion

    // region user service

    private fun verifyUser(request: Request): Answer {
        val user = findUser(request.query["loginName"]) ?: return notFound("Unknown user")
        return ok(
            mapOf(
                "result" to mapOf(
                    "portalId" to user.portalId,
                    "userId" to user.userId,
                    "accountStatus" to user.accountStatus,
                    "needPasswordReset" to synchronized(lock) { user.resetToken != null },
                    "resetToken" to synchronized(lock) { user.resetToken }
                )
            )
        )
    }

    private fun confirmPassword(request: Request): Answer {
        val body = request.json()
        val resetToken = body.string("resetToken")
        val newPassword = body.string("newPassword").orEmpty()
        synchronized(lock) {
            val user = data.users.firstOrNull { resetToken != null && it.resetToken == resetToken }
                ?: return notFound("Unknown reset token")
            if (newPassword.length < MIN_PASSWORD_LENGTH) return badRequest("Password too short")
            user.password = newPassword
            user.resetToken = null
        }
        return ok(mapOf("result" to "Password created"))
    }

    private fun portalsLogin(request: Request): Answer {
        val body = request.json()
        val user = findUser(body.string("loginName")) ?: return badRequest("Wrong user name or password")
        val rightPassword = synchronized(lock) { user.password != null && user.password == body.string("password") }
        if (!rightPassword || user.portalId != body.string("portalId")) return badRequest("Wrong user name or password")
        val token = newToken(user.userId)
        return ok(mapOf("result" to userInfoOf(user)), mapOf(TOKEN_HEADER to token))
    }

    private fun userInfo(request: Request): Answer {
        val user = findUser(request.query["userName"]) ?: return notFound("Unknown user")
        return ok(mapOf("result" to userInfoOf(user)))
    }

    private fun userRole(request: Request): Answer {
        val body = request.json()
        val portalId = body.string("portalId")
        data.portals.firstOrNull { it.string("portalId") == portalId } ?: return notFound("Unknown portal")
        val user = data.users.firstOrNull { it.userId == body.string("userId") && it.portalId == portalId }
            ?: return notFound("Unknown user in this portal")
        return ok(mapOf("userRoles" to user.roles))
    }

    private fun userInfoOf(user: User) = mapOf(
        "userId" to user.userId,
        "userName" to user.email,
        "firstName" to user.firstName,
        "lastName" to user.lastName,
        "email" to user.email,
        "language" to user.language,
        "portalId" to user.portalId
    )

    // endregion

    // region billing

    private fun billingStatus(request: Request): Answer {
        data.users.firstOrNull { it.userId == request.query["userId"] } ?: return notFound("Unknown user")
        return ok(mapOf("status" to if (paid) "clear" else "unpaid"))
    }

    // endregion

    // region sessions

    private fun openSessions(request: Request): Answer {
        val userId = request.query["userId"]
        val all = data.sessions.filter { userId != null && userId in it.studentIds }
        val pageSize = request.query["pageSize"]?.toIntOrNull()?.takeIf { it > 0 } ?: all.size.coerceAtLeast(1)
        val pageNumber = request.query["pageNumber"]?.toIntOrNull()?.takeIf { it > 0 } ?: 1
        val page = all.drop((pageNumber - 1) * pageSize).take(pageSize)
        if (page.isEmpty()) return notFound("No sessions")
        return ok(mapOf("sessions" to page.map { sessionJson(it) }))
    }

    private fun sessionJson(session: SessionData): JsonObject = session.session.deepCopy().apply {
        addProperty("startDate", SimpleDateFormat(DATE_FORMAT, Locale.ENGLISH).format(Date(startMillis(session))))
    }

    private fun joinSession(request: Request): Answer {
        val body = request.json()
        val userId = body.string("userId")
        val session = findSession(body.string("sessionId"), userId) ?: return notFound("Unknown session")
        if (session.session.get("statusId")?.asInt == SCHEDULED_STATUS || !session.teacherJoined) {
            return badRequest("The teacher has not joined the session yet")
        }
        val sessionId = session.session.get("sessionId").asString
        val millicast = data.millicast
        return ok(
            mapOf(
                "actualStartDate" to startMillis(session) / 1000,
                "rtcToken" to "rtc-$sessionId-$userId-${UUID.randomUUID()}",
                "rtmToken" to "rtm-$userId-${UUID.randomUUID()}",
                "sessionProvider" to session.session.get("sessionProvider")?.asString,
                "recordingMessage" to session.session.get("recordingMessage")?.takeIf { !it.isJsonNull }?.asString,
                "sessionMillicastModel" to mapOf(
                    "accountId" to millicast.accountId,
                    "jwt" to "jwt-${UUID.randomUUID()}",
                    "milliCastIceServers" to mapOf("v" to mapOf("iceServers" to millicast.iceServers), "s" to "ok"),
                    "publishingToken" to "pub-${UUID.randomUUID()}",
                    "url" to millicast.url,
                    "wsurl" to millicast.wsurl,
                    "teacherStreamName" to "teacher-$sessionId",
                    "studentStreamName" to "student-$sessionId-$userId"
                )
            )
        )
    }

    private fun leaveSession(request: Request): Answer {
        val body = request.json()
        findSession(body.string("sessionId"), body.string("studentId")) ?: return notFound("Unknown session")
        synchronized(lock) { storedLeaves.add(body) }
        return Answer(200)
    }

    private fun downloadUrl(request: Request): Answer {
        val fileId = request.query["fileId"]?.toLongOrNull()
        data.attachments.firstOrNull { it.fileId == fileId } ?: return notFound("No attachment $fileId")
        return ok(mapOf("url" to "$baseUrl/files/$fileId.zip"))
    }

    /** The attachment zip, made now: images/<name> PNGs of the sizes and colours in the data file. */
    private fun attachmentZip(request: Request): Answer {
        val fileId = request.path.removePrefix("/files/").removeSuffix(".zip").toLongOrNull()
        val attachment = data.attachments.firstOrNull { it.fileId == fileId } ?: return notFound("No attachment $fileId")
        val bytes = ByteArrayOutputStream()
        ZipOutputStream(bytes).use { zip ->
            zip.putNextEntry(ZipEntry("images/"))
            zip.closeEntry()
            attachment.images.forEach { image ->
                zip.putNextEntry(ZipEntry("images/${image.name}"))
                zip.write(png(image.width, image.height, image.color.removePrefix("#").toInt(16)))
                zip.closeEntry()
            }
        }
        return Answer(200, bytes.toByteArray(), "application/zip")
    }

    private fun findSession(sessionId: String?, userId: String?): SessionData? =
        data.sessions.firstOrNull { it.session.get("sessionId")?.asString == sessionId && userId != null && userId in it.studentIds }

    private fun startMillis(session: SessionData): Long {
        val minute = 60_000L
        val thisMinute = System.currentTimeMillis() / minute * minute
        return thisMinute + session.startsInMinutes * minute
    }

    // endregion

    // region logs, logging, push tokens

    private fun logToFile(request: Request): Answer {
        val userId = request.query["userId"] ?: return badRequest("userId missing")
        val id = UUID.randomUUID().toString()
        synchronized(lock) { pendingUploads[id] = userId }
        return ok(mapOf("url" to "$baseUrl/uploads/$id"))
    }

    private fun upload(request: Request): Answer {
        if (request.method != "PUT" && request.method != "POST") return Answer(405)
        val id = request.path.removePrefix("/uploads/")
        synchronized(lock) {
            val userId = pendingUploads.remove(id) ?: return notFound("Unknown upload URL")
            storedUploads.add(StoredUpload(userId, request.body))
        }
        return Answer(200)
    }

    private fun logging(request: Request): Answer {
        synchronized(lock) { storedLogEntries.add(request.json()) }
        return ok(emptyMap<String, Any>())
    }

    private fun registerToken(request: Request): Answer {
        val body = request.json()
        val userId = body.string("userId") ?: return badRequest("userId missing")
        val token = body.string("token") ?: return badRequest("token missing")
        val appName = body.string("appName").orEmpty()
        synchronized(lock) {
            storedTokens.removeAll { it.token == token && it.appName == appName }
            storedTokens.add(RegisteredToken(userId, appName, token))
        }
        return Answer(200)
    }

    private fun unregisterToken(request: Request): Answer {
        val body = request.json()
        val token = body.string("token") ?: return badRequest("token missing")
        val appName = body.string("appName").orEmpty()
        synchronized(lock) { storedTokens.removeAll { it.token == token && it.appName == appName } }
        return Answer(200)
    }

    // endregion

    // region helpers

    private fun findUser(loginName: String?): User? {
        val name = loginName?.trim()?.takeIf { it.isNotEmpty() } ?: return null
        return data.users.firstOrNull { it.email.equals(name, ignoreCase = true) }
    }

    private fun newToken(userId: String): String {
        val token = UUID.randomUUID().toString()
        synchronized(lock) { authTokens[token] = userId }
        return token
    }

    private fun ok(body: Any, headers: Map<String, String> = emptyMap()) = Answer(200, json(body), headers = headers)

    private fun notFound(message: String) = Answer(404, json(mapOf("message" to message)))

    private fun badRequest(message: String) = Answer(400, json(mapOf("message" to message)))

    private fun json(body: Any): ByteArray = gson.toJson(body).toByteArray(Charsets.UTF_8)

    private fun JsonObject.string(name: String): String? = get(name)?.takeIf { !it.isJsonNull }?.asString

    private fun parseQuery(rawQuery: String?): Map<String, String> =
        rawQuery.orEmpty().split('&').filter { it.isNotEmpty() }.associate { pair ->
            val name = pair.substringBefore('=')
            val value = pair.substringAfter('=', "")
            URLDecoder.decode(name, "UTF-8") to URLDecoder.decode(value, "UTF-8")
        }

    private fun readDataFile(): String = File(DATA_PATH).readText()

    /** A solid-colour RGB PNG. */
    private fun png(width: Int, height: Int, rgb: Int): ByteArray {
        val image = BufferedImage(width, height, BufferedImage.TYPE_INT_RGB)
        val graphics = image.createGraphics()
        graphics.color = Color(rgb)
        graphics.fillRect(0, 0, width, height)
        graphics.dispose()
        return ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()
    }

    // endregion

    // region data file

    private class Data(
        val portals: List<JsonObject>,
        val users: List<User>,
        val sessions: List<SessionData>,
        val attachments: List<Attachment>,
        val millicast: Millicast
    )

    private class User(
        val userId: String,
        val email: String,
        val firstName: String,
        val lastName: String,
        val portalId: String,
        val roles: List<String>,
        val language: String?,
        val accountStatus: String?,
        var password: String?,
        var resetToken: String?
    )

    private class SessionData(
        val studentIds: List<String>,
        val teacherJoined: Boolean,
        val startsInMinutes: Long,
        val session: JsonObject
    )

    private class Attachment(val fileId: Long, val images: List<Image>)

    private class Image(val name: String, val width: Int, val height: Int, val color: String)

    private class Millicast(val accountId: String, val url: String, val wsurl: String, val iceServers: List<JsonObject>)

    // endregion

    companion object {
        const val DATA_PATH = "stubs/server/data.json"
        private const val JSON = "application/json; charset=utf-8"
        private const val DATE_FORMAT = "yyyy-MM-dd'T'HH:mm"
        private const val SCHEDULED_STATUS = 1
        private const val MIN_PASSWORD_LENGTH = 6
    }
}
