package com.obvidor.brahma.sage

import java.io.BufferedReader
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import java.nio.charset.StandardCharsets
import java.util.Base64

object SoapServiceCall {
    private var configuration: Configuration? = null

    fun configure(conf: Configuration) {
        configuration = conf
    }

    @Throws(IOException::class)
    fun callSage(reqBody: String, actionType: String): String {
        var req = ""
        return try {
            if (configuration == null) throw Exception("No Configuration Available")
            val actionTypeToReqMap = hashMapOf(Pair("JV", "ZJV"),
                    Pair("PAYMENT", "ZPAY"),
                    Pair("ZSOH", "ZSOH"),
                    Pair("ZSIH", "ZSIH"),
                    Pair("ZSIHV", "ZSIHV"),
                    Pair("ZPIHV", "ZPIHV"),
                    Pair("ZDP", "ZDP"),
                    Pair("ZMATCH", "ZMATCH"),
                    Pair("ZPPAY", "ZPPAY")

            )
            try {
                val publicName = actionTypeToReqMap[actionType]!!
                req = formattedRequest(reqBody, publicName)
            } catch (e: Exception) {
                // Unknown action types go through the generic import service
                val inputString = "{" +
                        "\"I_MODIMP\":\"" + actionType + "\"," +
                        "\"I_AOWSTA\":\"NO\"," +
                        "\"I_EXEC\":\"REALTIME\"," +
                        "\"I_RECORDSEP\":\"|\"," +
                        "\"I_FILE\":\"" + reqBody +
                        "\"}"
                req = formattedRequest(inputString, "AOWSIMPORT")
            }

            var responseString: String? = null
            val outputString = StringBuilder()
            val response = makeRequest(req, configuration!!)
            while (response.readLine().also { responseString = it } != null) {
                outputString.append(responseString)
            }
            outputString.toString()
        } catch (exception: Exception) {
            throw SageException(req, exception.toString())
        }
    }

    private fun makeRequest(request: String, configuration: Configuration): BufferedReader {
        val wsURL = configuration.getSoapUrl()
        val url = URL(wsURL)
        val connection = url.openConnection()
        val httpConn = connection as HttpURLConnection
        val bout = ByteArrayOutputStream()
        val buffer = request.toByteArray()
        bout.write(buffer)
        val b: ByteArray = bout.toByteArray()
        val auth = configuration.getUser() + ":" + configuration.getPassword()
        val encodedAuth = Base64.getEncoder().encodeToString(auth.toByteArray(StandardCharsets.UTF_8))
        val authHeaderValue = "Basic $encodedAuth"
        httpConn.setRequestProperty("Content-Length", b.size.toString())
        httpConn.setRequestProperty("Content-Type", "text/xml; charset=utf-8")
        httpConn.setRequestProperty("soapAction", "run")
        httpConn.setRequestProperty("Authorization", authHeaderValue)
        httpConn.requestMethod = "POST"
        httpConn.doOutput = true
        httpConn.doInput = true
        val out = httpConn.outputStream
        out.write(b)
        out.close()
        val isr = InputStreamReader(
                httpConn.inputStream)
        return BufferedReader(isr)
    }

    private fun formattedRequest(request: String, publicName: String): String {

        return """
            <Envelope xmlns="http://schemas.xmlsoap.org/soap/envelope/">
                <Body>
                    <run xmlns="http://www.adonix.com/WSS">
                        <callContext>
                            <codeLang>ENG</codeLang>
                            <poolAlias>COGO</poolAlias>
                            <poolId>COGO</poolId>
                        </callContext>
                        <publicName>$publicName</publicName>
                        <inputXml>
                            $request
                        </inputXml>
                    </run>
                </Body>
            </Envelope>
        """
    }
}
