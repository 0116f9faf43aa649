/*
 * Client is the single entry point for talking to Sage. Most methods run the same path: Util turns
 * a request model into an XML document, SoapServiceCall.callSage sends that XML with an operation
 * code, and a SageResponse pairs the sent XML with Sage's reply. The other methods use
 * java.net.http directly: sqlQuery, sageLogin and updateSageIrnDetails. They all read the
 * Configuration that configure stores. sageLogin writes a token into that Configuration, so it
 * must run before updateSageIrnDetails can send a valid bearer header.
 */
package com.obvidor.brahma.sage

import com.obvidor.brahma.sage.model.enums.OperationType
import com.obvidor.brahma.sage.model.request.JVRequest
import com.obvidor.brahma.sage.model.request.PaymentRequest
import com.obvidor.brahma.sage.model.request.SageBillRequest
import com.obvidor.brahma.sage.model.request.SageInvoiceRequest
import com.obvidor.brahma.sage.model.request.SageIrnDetailsUpdate
import com.obvidor.brahma.sage.model.request.SageJobRequest
import com.obvidor.brahma.sage.model.request.SageResponse
import com.obvidor.brahma.sage.model.request.SettlementRequest
import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.ObjectMapper
import java.net.URI
import java.net.URLEncoder
import java.net.http.HttpClient
import java.net.http.HttpRequest
import java.net.http.HttpResponse
import java.util.UUID

object Client {

    /**
     * Shared by every caller of this object and null until configure runs; the REST methods reach
     * it only through safe calls.
     */
    private var configuration: Configuration? = null

    /**
     * The same Configuration is also handed to SoapServiceCall, so the SOAP and REST paths share
     * one set of settings. Calling this again replaces the settings for both.
     */
    fun configure(conf: Configuration) {
        configuration = conf
        SoapServiceCall.configure(conf)
    }

    fun getTaxLevels(taxes: List<String>): List<String> {
        return Util.getTaxLevels(taxes)
    }

    /**
     * The query is sent as the JSON object {"sql": query} to queryClientUrl, with
     * queryClientPassword as the authorization header. The response body is returned as plain
     * text, whatever the status code.
     */
    fun sqlQuery(query: String): String {
        val queryMap = mutableMapOf<String, String>()
        queryMap["sql"] = query
        val reqBody = ObjectMapper().writeValueAsString(queryMap)
        val url = configuration?.queryClientUrl
        val client = HttpClient.newBuilder().build();
        val request = HttpRequest.newBuilder()
            .uri(url?.let { URI.create(it) })
            .header("authorization", configuration?.queryClientPassword)
            .header("Content-Type", "application/json")
            .POST(HttpRequest.BodyPublishers.ofString(reqBody))
            .build();

        val response = client.send(request, HttpResponse.BodyHandlers.ofString());
        return response.body()
    }

    /**
     * Entity ids outside the two listed ids always get "VAT". For a listed entity, GST numbers
     * "27AB…" and "27CD…" give SCGST, "27AB…" and "29CD…" give IGST, and a GST shorter than two
     * characters on either side gives NOTAX.
     */
    fun getTaxRule(sellerGst: String, buyerGst: String, entityId: UUID): String {
        val indianEntityIds = listOf(
            UUID.fromString("ee09645b-5f34-4d2e-8ec7-6ac83a7946e1"),
            UUID.fromString("6fd98605-9d5d-479d-9fac-cf905d292b88")
        )

        if (entityId !in indianEntityIds)
            return "VAT"

        var taxRule = "NOTAX"
        // The first two GST digits are the state code: same state means state GST, otherwise central
        if (sellerGst.length > 1 && buyerGst.length > 1)
            taxRule = if (sellerGst.substring(0, 2) == buyerGst.substring(0, 2)) STATE_GST else CENTRAL_GST
        return taxRule
    }

    /**
     * Each post method below follows one pattern: build the model with Util, serialize it to XML,
     * and send it with its own operation code. The returned SageResponse keeps the exact XML sent,
     * next to Sage's answer.
     */
    fun postProforma(sageInvoiceRequest: SageInvoiceRequest): SageResponse {
        val proforma = Util.createProformaObject(sageInvoiceRequest)
        val inputString = proforma.getXMLString()
        return SageResponse(inputString, SoapServiceCall.callSage(inputString, SALES_PROFORMA))

    }

