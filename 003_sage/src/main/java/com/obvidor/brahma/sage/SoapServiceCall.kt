package com.obvidor.brahma.sage

import java.io.BufferedReader
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStream
import java.net.HttpURLConnection
import java.net.URL
import java.nio.charset.StandardCharsets
import java.util.Base64

object SoapServiceCall {


    private var configuration : Configuration? = null

    fun configure(conf : Configuration) {
        this.configuration = conf
    }

    @Throws(IOException::class)
     fun callSage(reqBody: String,actionType:String): String {
         var req = ""
         try {

             if(configuration == null) {
                 throw Exception("No Configuration Available")
             }

              req = if(actionType == "JV") {
                 formattedRequest(reqBody, "ZJV")
             } else if(actionType == "PAYMENT") {
                 formattedRequest(reqBody, "ZPAY")
             } else {
                 var inputString = "{\"I_MODIMP\":\"${actionType}\",\"I_AOWSTA\":\"NO\",\"I_EXEC\":\"REALTIME\",\"I_RECORDSEP\":\"|\",\"I_FILE\":\"${reqBody}\"}"
                 formattedRequest(inputString, "AOWSIMPORT")
             }

             val outputString = StringBuilder()

             val response = makeRequest(req,configuration!!)

             var s: String?
             while (response.readLine().also { s = it } != null) {
                 outputString.append(s)
             }

             return outputString.toString()
         } catch (exception : Exception) {
             throw SageException(req, exception.toString()
             )
         }
    }

     private fun makeRequest(request : String, configuration : Configuration) : BufferedReader {

        val wsURL = configuration.soapUrl

        val url = URL(wsURL)
        val httpConn: HttpURLConnection = url.openConnection() as HttpURLConnection
        val bout = ByteArrayOutputStream()
        val bytes = request.toByteArray(Charsets.UTF_8)
        bout.write(bytes)
        val b = bout.toByteArray()

        val auth = "${configuration.user}:${configuration.password}"

        val encodedAuth = Base64.getEncoder().encodeToString(auth.toByteArray(StandardCharsets.UTF_8))
        val authHeaderValue = "Basic $encodedAuth"

        with(httpConn) {
            setRequestProperty("Content-Length", b.size.toString())
            setRequestProperty("Content-Type", "text/xml; charset=utf-8")
            setRequestProperty("soapAction", "run")
            setRequestProperty("Authorization", authHeaderValue)
            requestMethod = "POST"
            doOutput = true
            doInput = true
            val out: OutputStream = outputStream
            out.write(b)
            out.close()
        }

        val isr: InputStreamReader = InputStreamReader(
            httpConn.inputStream
        )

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
