/*
 * Holds ten string fields for one line and renders them as a single LIN XML element, with ZLIN
 * supplying both the NUM attribute and the first field. Each value passes through sanitizeString
 * before it is concatenated, and ZTAX is a fixed body property rather than a constructor argument.
 */
package com.obvidor.brahma.sage.model.sage

import com.obvidor.brahma.sage.Util.sanitizeString

data class JVDocument(
        val ZLIN : String,
        val ZLEDTYP : String,
        val ZIDTLIN : String,
        val ZACC : String,
        val ZSAC : String,
        val ZBPR : String,
        val ZDES : String,
        val ZSNS : String,
        val ZAMTCUR : String,
        val ZCUR1 : String
) {
        /**
         * Declared in the body, so equals, hashCode, copy and toString ignore it, and every
         * instance emits the same ZTAX value.
         */
        val ZTAX = ""

        /**
         * Getter has no backing field, so the string is rebuilt on every read.
         */
        val XMLString: String
                get() {
                        // ZTAX is placed between ZSNS and ZAMTCUR, not in constructor order, and
                        // TYPE labels are literals that the values are never checked against.
                        val baseString: String =
                                "<LIN NUM='" + sanitizeString(ZLIN) + "'>" +
                                        "<FLD NAME='ZLIN' TYPE='Integer'>" + sanitizeString(ZLIN) + "</FLD>" +
                                        "<FLD NAME='ZLEDTYP' TYPE='Char'>" + sanitizeString(ZLEDTYP) + "</FLD>" +
                                        "<FLD NAME='ZIDTLIN' TYPE='Integer'>" + sanitizeString(ZIDTLIN) + "</FLD>" +
                                        "<FLD NAME='ZACC' TYPE='Integer'>" + sanitizeString(ZACC) + "</FLD>" +
                                        "<FLD NAME='ZSAC' TYPE='Integer'>" + sanitizeString(ZSAC) + "</FLD>" +
                                        "<FLD NAME='ZBPR' TYPE='Char'>" + sanitizeString(ZBPR) + "</FLD>" +
                                        "<FLD NAME='ZDES' TYPE='Integer'>" + sanitizeString(ZDES) + "</FLD>" +
                                        "<FLD NAME='ZSNS' TYPE='Integer'>" + sanitizeString(ZSNS) + "</FLD>" +
                                        "<FLD NAME='ZTAX' TYPE='Char'>" + sanitizeString(ZTAX) + "</FLD>" +
                                        "<FLD NAME='ZAMTCUR' TYPE='Integer'>" + sanitizeString(ZAMTCUR) + "</FLD>" +
                                        "<FLD NAME='ZCUR1' TYPE='Char'>" + sanitizeString(ZCUR1) + "</FLD>" +
                                        "</LIN>"
                        return baseString
                }
}
