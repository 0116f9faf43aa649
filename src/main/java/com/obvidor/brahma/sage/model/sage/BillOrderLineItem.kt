/*
 * Holds one purchase order line and turns it into a single delimited string. Constructor values
 * and fixed defaults are each passed through Util.sanitizeString, then appended in a set order,
 * followed by the extra parameters' own string.
 */
package com.obvidor.brahma.sage.model.sage

import com.obvidor.brahma.sage.Util

data class BillOrderLineItem(
    var PORDERQ_ITMREF      : String,
    var PORDERP_ITMDES      : String,
    var PORDERQ_PRHFCY      : String,
    var PORDERQ_LINSTOFCY   : String,
    var PORDERQ_QTYUOM      : String,
    var PORDERQ_EXTRCPDAT   : String,
    var PORDERP_GROPRI      : String,
    var PORDERP_DISCRGVAL1  : String,
    var PORDERP_VAT_0       : String,
    var PORDERP_VAT_1       : String,

    var extraParams         : BillOrderExtraParams
) {

    /**
     * These defaults are declared in the class body, so the data class equals, hashCode, copy and
     * toString ignore them.
     */
    var PORDERQ             : String  = "L"
    var PORDERQ_UOM         : String  = "EA"
    var PORDERP_PRIREN      : String  = "1"

    /**
     * Blank defaults still produce their own empty slots, keeping the field count constant.
     */
    var PORDERP_DISCRGREN1  : String  = ""
    var PORDERP_DISCRGVAL2  : String  = ""
    var PORDERP_DISCRGREN2  : String  = ""
    var PORDERP_DISCRGVAL3  : String  = ""
    var PORDERP_DISCRGREN3  : String  = ""
    var PORDERP_VAT_2       : String  = ""
    var PORDERP_PJT         : String  = ""

    /**
     * Output is "|" plus twenty values joined by nineteen semicolons, a closing "|", then
     * extraParams.getXMLString(). No field names are written, so the order of concatenation alone
     * fixes each value's position.
     */
    fun getXMLString(): String {
        return "|${Util.sanitizeString(PORDERQ)};" +
                "${Util.sanitizeString(PORDERQ_ITMREF)};" +
                "${Util.sanitizeString(PORDERP_ITMDES)};" +
                "${Util.sanitizeString(PORDERQ_PRHFCY)};" +
                "${Util.sanitizeString(PORDERQ_LINSTOFCY)};" +
                "${Util.sanitizeString(PORDERQ_UOM)};" +
                "${Util.sanitizeString(PORDERQ_QTYUOM)};" +
                "${Util.sanitizeString(PORDERQ_EXTRCPDAT)};" +
                "${Util.sanitizeString(PORDERP_GROPRI)};" +
                "${Util.sanitizeString(PORDERP_PRIREN)};" +
                "${Util.sanitizeString(PORDERP_DISCRGVAL1)};" +
                "${Util.sanitizeString(PORDERP_DISCRGREN1)};" +
                "${Util.sanitizeString(PORDERP_DISCRGVAL2)};" +
                "${Util.sanitizeString(PORDERP_DISCRGREN2)};" +
                "${Util.sanitizeString(PORDERP_DISCRGVAL3)};" +
                "${Util.sanitizeString(PORDERP_DISCRGREN3)};" +
                "${Util.sanitizeString(PORDERP_VAT_0)};" +
                "${Util.sanitizeString(PORDERP_VAT_1)};" +
                "${Util.sanitizeString(PORDERP_VAT_2)};" +
                "${Util.sanitizeString(PORDERP_PJT)}|${extraParams.getXMLString()}"
    }
}
