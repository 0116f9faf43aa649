package com.obvidor.brahma.sage

import com.obvidor.brahma.sage.model.request.JVRequest
import com.obvidor.brahma.sage.model.request.PaymentRequest
import com.obvidor.brahma.sage.model.request.SageBillRequest
import com.obvidor.brahma.sage.model.request.SageInvoiceRequest
import com.obvidor.brahma.sage.model.request.SageIrnDetailsUpdate
import com.obvidor.brahma.sage.model.request.SageJobRequest
import com.obvidor.brahma.sage.model.request.SageResponse
import com.obvidor.brahma.sage.model.sage.BillInvoiceBaseParams
import com.obvidor.brahma.sage.model.sage.BillOrderBaseParams
import com.obvidor.brahma.sage.model.sage.InvoiceBaseParams
import com.obvidor.brahma.sage.model.sage.InvoiceOrderBaseParams
import com.obvidor.brahma.sage.model.sage.JVBaseRequest
import com.obvidor.brahma.sage.model.sage.PaymentBaseRequest
import com.obvidor.brahma.sage.model.sage.SageJobBaseParams
import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.ObjectMapper
import java.net.URI
import java.net.URLEncoder
import java.net.http.HttpClient
import java.net.http.HttpRequest
import java.net.http.HttpResponse
import java.util.UUID

object Client {

    private var configuration: Configuration? = null

    private const val SALES_PROFORMA = "ZSOHFL"
    private const val SALES_INVOICE = "ZSIHFL"
    private const val BILL_PROFORMA = "ZPOHFL"
    private const val BILL_INVOICE = "ZPIHFL"
    private const val SAGE_JOB = "ZCCE1"
    private const val JV_SAGE = "JV"
    private const val STATE_GST = "SCGST"
    private const val CENTRAL_GST = "IGST"
    private const val PAYMENT_SAGE = "PAYMENT"

    fun configure(conf: Configuration) {
        configuration = conf
        SoapServiceCall.configure(this.configuration!!)
    }

    fun getTaxLevels(taxes: List<String>): List<String> {
        return Util.getTaxLevels(taxes)
    }

    fun sqlQuery(query: String): String {
        val queryMap: MutableMap<String, String> = mutableMapOf("sql" to query)
        val reqBody = ObjectMapper().writeValueAsString(queryMap)
        val url = configuration?.queryClientUrl
        val client: HttpClient = HttpClient.newBuilder().build()
        val uri = url?.let { URI.create(it) }
        val request: HttpRequest = HttpRequest.newBuilder()
            .uri(uri)
            .header("authorization", configuration?.queryClientPassword)
            .header("Content-Type", "application/json")
            .POST(HttpRequest.BodyPublishers.ofString(reqBody))
            .build()
        val response: HttpResponse<String> = client.send(
            request,
            HttpResponse.BodyHandlers.ofString()
        )
        return response.body()
    }

    fun getTaxRule(sellerGst: String, buyerGst: String, entityId: UUID): String {
        val indianEntityIds: ArrayList<UUID?> = ArrayList(listOf(
            UUID.fromString("ee09645b-5f34-4d2e-8ec7-6ac83a7946e1"),
            UUID.fromString("6fd98605-9d5d-479d-9fac-cf905d292b88")
        ))
        if (!indianEntityIds.contains(entityId)) return "VAT"

        var taxRule = "NOTAX"
        if (sellerGst.length > 1 && buyerGst.length > 1) {
            val sellerId = sellerGst.substring(0, 2)
            val buyerId = buyerGst.substring(0, 2)
            taxRule = if (sellerId == buyerId) STATE_GST else CENTRAL_GST
        }
        return taxRule
    }


    fun postProforma(sageInvoiceRequest: SageInvoiceRequest): SageResponse {
        val proforma: InvoiceOrderBaseParams = Util.createProformaObject(sageInvoiceRequest)
        val inputString: String = proforma.getXMLString()

        val response: String = SoapServiceCall.callSage(inputString, SALES_PROFORMA)
        return SageResponse(inputString, response)
    }

