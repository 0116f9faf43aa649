// Stand-in for the e-invoice service (a sign-in service with an IRN endpoint, not rebuilt here): a plain
// replacement that issues random bearer tokens for its one user and stores the IRN details posted with them.
package stubs

import com.fasterxml.jackson.databind.ObjectMapper
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.URLDecoder
import java.util.UUID

class EInvoiceStandIn(private val username: String, private val password: String) {

    private val tokens = mutableSetOf<String>()
    private val irnByInvoice = mutableMapOf<String, String>()
    private val mapper = ObjectMapper()

    fun register(server: HttpServer) {
        server.createContext("/EInvoice/token", ::token)
        server.createContext("/Einvoice/api/CogoEinvoice/Funcreate_Entry", ::createEntry)
    }

    private fun token(exchange: HttpExchange) {
        val form = exchange.requestBody.readBytes().toString(Charsets.UTF_8).split("&").associate {
            val (key, value) = it.split("=", limit = 2)
            URLDecoder.decode(key, "UTF-8") to URLDecoder.decode(value, "UTF-8")
        }
        if (form["grant_type"] != "password" || form["username"] != username || form["password"] != password) {
            return exchange.reply(400, "{\"error\":\"invalid_grant\"}")
        }
        val token = UUID.randomUUID().toString()
        synchronized(tokens) { tokens += token }
        exchange.reply(200, mapper.writeValueAsString(mapOf("access_token" to token)))
    }

    private fun createEntry(exchange: HttpExchange) {
        val token = exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")
        if (synchronized(tokens) { token !in tokens }) {
            return exchange.reply(401, "{\"error\":\"unauthorized\"}")
        }
        val details = mapper.readValue(exchange.requestBody, Map::class.java).entries.associate { (key, value) ->
            key.toString().lowercase() to value?.toString()
        }
        val invoiceNumber = details["invno"].orEmpty()
        synchronized(irnByInvoice) { irnByInvoice[invoiceNumber] = details["irn"].orEmpty() }
        exchange.reply(200, mapper.writeValueAsString(mapOf("Invno" to invoiceNumber, "IRN" to irnByInvoice[invoiceNumber])))
    }
}
