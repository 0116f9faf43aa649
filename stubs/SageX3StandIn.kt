// Stand-in for the Sage X3 SOAP web service (an ERP, a host program that can't be had here): a plain
// replacement that checks HTTP Basic credentials, keeps what it received and answers it back in a runResponse.
package stubs

import com.fasterxml.jackson.databind.ObjectMapper
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpHandler
import java.util.Base64

class SageX3StandIn(private val user: String, private val password: String) : HttpHandler {

    data class Received(val publicName: String, val module: String?, val document: String)

    val received = mutableListOf<Received>()

    override fun handle(exchange: HttpExchange) {
        val expected = "Basic " + Base64.getEncoder().encodeToString("$user:$password".toByteArray())
        if (exchange.requestHeaders.getFirst("Authorization") != expected) {
            return exchange.reply(401, "Unauthorized")
        }
        val body = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
        val publicName = Regex("<publicName>(.*?)</publicName>").find(body)!!.groupValues[1]
        val input = Regex("<inputXml>(.*)</inputXml>", RegexOption.DOT_MATCHES_ALL).find(body)!!.groupValues[1].trim()
        val entry = if (publicName == "AOWSIMPORT") {
            val import = ObjectMapper().readTree(input)
            Received(publicName, import["I_MODIMP"].asText(), import["I_FILE"].asText())
        } else {
            Received(publicName, null, input.removePrefix("<![CDATA[").removeSuffix("]]>"))
        }
        synchronized(received) { received += entry }
        /**
         * Unlike Sage X3, which runs the named web service and returns that service's result, this
         * stub only echoes back the public name, module and received document, and always reports
         * status 1.
         */
        val result = "<RESULT><FLD NAME='PUBLICNAME'>${entry.publicName}</FLD><FLD NAME='MODULE'>${entry.module ?: ""}</FLD>" +
            "<FLD NAME='DOCUMENT'>${entry.document.escapeXml()}</FLD></RESULT>"
        exchange.reply(
            200,
            "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\"><soapenv:Body>" +
                "<wss:runResponse xmlns:wss=\"http://www.adonix.com/WSS\"><runReturn><resultXml><![CDATA[$result]]></resultXml>" +
                "<status>1</status></runReturn></wss:runResponse></soapenv:Body></soapenv:Envelope>",
            "text/xml; charset=utf-8"
        )
    }

    private fun String.escapeXml() = replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
}

internal fun HttpExchange.reply(status: Int, body: String, contentType: String = "application/json") {
    val bytes = body.toByteArray()
    responseHeaders.set("Content-Type", contentType)
    sendResponseHeaders(status, bytes.size.toLong())
    responseBody.use { it.write(bytes) }
}
