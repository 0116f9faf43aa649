/*
 * Checks each posting job of Client against the local servers from Fixtures. Each test builds a
 * request from the shared fixtures, calls one Client method and compares the returned
 * requestString with the last call the Sage server recorded. Import jobs are checked as
 * '|'-separated records of ';'-delimited fields, sent through AOWSIMPORT with a module name. XML
 * jobs are checked by their FLD and LIN elements, sent under their own public name. Client is
 * configured again before every test, so a test that reconfigures it does not decide the next
 * one's setup.
 */
package com.obvidor.brahma.sage

import com.obvidor.brahma.sage.model.enums.OperationType
import com.obvidor.brahma.sage.model.request.JVEntryType
import com.obvidor.brahma.sage.model.request.JVLineItem
import com.obvidor.brahma.sage.model.request.JVRequest
import com.obvidor.brahma.sage.model.request.JVType
import com.obvidor.brahma.sage.model.request.PaymentLineItem
import com.obvidor.brahma.sage.model.request.PaymentRequest
import com.obvidor.brahma.sage.model.request.SageIrnDetailsUpdate
import com.obvidor.brahma.sage.model.request.SageJobRequest
import com.obvidor.brahma.sage.model.request.SettlementRequest
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.BeforeEach
import org.junit.jupiter.api.Test
import stubs.SageX3StandIn.Received
import java.math.BigDecimal

// One test a job of Client, each posted to the stand-ins the way a caller posts it
class ClientTest {

    /**
     * Runs before every test, so each one starts from the configuration with the correct Sage
     * password, whatever an earlier test set.
     */
    @BeforeEach
    fun configure() = Client.configure(configuration())

    /**
     * An import job must reach the Sage server as an AOWSIMPORT call that names the module and
     * carries the document exactly as Client returned it.
     */
    private fun assertImported(module: String, document: String) =
        assertEquals(Received("AOWSIMPORT", module, document), lastReceived())

    /**
     * An XML job has no module, hence the null. Its requestString may wrap the document in CDATA,
     * which the server does not record, so that wrapper is stripped before comparing. An unwrapped
     * document is compared unchanged, because removePrefix and removeSuffix leave it as is.
     */
    private fun assertSent(publicName: String, document: String) =
        assertEquals(Received(publicName, null, document.removePrefix("<![CDATA[").removeSuffix("]]>")), lastReceived())

    // Both lines of the fixture, in order, with the tax level codes that their GST codes map to
    private fun assertXmlLines(document: String, itemField: String = "ZITMREF") {
        // itemField lets a caller check a different item field name; both current callers use the
        // default ZITMREF.
        val lines = xmlLines(document)
        // The invoice and the bill fixtures both carry the same two line items, so exactly two LIN
        // elements are expected.
        assertEquals(2, lines.size)
        // The first item's single code IGST18 gives GST18 and an empty second level. The second
        // item's pair SGST9 and CGST9 gives SGS9 and CGS9, matching the getTaxLevels cases in
        // RulesTest.
        assertEquals(listOf("FRT001", "GST18", ""), listOf(itemField, "ZVACITM0", "ZVACITM1").map { field(lines[0], it) })
        assertEquals(listOf("DOC001", "SGS9", "CGS9"), listOf(itemField, "ZVACITM0", "ZVACITM1").map { field(lines[1], it) })
    }

    @Test
    fun `postProforma imports the sales order through ZSOHFL`() {
        val request = Client.postProforma(invoice()).requestString
        assertImported("ZSOHFL", request)
        // The E header record holds fixture values in a fixed order: the proforma number, the
        // customer code, the fixture date as yyyyMMdd, the currency, and the buyer name and
        // address.
        assertTrue(request.startsWith("E;101;SON;PRO-1001;CUST0042;20261210;;101;INR;;1;Acme Traders;12 Harbour Road;"), request)
        // Each L record takes the item code, description, quantity and price from a line item,
        // followed by its two tax levels. Empty fields keep every ';' position fixed.
        assertEquals(
            listOf("L;FRT001;Ocean freight;EA;2;1500.00;1;0;;;;;;GST18;;;;;", "L;DOC001;Documentation;EA;1;250.00;1;0;;;;;;SGS9;CGS9;;;;"),
            importLines(request)
        )
        // The LC records carry the job fields (port codes and job number). Splitting on '|' and
        // counting gives two, as many as the line items.
        assertEquals(2, request.split("|").count { it.startsWith("LC;JT;POL;POD;JOB-7;INNSA;AEJEA") }, request)
    }