    fun postInvoice(sageInvoiceRequest: SageInvoiceRequest): SageResponse {
        val invoice: InvoiceBaseParams = Util.createInvoiceObject(sageInvoiceRequest)
        val inputString: String = invoice.getXMLString()

        val response: String = SoapServiceCall.callSage(inputString, SALES_INVOICE)
        return SageResponse(inputString, response)
    }

    fun postBillProformaToSage(sageBillRequest: SageBillRequest): SageResponse {
        val order: BillOrderBaseParams = Util.createBillOrderObject(sageBillRequest)
        val inputString: String = order.getXMLString()

        val response: String = SoapServiceCall.callSage(inputString, BILL_PROFORMA)
        return SageResponse(inputString, response)
    }

    fun postBillInvoiceToSage(sageBillRequest: SageBillRequest): SageResponse {
        val invoice: BillInvoiceBaseParams = Util.createBillInvoiceObject(sageBillRequest)

        val inputString: String = invoice.getXMLString()

        val response: String = SoapServiceCall.callSage(inputString, BILL_INVOICE)
        return SageResponse(inputString, response)
    }

    fun createSageJob(jobRequest: SageJobRequest): SageResponse {
        val job: SageJobBaseParams = Util.getJobRequest(jobRequest)
        val inputString: String = job.getXMLString()

        val response: String = SoapServiceCall.callSage(inputString, SAGE_JOB)
        return SageResponse(inputString, response)
    }

    fun sageLogin(): Any? {
        val url = configuration?.loginUrl + "/EInvoice/token"
        val values = mapOf(
            "grant_type" to "password",
            "username" to configuration?.username,
            "password" to configuration?.userpassword
        )

        val client: HttpClient = HttpClient.newBuilder().build()
        val request: HttpRequest = HttpRequest.newBuilder()
            .uri(URI.create(url))
            .POST(formData(values))
            .header("Content-Type", "application/x-www-form-urlencoded")
            .build()
        val response: HttpResponse<String> = client.send(
            request,
            HttpResponse.BodyHandlers.ofString()
        )
        val mapper = ObjectMapper()
        val content = response.body().toString()
        val responseMap: Map<String, Any> = mapper.readValue(content, object : TypeReference<Map<String, Any>>() {})
        configuration?.sageRestToken = responseMap["access_token"].toString()

        return response.body()
    }


    private fun utf8(s: String): String = URLEncoder.encode(s, "UTF-8")

    private fun formData(data: Map<String, String?>): HttpRequest.BodyPublisher? {
        val res = data.map { (k, v) -> "${utf8(k)}=${v?.let { utf8(it) }}" }.joinToString("&")
        return HttpRequest.BodyPublishers.ofString(res)
    }

    fun updateSageIrnDetails(IrnDetails: SageIrnDetailsUpdate): SageResponse? {

        val url = configuration?.loginUrl + "/Einvoice/api/CogoEinvoice/Funcreate_Entry"
        val client = HttpClient.newBuilder().build()
        val objectMapper = ObjectMapper()
        val requestBody = objectMapper.writeValueAsString(IrnDetails)

        val request = HttpRequest.newBuilder().uri(URI.create(url))
            .POST(HttpRequest.BodyPublishers.ofString(requestBody))
            .header("Authorization", "Bearer " + configuration?.sageRestToken)
            .header("Content-Type", "application/json")
            .build()
        val response = client.send(request, HttpResponse.BodyHandlers.ofString())
        return SageResponse(requestBody, response.body())
    }


    fun postJVToSage(jvRequest: JVRequest): SageResponse {
        val jv: JVBaseRequest = Util.getJvRequest(jvRequest)
        val inputString: String = jv.getXMLString()

        val response: String = SoapServiceCall.callSage(inputString, JV_SAGE)
        return SageResponse(inputString, response)
    }

    fun postPaymentToSage(paymentRequest: PaymentRequest): SageResponse {
        val payment: PaymentBaseRequest = Util.getPaymentRequest(paymentRequest)
        val inputString: String = payment.getPaymentXMLString()

        val response: String = SoapServiceCall.callSage(inputString, PAYMENT_SAGE)
        return SageResponse(inputString, response)
    }
}
