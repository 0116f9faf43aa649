package com.obvidor.brahma.sage

import java.io.BufferedReader
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStream
import java.net.HttpURLConnection
import java.net.URL
import java.util.Base64

object SoapServiceCall {
    private var configuration: Configuration? = null

    fun configure(conf: Configuration) {
        configuration = conf
    }

    @Throws(IOException::class)
    fun callSage(reqBody: String, actionType: String): String {
        var req = ""
        try {
            if (configuration == null) {
                throw Exception("No Configuration Available")
            }

            if (actionType == "JV") {
                req = formattedRequest(reqBody, "ZJV")
            } else {
                val inputString =
                    "{\"I_MODIMP\":\"$actionType\",\"I_AOWSTA\":\"NO\",\"I_EXEC\":\"REALTIME\",\"I_RECORDSEP\":\"|\",\"I_FILE\":\"$reqBody\"}"
                req = formattedRequest(inputString, "AOWSIMPORT")
            }
            val outputString = StringBuilder()
            val response = makeRequest(req, configuration!!)
            var inputLine: String?
            while ((response.readLine().also { inputLine = it }) != null) {
                outputString.append(inputLine)
            }
            return outputString.toString()
        } catch (exception: Exception) {
            throw SageException(req, exception.toString())
        }
    }

    private fun makeRequest(request: String, configuration: Configuration): BufferedReader {
        val wsURL = configuration.soapUrl
        val url: URL = URL(wsURL)
        val httpConn: HttpURLConnection = url.openConnection() as HttpURLConnection
        val bout = ByteArrayOutputStream()
        val buffer: ByteArray = request.toByteArray()
        bout.write(buffer)
        val b: ByteArray = bout.toByteArray()
        val username =
            StringBuilder().append(configuration.user).append(":").append(configuration.password)
                .toString()
        val base64encodedString =
            Base64.getEncoder().encodeToString(username.toByteArray())
        val authHeaderValue = StringBuilder().append("Basic ").append(base64encodedString).toString()

        httpConn.setRequestProperty("Content-Length", b.size.toString())
        httpConn.setRequestProperty("Content-Type", "text/xml; charset=utf-8")
        httpConn.setRequestProperty("soapAction", "run")
        httpConn.setRequestProperty("Authorization", authHeaderValue)
        httpConn.setRequestMethod("POST")
        httpConn.setDoOutput(true)
        httpConn.setDoInput(true)
        val out: OutputStream = httpConn.getOutputStream()
        out.write(b)
        out.close()

        val isr = InputStreamReader(httpConn.inputStream)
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
