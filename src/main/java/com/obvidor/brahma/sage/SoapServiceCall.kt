/*
 * Sends requests to a Sage SOAP web service by HTTP POST with Basic authentication and returns the
 * response body as one string. configure must be called first, because callSage refuses to run
 * while the shared configuration is null. callSage turns the action type into a public name and
 * wraps the body in a SOAP envelope through formattedRequest. It then posts the envelope through
 * makeRequest and joins the response lines. Any failure is rethrown as SageException, which
 * carries the built request text.
 */
package com.obvidor.brahma.sage

import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import java.util.Base64

object SoapServiceCall {
    /**
     * Shared by every caller of the object; configure sets it and each callSage call reads it.
     */
    private var configuration: Configuration? = null

    fun configure(conf: Configuration) {
        configuration = conf
    }

    @Throws(IOException::class)
    fun callSage(reqBody: String, actionType: String): String {
        // Declared before the try so the catch can report it; it stays empty if the failure comes
        // before the envelope is built, such as when no configuration is set.
        var req = ""
        try {
            if (configuration == null) {
                throw Exception("No Configuration Available")
            }
            // Listed action types map to a public name, with PAYMENT becoming ZPAY and JV becoming
            // ZJV; any other value takes the import branch.
            req = when (actionType) {
                "ZMATCH" -> {
                    formattedRequest(reqBody, "ZMATCH")
                }
                "PAYMENT" -> {
                    formattedRequest(reqBody, "ZPAY")
                }
                "JV" -> {
                    formattedRequest(reqBody, "ZJV")
                }
                "ZDP" -> {
                    formattedRequest(reqBody, "ZDP")
                }
                "ZSIH" ->{
                    formattedRequest(reqBody, "ZSIH")
                }
                "ZSOH" ->{
                    formattedRequest(reqBody, "ZSOH")
                }
                "ZPIHV" ->{
                    formattedRequest(reqBody, "ZPIHV")
                }
                "ZSIHV" ->{
                    formattedRequest(reqBody, "ZSIHV")
                }
                else -> {
                    // The action type becomes the import module name, so "XYZ" gives I_MODIMP
                    // "XYZ", and reqBody is embedded as the file content before being wrapped
                    // under AOWSIMPORT.
                    val inputString = "{\"I_MODIMP\":\"$actionType\",\"I_AOWSTA\":\"NO\",\"I_EXEC\":\"REALTIME\",\"I_RECORDSEP\":\"|\",\"I_FILE\":\"$reqBody\"}"
                    formattedRequest(inputString, "AOWSIMPORT")
                }
            }
            val outputString = StringBuilder()
            // use closes the reader after reading; readLine drops line breaks, so the returned
            // string joins the lines with no separators.
            makeRequest(req, configuration!!).use { response ->
                while (true) {
                    val s = response.readLine() ?: break
                    outputString.append(s)
                }
            }
            return outputString.toString()
        } catch (exception: Exception) {
            // Every exception, including an IOException from the connection, leaves as a
            // SageException.
            throw SageException(req, exception.toString())
        }
    }

    private fun makeRequest(
        request: String,
        configuration: Configuration
    ): BufferedReader {
        val url = URL(configuration.soapUrl)
        val httpConn = url.openConnection() as HttpURLConnection

        // Encoded once so the Content-Length header matches the bytes written below.
        val bytes = request.toByteArray()

        // The user and password are joined as user:password and Base64-encoded for the Basic
        // Authorization header.
        val auth = "${configuration.user}:${configuration.password}"
        val encodedAuth = Base64.getEncoder().encodeToString(auth.toByteArray())
        val authHeaderValue = "Basic $encodedAuth"

        httpConn.setRequestProperty("Content-Length", bytes.size.toString())
        httpConn.setRequestProperty("Content-Type", "text/xml; charset=utf-8")
        httpConn.setRequestProperty("soapAction", "run")
        httpConn.setRequestProperty("Authorization", authHeaderValue)
        httpConn.requestMethod = "POST"
        httpConn.doOutput = true
        httpConn.doInput = true

        // The body must be written and the stream closed before inputStream is requested, which
        // sends the request and waits for the reply.
        val out = httpConn.outputStream
        out.write(bytes)
        out.close()

        return BufferedReader(InputStreamReader(httpConn.inputStream))
    }

    /**
     * Places request inside inputXml exactly as given, under a fixed call context.
     */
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
