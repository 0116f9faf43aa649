/*
 * Builds one supplier invoice as a single delimited text record: a header of fields joined by
 * semicolons, then the text of each line item, then a footer after a "|" that ends in "END".
 * Callers fill the values that vary per invoice through the constructor. Fixed values sit in body
 * properties with defaults, which can be reassigned before serializing. getXMLString reads every
 * field, delegating item text to BillInvoiceLineItem.getXMLString and passing each value through
 * Util.sanitizeString.
 */
package com.obvidor.brahma.sage.model.sage

import com.obvidor.brahma.sage.Util

/**
 * Kotlin data-class equals, hashCode, toString and copy cover only the constructor parameters, so
 * the body properties below are ignored by equality and reset to their defaults in a copy.
 */
data class BillInvoiceBaseParams(
    var PINVOICE_FCY: String,
    var PINVOICE_PIVTYP: String,
    var PINVOICE_NUM: String,
    var PINVOICE_ACCDAT: String,
    var PINVOICE_BPR: String,
    var PINVOICE_BPRVCR: String,
    var PINVOICE_BPRDAT: String,
    var PINVOICE_BPRPAY: String,
    var PINVOICE_STRDUDDAT: String,
    var PINVOICE_PTE: String,
    var PINVOICE_INVREF: String,
    var PINVOICE_CUR: String,
    var RATE: String,
    var PINVOICE_VAC: String,
    var PINVOICE_BPRNAM: String,
    var PINVOICE_BPAADDLIG1: String,
    var PINVOICE_BPAADDLIG2: String,
    var PINVOICE_BPAADDLIG3: String,
    var PINVOICE_CRY: String,
    var PINVOICE_CRYNAM: String,
    var PINVOICE_POSCOD: String,
    var PINVOICE_DES_0: String,
    var PINVOICEV_TOTLINAMT: String,
    var PINVOICEV_TOTTAXAMT: String,
    var PINVOICE_DIE_1: String,
    var PINVOICE_DIE_2: String,
    var PINVOICE_CCE_0: String,
    var PINVOICE_CCE_1: String,
    var PINVOICE_CCE_2: String,
    var PINVOICE_XX1P4GSTNO: String,
    var lineItems: List<BillInvoiceLineItem>

) {
    /** Record Type - 'E' **/
    var PINVOICE = "E"
    /** Option - Activity **/
    var PINVOICE_BPRSAC = "SC"
    /** Supplier Payment Term Type **/
    var PINVOICE_PAZ = "4"
    /** Project Code **/
    var PINVOICE_PJTH = ""
    /** Currency Conversion Type **/
    var PINVOICE_CURTYP = ""
    /** Intracom - VAT Number **/
    var PINVOICE_DAS2 = ""
    /** Tiers Invoice **/
    var PINVOICE_BPAINV = "1"
    /** Region Code **/
    var PINVOICE_SAT = ""
    /** City - Recipient **/
    var PINVOICE_CTY = ""
    /** Text 1 **/
    var PINVOICE_DES_1 = ""
    /** Text 3 **/
    var PINVOICE_DES_3 = ""
    /** Economic Code Regime **/
    var PINVOICE_EECNAT = ""
    /** Economic Code Activity Sector **/
    var PINVOICE_EECSCH = ""
    /** Economic Code Transaction Nature **/
    var PINVOICE_EECTRN = ""
    /** Economic Code ICT Classification **/
    var PINVOICE_EECICT = ""
    /** Economic Code Delivery Location **/
    var PINVOICE_EECLOC = ""
    /** Service Code **/
    var PINVOICEV_DEP = ""
    /**
     * The caller supplies PINVOICE_DIE_1 and PINVOICE_DIE_2, but index 0 of this group has a
     * default here; all three are emitted together, 0 first.
     */
    var PINVOICE_DIE_0 = "JT"

    /** Footer Record Type - 'F' **/
    var PVCRFOOT = "F"
    /**
     * VAT Due Date code
     *
     *
     * 7 - Optionnal date if VAT amount is not 0
     */
    var PVCRFOOT_INVDTA = "7"
    /**
     * VAT Amount
     */
    var PVCRFOOT_INVDTAAMT = "0"
    /**
     * Like the other footer properties, this is never set by the constructor, so every footer
     * carries these defaults unless a caller assigns new values before serializing.
     */
    var PVCRFOOT_INVDTAVAT = "NOTAX"

    /**
     * Produces semicolon-delimited text, not XML markup, and it rebuilds the whole string on every
     * call.
     */
    fun getXMLString(): String {
        // Field position in the output follows this concatenation order, not declaration order;
        // defaults such as PINVOICE_BPRSAC and PINVOICE_PAZ are placed between constructor fields,
        // so moving a line shifts every later column. The header ends without a trailing
        // semicolon.
        var XMLString = Util.sanitizeString(PINVOICE) + ";" +
                Util.sanitizeString(PINVOICE_FCY) + ";" +
                Util.sanitizeString(PINVOICE_PIVTYP) + ";" +
                Util.sanitizeString(PINVOICE_NUM) + ";" +
                Util.sanitizeString(PINVOICE_ACCDAT) + ";" +
                Util.sanitizeString(PINVOICE_BPR) + ";" +
                Util.sanitizeString(PINVOICE_BPRSAC) + ";" +
                Util.sanitizeString(PINVOICE_PAZ) + ";" +
                Util.sanitizeString(PINVOICE_BPRVCR) + ";" +
                Util.sanitizeString(PINVOICE_BPRDAT) + ";" +
                Util.sanitizeString(PINVOICE_BPRPAY) + ";" +
                Util.sanitizeString(PINVOICE_PJTH) + ";" +
                Util.sanitizeString(PINVOICE_STRDUDDAT) + ";" +
                Util.sanitizeString(PINVOICE_PTE) + ";" +
                Util.sanitizeString(PINVOICE_INVREF) + ";" +
                Util.sanitizeString(PINVOICE_CUR) + ";" +
                Util.sanitizeString(PINVOICE_CURTYP) + ";" +
                Util.sanitizeString(RATE) + ";" +
                Util.sanitizeString(PINVOICE_VAC) + ";" +
                Util.sanitizeString(PINVOICE_DAS2) + ";" +
                Util.sanitizeString(PINVOICE_BPRNAM) + ";" +
                Util.sanitizeString(PINVOICE_BPAINV) + ";" +
                Util.sanitizeString(PINVOICE_BPAADDLIG1) + ";" +
                Util.sanitizeString(PINVOICE_BPAADDLIG2) + ";" +
                Util.sanitizeString(PINVOICE_BPAADDLIG3) + ";" +
                Util.sanitizeString(PINVOICE_CRY) + ";" +
                Util.sanitizeString(PINVOICE_CRYNAM) + ";" +
                Util.sanitizeString(PINVOICE_SAT) + ";" +
                Util.sanitizeString(PINVOICE_POSCOD) + ";" +
                Util.sanitizeString(PINVOICE_CTY) + ";" +
                Util.sanitizeString(PINVOICE_DES_0) + ";" +
                Util.sanitizeString(PINVOICE_DES_1) + ";" +
                Util.sanitizeString(PINVOICE_DES_3) + ";" +
                Util.sanitizeString(PINVOICE_EECNAT) + ";" +
                Util.sanitizeString(PINVOICE_EECSCH) + ";" +
                Util.sanitizeString(PINVOICE_EECTRN) + ";" +
                Util.sanitizeString(PINVOICE_EECICT) + ";" +
                Util.sanitizeString(PINVOICE_EECLOC) + ";" +
                Util.sanitizeString(PINVOICEV_DEP) + ";" +
                Util.sanitizeString(PINVOICEV_TOTLINAMT) + ";" +
                Util.sanitizeString(PINVOICEV_TOTTAXAMT) + ";" +
                Util.sanitizeString(PINVOICE_DIE_0) + ";" +
                Util.sanitizeString(PINVOICE_DIE_1) + ";" +
                Util.sanitizeString(PINVOICE_DIE_2) + ";" +
                Util.sanitizeString(PINVOICE_CCE_0) + ";" +
                Util.sanitizeString(PINVOICE_CCE_1) + ";" +
                Util.sanitizeString(PINVOICE_CCE_2) + ";" +
                Util.sanitizeString(PINVOICE_XX1P4GSTNO)

        // Each item's string is appended directly with no separator added here, so any delimiter
        // between the header and an item must come from the item text itself. An empty list puts
        // "|" straight after the last header field.
        lineItems.forEach {
            XMLString += it.getXMLString()
        }

        // With the default footer values, the raw inputs to this tail are F, 7, 0 and NOTAX, each
        // followed by a semicolon, then "|END" closes the record.
        return XMLString +
                "|" +
                Util.sanitizeString(PVCRFOOT) + ";" +
                Util.sanitizeString(PVCRFOOT_INVDTA) + ";" +
                Util.sanitizeString(PVCRFOOT_INVDTAAMT) + ";" +
                Util.sanitizeString(PVCRFOOT_INVDTAVAT) + ";|END"
    }
}
