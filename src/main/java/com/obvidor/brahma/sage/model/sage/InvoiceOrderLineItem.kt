/*
 * Builds one order line as a text record: nineteen fields are each passed through
 * Util.sanitizeString, joined by semicolons and wrapped between pipe characters. The nested
 * extraParams then appends its own text directly after the closing pipe. Constructor fields hold
 * caller-supplied values, and body fields hold defaults.
 */
package com.obvidor.brahma.sage.model.sage

import com.obvidor.brahma.sage.Util

data class InvoiceOrderLineItem(
    var SORDERQ_ITMREF: String,
    var SORDERP_ITMDES: String,
    var SORDERQ_QTY: String,
    var SORDERP_GROPRI: String,

    var SORDERP_DISCRGVAL1: String,
    var SORDERP_VACITM_0: String,
    var SORDERP_VACITM_1: String,
    var extraParams: InvoiceOrderExtraParams

) {
    /**
     * Each default is a mutable property that callers may overwrite before serializing; the empty
     * ones still produce empty slots, so the field count stays fixed.
     */
    var SORDERQ: String = "L"
    var SORDERP_SAU: String = "EA"
    var SORDERP_PRIREN: String = "1"
    var SORDERP_DISCRGREN1: String = ""
    var SORDERP_DISCRGVAL2: String = ""
    var SORDERP_DISCRGREN2: String = ""
    var SORDERP_DISCRGVAL3: String = ""
    var SORDERP_DISCRGREN3: String = ""

    var SORDERP_VACITM_2: String = ""
    var SORDERQ_PJT: String = ""
    var SORDERQ_star91: String = ""
    var SORDERQ_star92: String = ""

    /**
     * Position carries meaning, so the order of appends must stay as is. For example, the quantity
     * is always the fifth field, between SORDERP_SAU and SORDERP_GROPRI.
     */
    fun getXMLString(): String {
        var xml: String = "|"
        xml += Util.sanitizeString(SORDERQ) + ";"
        xml += Util.sanitizeString(SORDERQ_ITMREF) + ";"
        xml += Util.sanitizeString(SORDERP_ITMDES) + ";"
        xml += Util.sanitizeString(SORDERP_SAU) + ";"
        xml += Util.sanitizeString(SORDERQ_QTY) + ";"
        xml += Util.sanitizeString(SORDERP_GROPRI) + ";"
        xml += Util.sanitizeString(SORDERP_PRIREN) + ";"
        xml += Util.sanitizeString(SORDERP_DISCRGVAL1) + ";"
        xml += Util.sanitizeString(SORDERP_DISCRGREN1) + ";"
        xml += Util.sanitizeString(SORDERP_DISCRGVAL2) + ";"
        xml += Util.sanitizeString(SORDERP_DISCRGREN2) + ";"
        xml += Util.sanitizeString(SORDERP_DISCRGVAL3) + ";"
        xml += Util.sanitizeString(SORDERP_DISCRGREN3) + ";"
        xml += Util.sanitizeString(SORDERP_VACITM_0) + ";"
        xml += Util.sanitizeString(SORDERP_VACITM_1) + ";"
        xml += Util.sanitizeString(SORDERP_VACITM_2) + ";"
        xml += Util.sanitizeString(SORDERQ_PJT) + ";"
        xml += Util.sanitizeString(SORDERQ_star91) + ";"
        // The last field ends with a pipe instead of a semicolon, giving eighteen separators in
        // total before the extraParams text.
        xml += Util.sanitizeString(SORDERQ_star92) + "|"
        xml += extraParams.getXMLString()
        return xml
    }
}
