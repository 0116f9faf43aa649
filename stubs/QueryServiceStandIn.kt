// Stand-in for the query service behind Client.sqlQuery: a working replacement that runs the posted SQL
// on an in-memory H2 database and answers the rows as a JSON array (or the update count).
package stubs

import com.fasterxml.jackson.databind.ObjectMapper
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpHandler
import java.sql.DriverManager
import java.sql.SQLException

class QueryServiceStandIn(private val password: String) : HttpHandler {

    /**
     * Unnamed H2 memory database: tables exist only while this one connection stays open.
     */
    private val connection = DriverManager.getConnection("jdbc:h2:mem:")
    private val mapper = ObjectMapper()

    override fun handle(exchange: HttpExchange) {
        if (exchange.requestHeaders.getFirst("authorization") != password) {
            return exchange.reply(401, "{\"error\":\"unauthorized\"}")
        }
        val sql = mapper.readTree(exchange.requestBody.readBytes())["sql"].asText()
        val answer = try {
            synchronized(connection) { run(sql) }
        } catch (e: SQLException) {
            return exchange.reply(400, mapper.writeValueAsString(mapOf("error" to e.message)))
        }
        exchange.reply(200, answer)
    }

    private fun run(sql: String): String = connection.createStatement().use { statement ->
        if (!statement.execute(sql)) return statement.updateCount.toString()
        val rows = mutableListOf<Map<String, Any?>>()
        val resultSet = statement.resultSet
        val columns = resultSet.metaData
        while (resultSet.next()) {
            rows += (1..columns.columnCount).associate { columns.getColumnLabel(it) to resultSet.getObject(it) }
        }
        mapper.writeValueAsString(rows)
    }
}
