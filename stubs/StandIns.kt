// Starts the stand-ins of the three servers the library talks to (Sage X3, the query service, the
// e-invoice service) on one HTTP server on 127.0.0.1, each under its own path. Not part of the library.
package stubs

import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress

const val SAGE_USER = "sage"
const val SAGE_PASSWORD = "sage-password"
const val QUERY_PASSWORD = "query-password"
const val EINVOICE_USER = "einvoice"
const val EINVOICE_PASSWORD = "einvoice-password"

class StandIns(port: Int) {
    /**
     * With port 0 the OS picks a free port, which baseUrl reports.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
    val sage = SageX3StandIn(SAGE_USER, SAGE_PASSWORD)
    val baseUrl: String

    init {
        server.createContext("/sage", sage)
        server.createContext("/query", QueryServiceStandIn(QUERY_PASSWORD))
        EInvoiceStandIn(EINVOICE_USER, EINVOICE_PASSWORD).register(server)
        server.start()
        baseUrl = "http://127.0.0.1:${server.address.port}"
    }
}

fun main(args: Array<String>) {
    val standIns = StandIns(args.firstOrNull()?.toInt() ?: 8090)
    println("Sage X3 SOAP (soapUrl):        ${standIns.baseUrl}/sage")
    println("Query service (queryClientUrl): ${standIns.baseUrl}/query")
    println("E-invoice service (loginUrl):   ${standIns.baseUrl}")
    Thread.currentThread().join()
}