    fun postInvoice(sageInvoiceRequest: SageInvoiceRequest): SageResponse {
        val invoice = Util.createInvoiceObject(sageInvoiceRequest)
        val inputString = invoice.getXMLString()
        return SageResponse(inputString, SoapServiceCall.callSage(inputString, SALES_INVOICE))
    }

    fun postSalesOrderToSage(sageInvoiceRequest: SageInvoiceRequest): SageResponse {
        val order = Util.createSalesOrderObject(sageInvoiceRequest)
        val inputString = order.getXMLString()
        return SageResponse(inputString, SoapServiceCall.callSage(inputString, SALES_ORDER))
    }

    fun postBillProformaToSage(sageBillRequest: SageBillRequest): SageResponse {
        val order = Util.createBillOrderObject(sageBillRequest)
        val inputString = order.getXMLString()
        return SageResponse(inputString, SoapServiceCall.callSage(inputString, BILL_PROFORMA))
    }

    fun postBillInvoiceToSage(sageBillRequest: SageBillRequest): SageResponse {
        val invoice = Util.createBillInvoiceObject(sageBillRequest)
        val inputString = invoice.getXMLString()
        return SageResponse(inputString, SoapServiceCall.callSage(inputString, BILL_INVOICE))
    }

    /**
     * The job XML goes out under the SAGE_JOB code through the same SOAP path as invoices.
     */
    fun createSageJob(jobRequest: SageJobRequest): SageResponse {
        val job = Util.getJobRequest(jobRequest)
        val inputString = job.getXMLString()
        return SageResponse(inputString, SoapServiceCall.callSage(inputString, SAGE_JOB))
    }

    /**
     * Logs in with a password-grant form and parses the reply as a map of strings. A reply without
     * access_token raises SageException carrying the URL and the raw body. On success the token is
     * stored in the shared configuration and the raw JSON is returned.
     */
    fun sageLogin(): Any? {
        val url = configuration?.loginUrl + "/EInvoice/token"
        val values = mapOf("grant_type" to "password", "username" to configuration?.username, "password" to configuration?.userpassword)
        val client = HttpClient.newBuilder().build()
        val request = HttpRequest.newBuilder()
            .uri(URI.create(url))
            .POST(formData(values))
            .header("Content-Type", "application/x-www-form-urlencoded")
            .build()

        val response = client.send(request, HttpResponse.BodyHandlers.ofString())
        val mapper = ObjectMapper()
        val content = response.body()
        val responseMap: Map<String, String> = mapper.readValue(content, object : TypeReference<Map<String, String>>() {})
        // updateSageIrnDetails later sends this stored token as its bearer header.
        configuration?.sageRestToken = responseMap["access_token"] ?: throw SageException(url, content)
        return response.body()
    }

    private fun utf8(s: String): String = URLEncoder.encode(s, "UTF-8")

    /**
     * Keys and values are each URL-encoded, then joined with "&". For example, grant_type=password
     * and username "a b" become "grant_type=password&username=a+b".
     */
    private fun formData(data: Map<String, String?>): HttpRequest.BodyPublisher {
        val res = data.map { (k, v) -> "${utf8(k)}=${v?.let { utf8(it) }}" }
            .joinToString("&")

        return HttpRequest.BodyPublishers.ofString(res)
    }

    /**
     * The IRN details are posted as JSON with the bearer token from the most recent sageLogin. The
     * result pairs the JSON that was sent with the raw reply body.
     */
    fun updateSageIrnDetails(IrnDetails: SageIrnDetailsUpdate): SageResponse?{
        val url = configuration?.loginUrl + "/Einvoice/api/CogoEinvoice/Funcreate_Entry"
        val client = HttpClient.newBuilder().build()
        val objectMapper: ObjectMapper = ObjectMapper()
        val requestBody: String = objectMapper.writeValueAsString(IrnDetails)
        val request = HttpRequest.newBuilder()
                .uri(URI.create(url))
                .POST(HttpRequest.BodyPublishers.ofString(requestBody))
                .header("Authorization", "Bearer ${configuration?.sageRestToken}")
                .header("Content-Type", "application/json")
                .build()

        val response = client.send(request, HttpResponse.BodyHandlers.ofString())

        return SageResponse(requestBody, response.body())
    }

