/*
 * Holds seven invoice code values and joins them, each through Util.sanitizeString, into one
 * semicolon-separated string.
 */
package com.obvidor.brahma.sage.model.sage

import com.obvidor.brahma.sage.Util

data class InvoiceExtraParams(
    var CPTANALIN_DIE_1: String,
    var CPTANALIN_DIE_2: String,
    var CPTANALIN_CCE_0: String,
    var CPTANALIN_CCE_1: String,
    var CPTANALIN_CCE_2: String,
) {
    /**
     * These defaults are declared in the body, so they stay out of the data class's equals,
     * hashCode, copy and toString.
     */
    var CPTANALIN: String = "LC"
    var CPTANALIN_DIE_0 = "JT"

    fun getXMLString(): String {
        // The order is fixed: CPTANALIN, then the DIE values 0 to 2, then the CCE values 0 to 2.
        return (Util.sanitizeString(CPTANALIN) + ";" +
            Util.sanitizeString(CPTANALIN_DIE_0) + ";" +
            Util.sanitizeString(CPTANALIN_DIE_1) + ";" +
            Util.sanitizeString(CPTANALIN_DIE_2) + ";" +
            Util.sanitizeString(CPTANALIN_CCE_0) + ";" +
            Util.sanitizeString(CPTANALIN_CCE_1) + ";" +
            Util.sanitizeString(CPTANALIN_CCE_2))
    }
}