    @Test
    fun `postInvoice imports the sales invoice through ZSIHFL`() {
        val request = Client.postInvoice(invoice()).requestString
        assertImported("ZSIHFL", request)
        // The V header starts with INV as the Sage invoice type, and the buyer's GST number and
        // the proforma number appear further on, next to the job fields.
        assertTrue(request.startsWith("V;101;INV;1;INV-2001;CUST0042;INR;;20261210;Acme Traders;1;12 Harbour Road;"), request)
        assertTrue(request.contains(";JT;POL;POD;JOB-7;INNSA;AEJEA;2;PRO-1001;27AAACA1234A1Z5;20261210;INV-2001;"), request)
        // Invoice lines repeat the proforma number and a line number that steps by 1000: the first
        // line gets 1000, the second 2000.
        assertEquals(
            listOf(
                "L;FRT001;PRO-1001;1000;1000;Ocean freight;EA;2;1500.00;1;0;;;;;;GST18;;;;;",
                "L;DOC001;PRO-1001;2000;2000;Documentation;EA;1;250.00;1;0;;;;;;SGS9;CGS9;;;;"
            ),
            importLines(request)
        )
        assertEquals(2, request.split("|").count { it.startsWith("LC;JT;POL;POD;JOB-7;INNSA;AEJEA") }, request)
    }

    @Test
    fun `postSalesOrderToSage sends the order document to ZSOH`() {
        val request = Client.postSalesOrderToSage(invoice()).requestString
        assertSent("ZSOH", request)
        // Header fields are read by name with field, so the check does not depend on element order
        // or quote style.
        assertEquals(
            listOf("101", "SON", "PRO-1001", "CUST0042", "20261210", "Acme Traders", "POL", "POD", "JOB-7", "MBL-9"),
            listOf("ZSALFCY", "ZSOHTYP", "ZSOHNUM", "ZBPCORD", "ZORDDAT", "ZBPCNAM", "ZDIE1", "ZDIE2", "ZCCE0", "ZZMBLNO").map { field(request, it) }
        )
        assertXmlLines(request)
    }

    @Test
    fun `postSalesInvoiceToSage sends the invoice document to ZSIH`() {
        val request = Client.postSalesInvoiceToSage(invoice()).requestString
        assertSent("ZSIH", request)
        assertEquals(
            listOf("INV", "INV-2001", "CUST0042", "PRO-1001", "27AAACA1234A1Z5", "NET30", "1"),
            listOf("ZSIVTYP", "ZNUM", "ZBPCINV", "ZSIHORINUM", "ZXX1P4GSTNO", "ZPTE", "ZRATMLT").map { field(request, it) }
        )
        assertXmlLines(request)
        assertEquals(listOf("PRO-1001", "1000", "2"), listOf("ZSOHNUM", "ZSOPLIN", "ZQTY").map { field(xmlLines(request)[0], it) })
    }

    @Test
    fun `postBillProformaToSage imports the purchase order through ZPOHFL`() {
        val request = Client.postBillProformaToSage(bill()).requestString
        assertImported("ZPOHFL", request)
        assertTrue(request.startsWith("E;101;BILL-3001;20261210;CUST0042;;INR;101;1;Acme Traders;"), request)
        // The purchase order header ends with IGST, the tax rule of the bill fixture, right before
        // the first '|' that opens the line records.
        assertTrue(request.contains(";JT;POL;POD;JOB-7;INNSA;AEJEA;IGST|"), request)
        // Purchase order lines repeat the fixture date and put the two tax levels after the price.
        assertEquals(
            listOf(
                "L;FRT001;Ocean freight;101;101;EA;2;20261210;1500.00;1;0;;;;;;GST18;;;",
                "L;DOC001;Documentation;101;101;EA;1;20261210;250.00;1;0;;;;;;SGS9;CGS9;;"
            ),
            importLines(request)
        )
    }