    /**
     * JV requests are read through the XMLString property rather than a getXMLString call, but
     * they are sent the same way as the other posts.
     */
    fun postJVToSage(jvRequest: JVRequest): SageResponse {
        val jv = Util.getJvRequest(jvRequest)
        val inputString = jv.XMLString
        return SageResponse(inputString, SoapServiceCall.callSage(inputString, JV_SAGE))
    }

    /**
     * Payments are serialized by getPaymentXMLString instead of the getXMLString used elsewhere.
     */
    fun postPaymentToSage(paymentRequest: PaymentRequest): SageResponse {
        val payment = Util.getPaymentRequest(paymentRequest)
        val inputString = payment.getPaymentXMLString()
        return SageResponse(inputString, SoapServiceCall.callSage(inputString, PAYMENT_SAGE))
    }


    fun postSalesInvoiceToSage(sageInvoiceRequest: SageInvoiceRequest): SageResponse {
        val invoice = Util.createSalesInvoiceObject(sageInvoiceRequest)
        val inputString = invoice.XMLString
        return SageResponse(inputString, SoapServiceCall.callSage(inputString, SALES_INVOICE_SAGE))
    }

    /**
     * Only OperationType.SALES uses INVOICE_FROM_SAGE; every other operation type falls through to
     * BILL_FROM_SAGE.
     */
    fun postFromSage(invoiceNumber: String, operationType: OperationType): SageResponse {
        val invoice = Util.createInvoiceNumberObject(invoiceNumber)
        val inputString = invoice.xmlString
        if(operationType == OperationType.SALES){
            return SageResponse(inputString, SoapServiceCall.callSage(inputString, INVOICE_FROM_SAGE))
        }
        return SageResponse(inputString, SoapServiceCall.callSage(inputString, BILL_FROM_SAGE))
    }

    /**
     * This builds the same invoice-number XML as postFromSage, but sends it under the delete code.
     */
    fun deleteFromSage(invoiceNumber: String): SageResponse {
        val invoice = Util.createInvoiceNumberObject(invoiceNumber)
        val inputString = invoice.xmlString
        return SageResponse(inputString, SoapServiceCall.callSage(inputString, DELETE_FROM_SAGE))
    }

    /**
     * The whole list becomes one XML document and is sent in a single call.
     */
    fun postSettlementToSage(settlementRequest: List<SettlementRequest>): SageResponse {
        val settlement = Util.getSettlementRequest(settlementRequest)
        val inputString = settlement.getXMLString()
        return SageResponse(inputString, SoapServiceCall.callSage(inputString, SETTLEMENT_SAGE))
    }

    /**
     * These are the operation codes passed to callSage. STATE_GST and CENTRAL_GST are the
     * exceptions: they are only the result values of getTaxRule.
     */
    private const val SALES_PROFORMA = "ZSOHFL"
    private const val SALES_INVOICE = "ZSIHFL"
    private const val BILL_PROFORMA = "ZPOHFL"
    private const val BILL_INVOICE = "ZPIHFL"
    private const val SAGE_JOB = "ZCCE1"
    private const val JV_SAGE = "JV"
    private const val STATE_GST = "SCGST"
    private const val CENTRAL_GST = "IGST"
    private const val PAYMENT_SAGE = "PAYMENT"
    private const val SALES_ORDER = "ZSOH"
    private const val SALES_INVOICE_SAGE = "ZSIH"
    private const val INVOICE_FROM_SAGE = "ZSIHV"
    private const val BILL_FROM_SAGE = "ZPIHV"
    private const val DELETE_FROM_SAGE = "ZDP"
    private const val SETTLEMENT_SAGE = "ZMATCH"
}
