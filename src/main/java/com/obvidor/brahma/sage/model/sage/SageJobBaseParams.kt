/*
 * Builds one semicolon-separated parameter line for a Sage job from four caller-set values and
 * seven fixed ones, each passed through Util.sanitizeString in a fixed field order.
 */
package com.obvidor.brahma.sage.model.sage

import com.obvidor.brahma.sage.Util

class SageJobBaseParams(
    var DIMENSION_CCE: String,
    var DIMENSION_ETA: String,
    var DIMENSION_ETD: String,
    var DIMENSION_ZPRTYPE: String
) {
    private val DIMENSION_DIE: String = "JT"
    /**
     * These empty fields still take their slots, so the fields after them stay in place.
     */
    private val DIMENSION_DESTRA: String = ""
    private val DIMENSION_SHOTRA: String = ""
    private val DIMENSION_ACS: String = ""
    private val DIMENSION_FCY: String = ""
    private val DIMENSION_VLYSTR: String = ""
    private val DIMENSION_VLYEND: String = ""

    fun getXMLString(): String {
        // Gives eleven fields in constructor-independent order (DIE, CCE, six fixed, ETA, ETD,
        // ZPRTYPE), each followed by ";", so the line always ends with ";|END".
        return Util.sanitizeString(DIMENSION_DIE) +
                ";" + Util.sanitizeString(DIMENSION_CCE) +
                ";" + Util.sanitizeString(DIMENSION_DESTRA) +
                ";" + Util.sanitizeString(DIMENSION_SHOTRA) +
                ";" + Util.sanitizeString(DIMENSION_ACS) +
                ";" + Util.sanitizeString(DIMENSION_FCY) +
                ";" + Util.sanitizeString(DIMENSION_VLYSTR) +
                ";" + Util.sanitizeString(DIMENSION_VLYEND) +
                ";" + Util.sanitizeString(DIMENSION_ETA) +
                ";" + Util.sanitizeString(DIMENSION_ETD) +
                ";" + Util.sanitizeString(DIMENSION_ZPRTYPE) +
                ";" + "|END"
    }
}
