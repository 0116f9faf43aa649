package com.obvidor.brahma.sage.model.sage

import com.obvidor.brahma.sage.Util

/**
 * Additional invoice line details
 * Use to provide additional details about the invoice line
 */
data class InvoiceOrderExtraParams(var CPTANALIN_DIE_1: String, var CPTANALIN_DIE_2: String,
                                   var CPTANALIN_CCE_0: String, var CPTANALIN_CCE_1: String,
                                   var CPTANALIN_CCE_2: String) {
    // Fixed defaults; declared in the body, so they stay out of equals/hashCode/toString/copy
    var CPTANALIN = "LC"
    var CPTANALIN_DIE_0 = "JT"

    /**
     * Joins seven fields with semicolons in a fixed order (CPTANALIN, DIE_0..2, CCE_0..2), each
     * passed through Util.sanitizeString, with no trailing separator; reordering changes the
     * output.
     */
    fun getXMLString(): String {
        return "${Util.sanitizeString(CPTANALIN)};${Util.sanitizeString(CPTANALIN_DIE_0)};" +
                "${Util.sanitizeString(CPTANALIN_DIE_1)};${Util.sanitizeString(CPTANALIN_DIE_2)};" +
                "${Util.sanitizeString(CPTANALIN_CCE_0)};${Util.sanitizeString(CPTANALIN_CCE_1)};" +
                Util.sanitizeString(CPTANALIN_CCE_2)
    }
}
