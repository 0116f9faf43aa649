// The one short example: posts a sales invoice with two line items to the stand-ins (or any Sage X3 set up
// the same way) and prints the SageResponse. Argument: the stand-ins' base URL.
package example

import com.obvidor.brahma.sage.Client
import com.obvidor.brahma.sage.Configuration
import com.obvidor.brahma.sage.model.request.InvoiceType
import com.obvidor.brahma.sage.model.request.SageInvoiceBuyerDetail
import com.obvidor.brahma.sage.model.request.SageInvoiceLineItem
import com.obvidor.brahma.sage.model.request.SageInvoiceRequest
import java.math.BigDecimal
import java.util.Calendar
import java.util.GregorianCalendar

/**
 * Takes an optional first argument as the base URL and falls back to a local address when it is
 * absent.
 */
fun main(args: Array<String>) {
    val base = args.firstOrNull() ?: "http://127.0.0.1:8090"
    Client.configure(
        Configuration(
            soapUrl = "$base/sage", user = "sage", password = "sage-password",
            queryClientUrl = "$base/query", queryClientPassword = "query-password",
            loginUrl = base, username = "einvoice", userpassword = "einvoice-password", sageRestToken = null
        )
    )
    // Calendar months are zero-based, so the named constant is used instead of 11; the same date
    // fills both date arguments below.
    val date = GregorianCalendar(2026, Calendar.DECEMBER, 10).time
    val buyer = SageInvoiceBuyerDetail(
        "Acme Traders", 101, "CUST0042", "India", "IN", "Mumbai", "400001",
        "12 Harbour Road, Ballard Estate, Fort", "U12345MH", "27AAACA1234A1Z5"
    )
    // The first line has quantity 2 at 1500.00 with one tax code, and the second has quantity 1 at
    // 250.00 with two codes.
    val lines = listOf(
        SageInvoiceLineItem("Ocean freight", "FRT001", BigDecimal("2"), BigDecimal.ZERO, BigDecimal("1500.00"), arrayListOf("IGST18")),
        SageInvoiceLineItem("Documentation", "DOC001", BigDecimal("1"), BigDecimal.ZERO, BigDecimal("250.00"), arrayListOf("SGST9", "CGST9"))
    )
    // Arguments are positional, so their order must match the SageInvoiceRequest constructor
    // exactly.
    val invoice = SageInvoiceRequest(
        "PRO-1001", InvoiceType.INVOICE, "INV-2001", "INR", BigDecimal.ONE, date, date,
        null, null, 30, buyer, lines, "SCGST"
    )
    // Prints whatever postInvoice returns, using its toString.
    println(Client.postInvoice(invoice))
}
