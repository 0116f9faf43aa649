/*
 * Builds one XML string wrapped in a CDATA section from this request. The GRP1 group holds the
 * header values. The GRP2 table holds the XMLString of each entry in documentList. The GRP3 group
 * closes the string with an empty ZSTATUS field.
 */
package com.obvidor.brahma.sage.model.sage

import com.obvidor.brahma.sage.Util

data class JVBaseRequest(val ZTYP: String,
                         val ZNUM: String,
                         val ZFCY: String,
                         val ZJOU: String,
                         val ZACCDAT: String,
                         val ZCUR: String,
                         val ZBPRVCR: String,
                         val ZBPRDATVCR: String,
                         val ZDUDDAT: String,
                         val ZVALDAT: String,
                         val ZENTDAT: String,
                         val ZDESVCR: String,
                         val documentList: List<JVDocument>) {

    /**
     * These three values are declared in the class body, not the constructor, so they are written
     * into GRP1 but take no part in the data class's equals, hashCode, toString or copy.
     */
    val ZREF = "Delivery"
    val ZDACDIA = "STDCO"
    val ZSTA = "1"

    /**
     * The string is rebuilt on every read. Each value, fixed ones included, passes through
     * Util.sanitizeString before it goes between FLD tags, while the TYPE attributes are literal
     * text.
     */
    val XMLString: String
        get() {
            var baseString = "<![CDATA[<?xml version='1.0' encoding='UTF-8'?><PARAM><GRP ID='GRP1'><FLD NAME='ZTYP' TYPE='Char'>" +
                    Util.sanitizeString(ZTYP) + "</FLD><FLD NAME='ZNUM' TYPE='Integer'>" + Util.sanitizeString(ZNUM) +
                    "</FLD><FLD NAME='ZFCY' TYPE='Char'>" + Util.sanitizeString(ZFCY) + "</FLD><FLD NAME='ZJOU' TYPE='Char'>" + Util.sanitizeString(ZJOU) +
                    "</FLD><FLD NAME='ZACCDAT' TYPE='Date'>" + Util.sanitizeString(ZACCDAT) + "</FLD><FLD NAME='ZREF' TYPE='Char'>" + Util.sanitizeString(ZREF) +
                    "</FLD><FLD NAME='ZCUR' TYPE='Char'>" + Util.sanitizeString(ZCUR) + "</FLD><FLD NAME='ZDACDIA' TYPE='Char'>" + Util.sanitizeString(ZDACDIA) +
                    "</FLD><FLD NAME='ZSTA' TYPE='Integer'>" + Util.sanitizeString(ZSTA) + "</FLD><FLD NAME='ZBPRVCR' TYPE='Char'>" + Util.sanitizeString(ZBPRVCR) +
                    "</FLD><FLD NAME='ZBPRDATVCR' TYPE='Date'>" + Util.sanitizeString(ZBPRDATVCR) + "</FLD>" +
                    "<FLD NAME='ZDUDDAT' TYPE='Date'>" + Util.sanitizeString(ZDUDDAT) + "</FLD><FLD NAME='ZVALDAT' TYPE='Date'>" + Util.sanitizeString(ZVALDAT) +
                    "</FLD><FLD NAME='ZENTDAT' TYPE='Date'>" + Util.sanitizeString(ZENTDAT) + "</FLD><FLD NAME='ZDESVCR' TYPE='Char'>" + Util.sanitizeString(ZDESVCR) +
                    "</FLD>" +
                    "</GRP><TAB DIM='999' ID=\"GRP2\" SIZE='1' >"
            // Fragments are appended in list order. An empty documentList leaves the TAB element
            // with nothing inside it.
            for (document in documentList) {
                baseString += document.XMLString
            }
            baseString += "</TAB><GRP ID=\"GRP3\"><FLD NAME='ZSTATUS' TYPE='Char'></FLD></GRP></PARAM>]]>"
            return baseString
        }
}
