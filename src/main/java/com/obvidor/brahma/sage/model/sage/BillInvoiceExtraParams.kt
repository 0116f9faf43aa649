/*
 * Holds one invoice line's analytic values and turns them into one semicolon-separated record:
 * five values come from the caller, and seven are fixed in the class.
 */
package com.obvidor.brahma.sage.model.sage

import com.obvidor.brahma.sage.Util

data class BillInvoiceExtraParams(var CPTANALIN_DIE_1: String, var CPTANALIN_DIE_2: String, var CPTANALIN_CCE_0: String, var CPTANALIN_CCE_1: String, var CPTANALIN_CCE_2: String) {
    /**
     * As body properties, these fixed values are not part of the data class's equals, hashCode or
     * copy.
     */
    val CPTANALIN: String = "LC"
    val CPTANALIN_LED_0: String = ""
    val CPTANALIN_LED_1: String = ""
    val CPTANALIN_ACC_0: String = ""
    val CPTANALIN_ACC_1: String = ""
    val CPTANALIN_DIE_0: String = "JT"
    val CPTANALIN_DSP: String = ""

    fun getXMLString(): String {
        // Twelve values give eleven separators, and empty constants still keep their slot so
        // positions stay stable. DSP is written before DIE_0, so the output order differs from the
        // declaration order.
        return Util.sanitizeString(CPTANALIN) + ";" +
                Util.sanitizeString(CPTANALIN_LED_0) + ";" +
                Util.sanitizeString(CPTANALIN_LED_1) + ";" +
                Util.sanitizeString(CPTANALIN_ACC_0) + ";" +
                Util.sanitizeString(CPTANALIN_ACC_1) + ";" +
                Util.sanitizeString(CPTANALIN_DSP) + ";" +
                Util.sanitizeString(CPTANALIN_DIE_0) + ";" +
                Util.sanitizeString(CPTANALIN_DIE_1) + ";" +
                Util.sanitizeString(CPTANALIN_DIE_2) + ";" +
                Util.sanitizeString(CPTANALIN_CCE_0) + ";" +
                Util.sanitizeString(CPTANALIN_CCE_1) + ";" +
                Util.sanitizeString(CPTANALIN_CCE_2)
    }
}
