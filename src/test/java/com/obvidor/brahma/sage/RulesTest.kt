/*
 * Checks the rules and error paths behind Client's jobs: tax levels and tax rules, invoice and
 * shipment type codes, string sanitizing, address splitting, the conversion rate and the exception
 * raised when Sage rejects the login. The pure helpers are called directly, while the last three
 * tests post fixtures through Client.
 */
package com.obvidor.brahma.sage

import com.obvidor.brahma.sage.model.request.InvoiceType
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertThrows
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.BeforeEach
import org.junit.jupiter.api.Test
import java.util.UUID

// The rules and error paths that the jobs of Client rest on
class RulesTest {

    @BeforeEach
    fun configure() = Client.configure(configuration())

    @Test
    fun `getTaxLevels maps GST codes to two Sage tax levels`() {
        // IGST18 becomes GST18 with an empty second level, and the pair SGST9 and CGST9 becomes
        // SGS9 and CGS9. Zero rates and codes outside GST, such as VAT20, all fall back to NOTAX
        // with an empty second level.
        assertEquals(listOf("GST18", ""), Client.getTaxLevels(listOf("IGST18")))
        assertEquals(listOf("SGS9", "CGS9"), Client.getTaxLevels(listOf("SGST9", "CGST9")))
        assertEquals(listOf("NOTAX", ""), Client.getTaxLevels(listOf("SGST0", "CGST0")))
        assertEquals(listOf("NOTAX", ""), Client.getTaxLevels(listOf("IGST0")))
        assertEquals(listOf("NOTAX", ""), Client.getTaxLevels(listOf("NOTAX")))
        assertEquals(listOf("NOTAX", ""), Client.getTaxLevels(listOf("VAT20")))
    }

    @Test
    fun `getTaxRule compares the GST state codes for the Indian entities`() {
        // Only this entity id makes getTaxRule compare the two GST numbers; another id gives VAT,
        // as the last case shows.
        val indian = UUID.fromString("ee09645b-5f34-4d2e-8ec7-6ac83a7946e1")
        // Matching leading state codes (27 and 27) give SCGST, different ones (27 and 29) give
        // IGST, and a number too short to hold a state code gives NOTAX.
        assertEquals("SCGST", Client.getTaxRule("27AAACA1234A1Z5", "27BBBCB5678B1Z2", indian))
        assertEquals("IGST", Client.getTaxRule("27AAACA1234A1Z5", "29BBBCB5678B1Z2", indian))
        assertEquals("NOTAX", Client.getTaxRule("27AAACA1234A1Z5", "2", indian))
        assertEquals("VAT", Client.getTaxRule("27AAACA1234A1Z5", "27BBBCB5678B1Z2", UUID.randomUUID()))
    }

    @Test
    fun `getInvoiceType and getSageShipmentTypeId give the Sage codes`() {
        // A credit note gets CRMP for 301 and CRM for 101. Shipment types are numbered by service
        // and direction, and an unknown service gives an empty string.
        assertEquals("CRMP", Util.getInvoiceType(InvoiceType.CREDIT_NOTE, 301))
        assertEquals("CRM", Util.getInvoiceType(InvoiceType.CREDIT_NOTE, 101))
        assertEquals("1", Util.getSageShipmentTypeId("fcl_freight", "export"))
        assertEquals("2", Util.getSageShipmentTypeId("lcl_freight", "import"))
        assertEquals("4", Util.getSageShipmentTypeId("air_freight", "import"))
        assertEquals("8", Util.getSageShipmentTypeId("air_customs", "export"))
        assertEquals("", Util.getSageShipmentTypeId("rail_freight", "export"))
    }

    @Test
    fun `sanitizeString drops the separators and escapes for XML`() {
        // ';', '|', '<', '>', '"' and tab are removed outright, while '&' is escaped and a newline
        // becomes a space.
        assertEquals("abcdefg", Util.sanitizeString("a;b|c<d>e\"f\tg"))
        assertEquals("Smith &amp; Sons Mumbai", Util.sanitizeString("Smith & Sons\nMumbai"))
    }

    @Test
    fun `postInvoice splits a long buyer address into lines of 30 characters`() {
        val address = "Unit 4, Harbour Logistics Park, Ballard Estate, Fort, Mumbai - Gate 7"
        val request = Client.postInvoice(invoice(address)).requestString
        // The 69-character address is cut every 30 characters without regard to words, giving 30 +
        // 30 + 9. The three pieces fill consecutive fields before the postal code.
        assertTrue(request.contains(";Unit 4, Harbour Logistics Park;, Ballard Estate, Fort, Mumbai; - Gate 7;400001;"), request)
    }

    @Test
    fun `postBillInvoiceToSage sends the conversion rate for a foreign currency`() {
        val request = Client.postBillInvoiceToSage(bill("USD")).requestString
        // The rate 83.25 from the bill is written with four decimals, 83.2500, in the field that
        // stays empty for INR.
        assertTrue(request.contains(";SUP-INV-9;USD;;83.2500;IGST;"), request)
    }

    @Test
    fun `a wrong Sage password ends the call in SageException holding the request`() {
        Client.configure(configuration(sagePassword = "wrong"))
        val error = assertThrows(SageException::class.java) { Client.postInvoice(invoice()) }
        // With a wrong password the Sage server answers 401. The exception's data holds the whole
        // request envelope: public name, module in JSON, and the import document.
        assertTrue(error.data.contains("<publicName>AOWSIMPORT</publicName>") && error.data.contains("\"I_MODIMP\":\"ZSIHFL\""), error.data)
        assertTrue(error.data.contains("V;101;INV;1;INV-2001;CUST0042;"), error.data)
        assertTrue(error.context.contains("401"), error.context)
    }
}