    @Test
    fun `postBillInvoiceToSage imports the purchase invoice through ZPIHFL`() {
        val request = Client.postBillInvoiceToSage(bill()).requestString
        assertImported("ZPIHFL", request)
        // The purchase invoice header carries the document number DOC-5, the supplier invoice
        // number SUP-INV-9 and the tax rule. In INR the field after the currency stays empty;
        // RulesTest shows a foreign currency filling it with the rate.
        assertTrue(request.startsWith("E;101;INV;BILL-3001;20261210;CUST0042;SC;4;DOC-5;20261210;CUST0042;;20261210;IMMEDIATE;SUP-INV-9;INR;;1;IGST;"), request)
        // 3250.00 and 450.00 are the bill's two amounts, written with two decimals and followed by
        // the job fields and the buyer GST number.
        assertTrue(request.contains(";Port charges;") && request.contains(";3250.00;450.00;JT;POL;POD;JOB-7;INNSA;AEJEA;27AAACA1234A1Z5|"), request)
        // Each purchase invoice line also carries its total, quantity times price: 2 × 1500.00 =
        // 3000.00 and 1 × 250.00 = 250.00.
        assertEquals(
            listOf(
                "L;1;PRO-1001;;;FRT001;Ocean freight;EA;2;1500.00;3000.00;1;0.00;;;;GST18;;",
                "L;1;PRO-1001;;;DOC001;Documentation;EA;1;250.00;250.00;1;0.00;;;;SGS9;CGS9;"
            ),
            importLines(request)
        )
    }

    @Test
    fun `createSageJob imports the job dimension through ZCCE1`() {
        val request = Client.createSageJob(SageJobRequest("JOB-7", date, null, "export", "fcl_freight")).requestString
        assertImported("ZCCE1", request)
        // The job record is a single record closed by |END. It holds the job number, the fixture
        // date as yyyyMMdd and 1, which RulesTest shows getSageShipmentTypeId gives for
        // fcl_freight export.
        assertEquals("JT;JOB-7;;;;;;;20261210;;1;|END", request)
    }

    @Test
    fun `postJVToSage sends the journal voucher to ZJV`() {
        // The second item sets only account, sign, amount and currency by name, so its business
        // partner comes out empty.
        val lineItems = arrayListOf(
            JVLineItem("400100", "", "CUST0042", "Freight", 1, BigDecimal("100.00"), "INR"),
            JVLineItem("500200", signFlag = -1, amount = BigDecimal("100.00"), currency = "INR")
        )
        val request = Client.postJVToSage(
            JVRequest(JVEntryType.MCTTV, "JV-11", "101", JVType.MISC, "INR", "DV-1", date, "Reclass", lineItems)
        ).requestString
        assertSent("ZJV", request)
        assertEquals(
            listOf("MCTTV", "JV-11", "101", "MISC", "DV-1", "Reclass"),
            listOf("ZTYP", "ZNUM", "ZFCY", "ZJOU", "ZBPRVCR", "ZDESVCR").map { field(request, it) }
        )
        val lines = xmlLines(request)
        // ZLIN numbers the lines from 1 in list order. ZSNS carries the sign flag, here 1 and -1
        // on two equal amounts of 100.00.
        assertEquals(listOf("1", "400100", "CUST0042", "1"), listOf("ZLIN", "ZACC", "ZBPR", "ZSNS").map { field(lines[0], it) })
        assertEquals(listOf("2", "500200", "", "-1"), listOf("ZLIN", "ZACC", "ZBPR", "ZSNS").map { field(lines[1], it) })
    }

    @Test
    fun `postPaymentToSage sends the payment to ZPAY`() {
        val payment = PaymentRequest(
            "RCPT", "PAY-21", "CUST0042", "IN", "400100", "HDFC01", date, "INR", "101", 1, BigDecimal("500.00"),
            "UTR1", PaymentLineItem("CUS", "AR", "INV-2001", "TAX", "INR")
        )
        val request = Client.postPaymentToSage(payment).requestString
        assertSent("ZPAY", request)
        assertEquals(
            listOf("RCPT", "PAY-21", "CUST0042", "HDFC01", "500.00", "20261210"),
            listOf("ZPAYTYP", "ZUMRNUM", "ZBPR", "ZBAN", "ZAMTCUR", "ZACCDAT").map { field(request, it) }
        )
        val lines = xmlLines(request)
        assertEquals(1, lines.size)
        // A payment with one document line gives one LIN, which repeats the partner, the amount
        // and the document type CUS.
        assertEquals(listOf("CUST0042", "500.00", "CUS"), listOf("ZBPRLIN", "ZAMTLIN", "ZBPRSACINV").map { field(lines[0], it) })
        // Each document line of a payment has its own number
        val document = Util.getPaymentRequest(payment).let { it.copy(documentList = it.documentList + it.documentList) }
        // Doubling the document list that Util builds must number the elements 1 then 2. take(13)
        // keeps just the opening tag, which is 13 characters for a single-digit number.
        assertEquals(listOf("<LIN NUM=\"1\">", "<LIN NUM=\"2\">"), xmlLines(document.getPaymentXMLString()).map { it.take(13) })
    }

