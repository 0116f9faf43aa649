/*
 * Represents one invoice line and renders it as a single delimited record. The constructor takes
 * the item, order, quantity, price, discount and VACITM values, and the class body supplies
 * defaults for the remaining fields. getXMLString passes every field through Util.sanitizeString
 * and joins them with semicolons inside a pair of pipes. It then appends whatever extraParams
 * renders.
 */
package com.obvidor.brahma.sage.model.sage

import com.obvidor.brahma.sage.Util

data class InvoiceLineItem(
    var SINVOICED_ITMREF: String,
    var so_no: String,
    var so_line: String,
    var SINVOICED_SOPLIN: String,
    var SINVOICED_ITMDES: String,
    var SINVOICED_QTY: String,
    var SINVOICED_GROPRI: String,
    var SINVOICED_DISCRGVAL1: String,
    var SINVOICED_VACITM_0: String,
    var SINVOICED_VACITM_1: String,
    var extraParams: InvoiceExtraParams

) {
    /**
     * These body fields have defaults, so callers can change them after construction. The empty
     * ones are still written, which keeps each later field in its fixed position.
     */
    var SINVOICED: String = "L"
    var SINVOICED_SAU = "EA"
    var SINVOICED_PRIREN = "1"
    var SINVOICED_DISCRGREN1 = ""
    var SINVOICED_DISCRGVAL2 = ""
    var SINVOICED_DISCRGREN2 = ""
    var SINVOICED_DISCRGVAL3 = ""
    var SINVOICED_DISCRGREN3 = ""
    var SINVOICED_VACITM_2 = ""
    var SINVOICED_PJT = ""
    var SINVOICED_star91 = ""
    var SINVOICED_star92 = ""

    /**
     * Fields are emitted by position, not in constructor order: SINVOICED_SAU sits between ITMDES
     * and QTY. With all defaults and an item "A", the record begins "|L;A;".
     */
    fun getXMLString(): String {
        return "|" + Util.sanitizeString(SINVOICED) + ";" + Util.sanitizeString(SINVOICED_ITMREF) +
                ";" + Util.sanitizeString(so_no) + ";" + Util.sanitizeString(so_line) +
                ";" + Util.sanitizeString(SINVOICED_SOPLIN) +
                ";" + Util.sanitizeString(SINVOICED_ITMDES) +
                ";" + Util.sanitizeString(SINVOICED_SAU) +
                ";" + Util.sanitizeString(SINVOICED_QTY) +
                ";" + Util.sanitizeString(SINVOICED_GROPRI) + ";" + Util.sanitizeString(SINVOICED_PRIREN) +
                ";" + Util.sanitizeString(SINVOICED_DISCRGVAL1) +
                ";" + Util.sanitizeString(SINVOICED_DISCRGREN1) +
                ";" + Util.sanitizeString(SINVOICED_DISCRGVAL2) +
                ";" + Util.sanitizeString(SINVOICED_DISCRGREN2) +
                ";" + Util.sanitizeString(SINVOICED_DISCRGVAL3) +
                ";" + Util.sanitizeString(SINVOICED_DISCRGREN3) +
                ";" + Util.sanitizeString(SINVOICED_VACITM_0) +
                ";" + Util.sanitizeString(SINVOICED_VACITM_1) +
                ";" + Util.sanitizeString(SINVOICED_VACITM_2) +
                ";" + Util.sanitizeString(SINVOICED_PJT) +
                ";" + Util.sanitizeString(SINVOICED_star91) +
                ";" + Util.sanitizeString(SINVOICED_star92) + "|" + extraParams.getXMLString()
    }

}
