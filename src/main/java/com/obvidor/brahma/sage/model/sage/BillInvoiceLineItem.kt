/*
 * Holds one invoice line as string fields and renders it as a single text record. Constructor
 * values come from the caller, while the properties below start with fixed defaults that can be
 * reassigned before rendering. getXMLString passes every field through Util.sanitizeString and
 * joins them with semicolons between pipe marks.
 */
package com.obvidor.brahma.sage.model.sage

import com.obvidor.brahma.sage.Util

data class BillInvoiceLineItem(
    var PINVOICED_TYPORI: String,
    var PINVOICED_NUMORI: String,
    var PINVOICED_LINORI: String,
    var PINVOICED_ITMREF: String,
    var PINVOICED_ITMDES: String,
    var PINVOICED_QTYUOM: String,
    var PINVOICED_NETPRI: String,
    var PINVOICED_AMTNOTLIN: String,
    var PINVOICED_DISCRGVAL1: String,
    var PINVOICED_VAT_0: String,
    var PINVOICED_VAT_1: String,
    var extraParams: BillInvoiceExtraParams
) {
    /**
     * Written as the first field of the record, ahead of every constructor value.
     */
    var PINVOICED = "L"
    var PINVOICED_SEQORI = ""
    var PINVOICED_UOM = "EA"
    var PINVOICED_LINPURTYP = "1"
    var PINVOICED_DISCRGVAL2 = ""
    var PINVOICED_DISCRGVAL3 = ""
    var PINVOICED_PJT = ""
    var PINVOICED_VAT_2 = ""

    fun getXMLString(): String {
        // Columns are positional, so adding or moving a field shifts every later column. The
        // extra-params text follows the closing pipe with no separator.
        return ("|" + Util.sanitizeString(PINVOICED) + ";" + Util.sanitizeString(PINVOICED_TYPORI) + ";" + Util.sanitizeString(PINVOICED_NUMORI) + ";" + Util.sanitizeString(PINVOICED_LINORI) + ";"
                + Util.sanitizeString(PINVOICED_SEQORI) + ";" + Util.sanitizeString(PINVOICED_ITMREF) + ";" + Util.sanitizeString(PINVOICED_ITMDES) + ";" + Util.sanitizeString(PINVOICED_UOM) + ";"
                + Util.sanitizeString(PINVOICED_QTYUOM) + ";" + Util.sanitizeString(PINVOICED_NETPRI) + ";" + Util.sanitizeString(PINVOICED_AMTNOTLIN) + ";" + Util.sanitizeString(PINVOICED_LINPURTYP) + ";"
                + Util.sanitizeString(PINVOICED_DISCRGVAL1) + ";" + Util.sanitizeString(PINVOICED_DISCRGVAL2) + ";" + Util.sanitizeString(PINVOICED_DISCRGVAL3) + ";" + Util.sanitizeString(PINVOICED_PJT) + ";"
                + Util.sanitizeString(PINVOICED_VAT_0) + ";" + Util.sanitizeString(PINVOICED_VAT_1) + ";" + Util.sanitizeString(PINVOICED_VAT_2) + "|"
                + extraParams.getXMLString())
    }
}
