/*
 * Builds one semicolon-separated record from eleven values: five supplied through the constructor
 * and six fixed in the class body. getXMLString places the fixed values first, then the
 * constructor values in their declared order.
 */
package com.obvidor.brahma.sage.model.sage

import com.obvidor.brahma.sage.Util.sanitizeString

data class BillOrderExtraParams(
        var CPTANALIN_DIE_1: String,
        var CPTANALIN_DIE_2: String,
        var CPTANALIN_CCE_0: String,
        var CPTANALIN_CCE_1: String,
        var CPTANALIN_CCE_2: String,
) {

    /**
     * These fixed values are declared in the body rather than the constructor, so the data class's
     * equals, hashCode, copy and toString ignore them.
     */
    val CPTANALIN: String = "LC"
    val CPTANALIN_LED_0: String = ""
    val CPTANALIN_LED_1: String = ""
    val CPTANALIN_ACC_0: String = ""
    val CPTANALIN_ACC_1: String = ""
    val CPTANALIN_DIE_0: String = "JT"

    fun getXMLString(): String {
        // The empty values still produce fields, so every position stays in place.
        return (sanitizeString(CPTANALIN) + ";" +
                sanitizeString(CPTANALIN_LED_0) + ";" +
                sanitizeString(CPTANALIN_LED_1) + ";" +
                sanitizeString(CPTANALIN_ACC_0) + ";" +
                sanitizeString(CPTANALIN_ACC_1) + ";" +
                sanitizeString(CPTANALIN_DIE_0) + ";" +
                sanitizeString(CPTANALIN_DIE_1) + ";" +
                sanitizeString(CPTANALIN_DIE_2) + ";" +
                sanitizeString(CPTANALIN_CCE_0) + ";" +
                sanitizeString(CPTANALIN_CCE_1) + ";" +
                sanitizeString(CPTANALIN_CCE_2))
    }
}
