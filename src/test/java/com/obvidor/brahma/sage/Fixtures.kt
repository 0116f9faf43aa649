/*
 * Shared setup for both test classes: one set of local servers, started lazily on a free port, and
 * a Client configuration pointing at their paths. It also holds the job, buyer, line items,
 * invoice and bill that the tests post, plus text helpers that pull fields and line records out of
 * the documents sent. The invoice and the bill use the same job, buyer and two line items, so both
 * test files can expect the same codes.
 */
package com.obvidor.brahma.sage

import com.obvidor.brahma.sage.model.request.BillType
import com.obvidor.brahma.sage.model.request.InvoiceType
import com.obvidor.brahma.sage.model.request.JobDetail
import com.obvidor.brahma.sage.model.request.SageBillRequest
import com.obvidor.brahma.sage.model.request.SageInvoiceBuyerDetail
import com.obvidor.brahma.sage.model.request.SageInvoiceLineItem
import com.obvidor.brahma.sage.model.request.SageInvoiceRequest
import stubs.EINVOICE_PASSWORD
import stubs.EINVOICE_USER
import stubs.QUERY_PASSWORD
import stubs.SAGE_PASSWORD
import stubs.SAGE_USER
import stubs.StandIns
import java.math.BigDecimal
import java.util.Calendar
import java.util.GregorianCalendar

// The stand-ins, started once for all tests on a free port, and the inputs the tests post.
val standIns by lazy { StandIns(0) }

/**
 * Only the Sage password can be overridden, which lets RulesTest drive the rejected-login path.
 */
fun configuration(sagePassword: String = SAGE_PASSWORD) = Configuration(
    "${standIns.baseUrl}/sage", SAGE_USER, sagePassword, "${standIns.baseUrl}/query", QUERY_PASSWORD,
    standIns.baseUrl, EINVOICE_USER, EINVOICE_PASSWORD, null
)

/**
 * The tests read this right after each call, so it is the record of that call.
 */
fun lastReceived() = standIns.sage.received.last()

/**
 * Calendar months count from zero, hence the named constant. The time is midnight in the default
 * time zone.
 */
val date = GregorianCalendar(2026, Calendar.DECEMBER, 10).time

val job = JobDetail(
    "INNSA", "AEJEA", "JOB-7", null, "MSCU1234567", null, 3, 1200f, null, null, null, "20GP",
    null, null, "MBL-9", date, null, "MSC", "MSC Anna", null
)

fun party(address: String = "12 Harbour Road") = SageInvoiceBuyerDetail(
    "Acme Traders", 101, "CUST0042", "India", "IN", "Mumbai", "400001", address, "U12345MH", "27AAACA1234A1Z5"
)

/**
 * One item has a single IGST code and the other an SGST and CGST pair, so every test covers both
 * tax-level shapes.
 */
val lines = listOf(
    SageInvoiceLineItem("Ocean freight", "FRT001", BigDecimal("2"), BigDecimal.ZERO, BigDecimal("1500.00"), arrayListOf("IGST18")),
    SageInvoiceLineItem("Documentation", "DOC001", BigDecimal("1"), BigDecimal.ZERO, BigDecimal("250.00"), arrayListOf("SGST9", "CGST9"))
)

fun invoice(address: String = "12 Harbour Road") = SageInvoiceRequest(
    "PRO-1001", InvoiceType.INVOICE, "INV-2001", "INR", BigDecimal.ONE, date, date, null, job, 30, party(address), lines, "SCGST"
)

/**
 * toMutableList gives the bill its own list of the shared line items.
 */
fun bill(currency: String = "INR") = SageBillRequest(
    BillType.BILL, date, date, date, 0, "SUP-INV-9", BigDecimal("83.25"), BigDecimal("3250.00"), BigDecimal("450.00"),
    "DOC-5", false, "BILL-3001", currency, "IGST", job, lines.toMutableList(), party(), "PRO-1001", "Port charges"
)

// The value of a field of an XML document, whatever quotes and spacing its FLD element uses
fun field(document: String, name: String): String? =
    Regex("<FLD NAME=['\"]$name['\"][^>]*>([^<]*)</FLD>").find(document)?.groupValues?.get(1)

// The line records of a ';'-separated import document
fun importLines(document: String) = document.split("|").filter { it.startsWith("L;") }

// The LIN elements of an XML document
fun xmlLines(document: String) = Regex("<LIN NUM=.*?</LIN>").findAll(document).map { it.value }.toList()
