// Stand-in for the advertising SDK's ad server (its remote config, SSP and OpenRTB bid endpoints,
// product bids, tracking and usage endpoints), which can't be had here. A plain HTTP server on
// 127.0.0.1 (free port) that answers from the creatives, documents and media a run or test gives
// it, and records every request it receives.
package adserver

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors

class AdServer {

    /** A creative served for a placement; type is STATIC_HTML, IMAGE, VIDEO, MEDIA or AUDIO. */
    data class Creative(
        val type: String,
        val ad: String,
        val width: Int = 250,
        val height: Int = 140,
        val clickUrl: String? = null,
        val refresh: Int = 0,
        val skipTime: Int = 0,
    )

    /** A product (SKU) creative served for a placement. */
    data class Product(val sku: String, val disclaimer: String? = null, val advertiser: String? = null)

    data class Request(val method: String, val path: String, val query: String?, val body: String)

    private val gson = Gson()
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
    private val creatives = ConcurrentHashMap<String, Creative>()
    private val products = ConcurrentHashMap<String, Product>()
    private val documents = ConcurrentHashMap<String, Pair<String, ByteArray>>()

    /**
     * While true, the first request to each tracking URL is held past the SDK's read timeout (10 s) before it is
     * answered, as a tracker out of reach; a later request to the same URL is answered at once.
     */
    @Volatile var slowTracker = false
    private val heldTracking = ConcurrentHashMap.newKeySet<String>()

    /** Every request received, in order. */
    val requests: MutableList<Request> = CopyOnWriteArrayList()

    val baseUrl: String get() = "http://127.0.0.1:${server.address.port}"

    /** The banner (bid) endpoint; its remote config is at "$bannerUrl/config". */
    val bannerUrl: String get() = "$baseUrl/m_v1"
    val productUrl: String get() = "$baseUrl/products"

    fun url(path: String): String = baseUrl + path

    fun putCreative(placementId: String, creative: Creative) { creatives[placementId] = creative }
    fun putProduct(placementId: String, product: Product) { products[placementId] = product }

    /** Serves bytes (a VAST document, an image, a video) at path. */
    fun putDocument(path: String, contentType: String, body: ByteArray) { documents[path] = contentType to body }

    /** Paths (with query) of the tracking requests received, in order. */
    fun tracked(): List<String> = requests.filter { it.path.startsWith("/track/") }.map { "${it.path}?${it.query}" }

    fun start(): AdServer {
        server.createContext("/") { exchange -> handle(exchange) }
        // a held request must not hold up the others
        server.executor = Executors.newCachedThreadPool { Thread(it).apply { isDaemon = true } }
        server.start()
        return this
    }

    fun stop() = server.stop(0)

    private fun handle(exchange: HttpExchange) {
        val path = exchange.requestURI.path
        val body = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
        requests.add(Request(exchange.requestMethod, path, exchange.requestURI.rawQuery, body))
        if (slowTracker && path.startsWith("/track/") && heldTracking.add("$path?${exchange.requestURI.rawQuery}")) Thread.sleep(11_000)
        val document = documents[path]
        when {
            document != null -> reply(exchange, 200, document.first, document.second)
            path == "/m_v1/config" -> json(exchange, mapOf("core" to mapOf("bannerUrl" to bannerUrl, "productUrl" to productUrl)))
            path == "/m_v1" && exchange.requestMethod == "POST" -> bids(exchange, gson.fromJson(body, JsonObject::class.java))
            path == "/products" && exchange.requestMethod == "POST" -> productBids(exchange, gson.fromJson(body, JsonObject::class.java))
            path.startsWith("/track/") || path == "/license" -> reply(exchange, 200, "text/plain", ByteArray(0))
            else -> reply(exchange, 404, "text/plain", "not found".toByteArray())
        }
    }

    /** SSP requests carry "places", OpenRTB requests "imp"; no matching creative answers 204. */
    private fun bids(exchange: HttpExchange, request: JsonObject) {
        if (request.has("imp")) return rtbBids(exchange, request)
        val bids = request.getAsJsonArray("places").map { it.asJsonObject }.mapNotNull { place ->
            val placementId = place.get("placementId").asString
            val creative = creatives[placementId] ?: return@mapNotNull null
            mapOf(
                "id" to place.get("id").asString, "placementId" to placementId,
                "w" to creative.width, "h" to creative.height, "ad" to creative.ad, "url" to creative.clickUrl,
                "creativeType" to creative.type, "aspectRatio" to creative.width.toFloat() / creative.height,
                "options" to mapOf("refresh" to creative.refresh, "skipTime" to creative.skipTime),
                "tracking" to tracking(placementId), "ext" to emptyMap<String, Any>(),
            )
        }
        if (bids.isEmpty()) reply(exchange, 204, "application/json", ByteArray(0)) else json(exchange, mapOf("bids" to bids))
    }

    private fun rtbBids(exchange: HttpExchange, request: JsonObject) {
        val bids = request.getAsJsonArray("imp").map { it.asJsonObject }.mapNotNull { imp ->
            val placementId = imp.get("impressionId").asString
            val creative = creatives[placementId] ?: return@mapNotNull null
            mapOf(
                "id" to placementId, "impid" to placementId, "price" to 1.0, "adm" to creative.ad,
                "mtype" to if (creative.type == "VIDEO" || creative.type == "MEDIA") 2 else 1,
                "w" to creative.width, "h" to creative.height, "burl" to url("/track/imp?p=$placementId"),
            )
        }
        if (bids.isEmpty()) return reply(exchange, 204, "application/json", ByteArray(0))
        json(exchange, mapOf("id" to request.get("requestId").asString, "seatbid" to listOf(mapOf("bid" to bids))))
    }

    /** Product bids need the ad unit's access key. */
    private fun productBids(exchange: HttpExchange, request: JsonObject) {
        if (exchange.requestHeaders.getFirst("X-Access-Key").isNullOrBlank()) return reply(exchange, 403, "text/plain", ByteArray(0))
        val bids = request.getAsJsonArray("places").map { it.asJsonObject }.mapNotNull { place ->
            val placementId = place.get("placementId").asString
            val product = products[placementId] ?: return@mapNotNull null
            mapOf(
                "id" to place.get("id").asString, "placementId" to placementId, "sku" to product.sku,
                "disclaimer" to product.disclaimer, "advertiser" to product.advertiser,
                "externalId" to "$placementId-ext", "tracking" to tracking(placementId),
            )
        }
        if (bids.isEmpty()) reply(exchange, 204, "application/json", ByteArray(0)) else json(exchange, mapOf("bids" to bids))
    }

    private fun tracking(placementId: String) = mapOf(
        "impression" to listOf(url("/track/imp?p=$placementId")),
        "view" to listOf(url("/track/view?p=$placementId")),
        "click" to listOf(url("/track/click?p=$placementId")),
    )

    private fun json(exchange: HttpExchange, value: Any) =
        reply(exchange, 200, "application/json", gson.toJson(value).toByteArray())

    private fun reply(exchange: HttpExchange, status: Int, contentType: String, body: ByteArray) {
        exchange.responseHeaders.add("Content-Type", contentType)
        exchange.sendResponseHeaders(status, if (body.isEmpty()) -1 else body.size.toLong())
        if (body.isNotEmpty()) exchange.responseBody.use { it.write(body) }
        exchange.close()
    }
}
