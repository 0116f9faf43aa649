/*
 * Holds one sales order line and renders it as a LIN element made of FLD entries. Constructor
 * values carry the per-line data, and body properties supply defaults that callers can overwrite
 * before reading XMLString. Every value passes through Util.sanitizeString before concatenation.
 * Unlike InvoicePostBaseParams, the output has no CDATA wrapper or XML declaration of its own.
 */
package com.obvidor.brahma.sage.model.sage

import com.obvidor.brahma.sage.Util

data class SalesOrderLineItem(
    var ZLIN: String,
    var ZITMREF: String,
    var ZITMDES: String,
    var ZQTY: String,

    var ZGROPRI: String,
    var ZDISCRGVAL1 : String,
    var ZVACITM0 : String,
    var ZVACITM1 : String,
    var ZDIE_1: String,
    var ZDIE_2: String,
    var ZCCE_0: String,
    var ZCCE_1: String,
    var ZCCE_2: String,
) {
    /**
     * These body properties sit outside the data class constructor, so equals, hashCode, copy and
     * toString ignore them. Two lines that differ only in these fields compare equal.
     */
    var ZSAU = "EA"
    var ZPRIREN = "1"
    /**
     * Only ZDISCRGVAL1 comes from the constructor; every ZDISCRGREN field and discount tiers 2 and
     * 3 default to "0".
     */
    var ZDISCRGREN1 = "0"
    var ZDISCRGVAL2 = "0"
    var ZDISCRGREN2 = "0"
    var ZDISCRGVAL3 = "0"
    var ZDISCRGREN3 = "0"
    /**
     * ZVACITM2, ZPJT1, Z91 and Z92 default to empty, so their FLD elements are emitted with no
     * content unless set.
     */
    var ZVACITM2 = ""
    var ZPJT1 = ""
    var Z91 = ""
    var Z92: String = ""
    /**
     * ZDIE_0 gets a fixed default here, while ZDIE_1 and ZDIE_2 must come from the constructor.
     */
    var ZDIE_0: String = "JT"

    /**
     * Recomputed on every read, so any var changed after construction shows up in the next result.
     */
    val XMLString : String
        get(){
            // ZLIN becomes the NUM attribute rather than a field, and the order of concatenation
            // fixes the order of FLD elements. DECIMAL fields are still plain strings emitted as
            // given: ZQTY "2.5" yields <FLD NAME='ZQTY' TYPE='DECIMAL'>2.5</FLD> if sanitizeString
            // leaves it unchanged.
            val baseString =
                "<LIN NUM='" + Util.sanitizeString(ZLIN) + "'>" +
                        "<FLD NAME='ZITMREF'  TYPE='Char'>" + Util.sanitizeString(ZITMREF) + "</FLD>" +
                        "<FLD NAME='ZITMDES'  TYPE='Char'>" + Util.sanitizeString(ZITMDES) + "</FLD>" +
                        "<FLD NAME='ZSAU'  TYPE='Char'>" + Util.sanitizeString(ZSAU) + "</FLD>" +
                        "<FLD NAME='ZQTY' TYPE='DECIMAL'>" + Util.sanitizeString(ZQTY) + "</FLD>" +
                        "<FLD NAME='ZGROPRI' TYPE='DECIMAL'>" + Util.sanitizeString(ZGROPRI) + "</FLD>" +
                        "<FLD NAME='ZPRIREN' TYPE='DECIMAL'>" + Util.sanitizeString(ZPRIREN) + "</FLD>" +
                        "<FLD NAME='ZDISCRGVAL1' TYPE='DECIMAL'>" + Util.sanitizeString(ZDISCRGVAL1) + "</FLD>" +
                        "<FLD NAME='ZDISCRGREN1' TYPE='DECIMAL'>" + Util.sanitizeString(ZDISCRGREN1) + "</FLD>" +
                        "<FLD NAME='ZDISCRGVAL2' TYPE='DECIMAL'>" + Util.sanitizeString(ZDISCRGVAL2) + "</FLD>" +
                        "<FLD NAME='ZDISCRGREN2' TYPE='DECIMAL'>" + Util.sanitizeString(ZDISCRGREN2) + "</FLD>" +
                        "<FLD NAME='ZDISCRGVAL3' TYPE='DECIMAL'>" + Util.sanitizeString(ZDISCRGVAL3) + "</FLD>" +
                        "<FLD NAME='ZDISCRGREN3' TYPE='DECIMAL'>" + Util.sanitizeString(ZDISCRGREN3) + "</FLD>" +
                        "<FLD NAME='ZVACITM0'  TYPE='Char'>" + Util.sanitizeString(ZVACITM0) + "</FLD>" +
                        "<FLD NAME='ZVACITM1'  TYPE='Char'>" + Util.sanitizeString(ZVACITM1) + "</FLD>" +
                        "<FLD NAME='ZVACITM2'  TYPE='Char'>" + Util.sanitizeString(ZVACITM2) + "</FLD>" +
                        "<FLD NAME='ZPJT1'  TYPE='Char'>" + Util.sanitizeString(ZPJT1) + "</FLD>" +
                        "<FLD NAME='Z91'  TYPE='Char'>" + Util.sanitizeString(Z91) + "</FLD>" +
                        "<FLD NAME='Z92'  TYPE='Char'>" + Util.sanitizeString(Z92) + "</FLD>" +
                        "<FLD NAME='ZDIE_0'  TYPE='Char'>" + Util.sanitizeString(ZDIE_0) + "</FLD>" +
                        "<FLD NAME='ZDIE_1'  TYPE='Char'>" + Util.sanitizeString(ZDIE_1) + "</FLD>" +
                        "<FLD NAME='ZDIE_2'  TYPE='Char'>" + Util.sanitizeString(ZDIE_2) + "</FLD>" +
                        "<FLD NAME='ZCCE_0'  TYPE='Char'>" + Util.sanitizeString(ZCCE_0) + "</FLD>" +
                        "<FLD NAME='ZCCE_1'  TYPE='Char'>" + Util.sanitizeString(ZCCE_1) + "</FLD>" +
                        "<FLD NAME='ZCCE_2'  TYPE='Char'>" + Util.sanitizeString(ZCCE_2) + "</FLD>" +
                        "</LIN>"
            return baseString
        }
}