    @Test
    fun `postFromSage asks ZSIHV for a sales invoice and ZPIHV for a purchase invoice`() {
        // The operation type picks the public name, ZSIHV or ZPIHV, while the document number goes
        // in ZNUM in both cases.
        val sales = Client.postFromSage("INV-2001", OperationType.SALES).requestString
        assertSent("ZSIHV", sales)
        assertEquals("INV-2001", field(sales, "ZNUM"))
        val purchase = Client.postFromSage("BILL-3001", OperationType.PURCHASE).requestString
        assertSent("ZPIHV", purchase)
        assertEquals("BILL-3001", field(purchase, "ZNUM"))
    }

    @Test
    fun `deleteFromSage sends the document number to ZDP`() {
        val request = Client.deleteFromSage("INV-2001").requestString
        assertSent("ZDP", request)
        assertEquals("INV-2001", field(request, "ZNUM"))
    }

    @Test
    fun `postSettlementToSage sends the matched documents to ZMATCH`() {
        // The third settlement passes a null flag, which must come out as an empty ZFLAG rather
        // than being left out.
        val request = Client.postSettlementToSage(
            listOf(
                SettlementRequest("INV-2001", "CUST0042", "500.00", "D"), SettlementRequest("PAY-21", "CUST0042", "500.00", "C"),
                SettlementRequest("JV-11", "CUST0042", "100.00", null)
            )
        ).requestString
        assertSent("ZMATCH", request)
        val lines = xmlLines(request)
        assertEquals(listOf("INV-2001", "CUST0042", "500.00", "D"), listOf("ZJVNO", "ZBPR", "ZAMT", "ZFLAG").map { field(lines[0], it) })
        assertEquals(listOf("PAY-21", "C"), listOf("ZJVNO", "ZFLAG").map { field(lines[1], it) })
        // Settlement lines quote NUM with single quotes, unlike payment lines; this is why field
        // and xmlLines accept either quote.
        assertTrue(lines[1].startsWith("<LIN NUM='2'>"))
        assertEquals(listOf("JV-11", ""), listOf("ZJVNO", "ZFLAG").map { field(lines[2], it) })
    }

    @Test
    fun `sqlQuery runs the statements on the query service`() {
        // The query server keeps one in-memory database for the whole run. Create reports 0 rows
        // and insert reports 1. Select answers the rows as JSON with the column names in upper
        // case, as the database reports them.
        assertEquals("0", Client.sqlQuery("create table invoices(number varchar(20), amount int)"))
        assertEquals("1", Client.sqlQuery("insert into invoices values ('INV-2001', 500)"))
        assertEquals("[{\"NUMBER\":\"INV-2001\",\"AMOUNT\":500}]", Client.sqlQuery("select * from invoices"))
    }

    @Test
    fun `sageLogin keeps the token that updateSageIrnDetails sends`() {
        // A fresh configuration object is kept here so that its token can be read after the login.
        val conf = configuration()
        Client.configure(conf)
        // The test expects sageLogin to store the token on this configuration object; the !! fails
        // the test if the token stays null.
        assertTrue(Client.sageLogin().toString().contains(conf.sageRestToken!!))
        val update = Client.updateSageIrnDetails(SageIrnDetailsUpdate("INV-2001", "IRN-abc", "QR"))!!
        // The e-invoice server echoes only the invoice number and the IRN it stored, so the QR
        // value does not appear in the response.
        assertEquals("{\"Invno\":\"INV-2001\",\"IRN\":\"IRN-abc\"}", update.response)
    }
}
