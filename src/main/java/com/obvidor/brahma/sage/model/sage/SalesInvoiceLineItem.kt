/*
 * Holds one sales invoice line as strings and renders it as an XML LIN element whose NUM attribute
 * is ZLIN and whose other values each become an FLD child with a name and a Char or Decimal type.
 * Constructor fields must be supplied; body fields start with defaults and can be set afterwards,
 * before XMLString is read, since its getter builds the text anew on each access.
 */
package com.obvidor.brahma.sage.model.sage

import com.obvidor.brahma.sage.Util

/**
 * Kotlin generates equals, hashCode, toString and copy from the constructor properties only, so
 * two lines that differ only in a body field compare equal, and copy() puts the body fields back
 * to their defaults.
 */
data class SalesInvoiceLineItem(
    var ZLIN: String,
    var ZITMREF: String, // required
    var ZSOHNUM: String, // required
    var ZSOPLIN: String, // required
    var ZSOQSEQ: String, // required
    var ZITMDES: String, // required
    var ZQTY: String, // required
    var ZGROPRI: String, // required
    var ZDISCRGVAL1: String, // required
    var ZVACITM0: String, // required
    var ZVACITM1: String, // required
    var ZDIE_1: String, // required
    var ZDIE_2: String, // required
    var ZCCE_0: String, // required
    var ZCCE_1: String, // required
    var ZCCE_2: String // required
) {
    /**
     * These three defaults are written out unless overwritten; a line left untouched emits ZDIE_0
     * as JT, ZSAU as EA and ZPRIREN as 1.
     */
    var ZDIE_0: String = "JT"
    var ZSAU: String = "EA"
    var ZPRIREN: String = "1"

    /**
     * Optional fields default to empty strings and are still emitted, as empty elements such as
     * <FLD NAME='Z91' TYPE='Char'></FLD>, rather than left out.
     */
    var ZDISCRGREN1: String = ""
    var ZDISCRGVAL2: String = ""
    var ZDISCRGREN2: String = ""
    var ZDISCRGVAL3: String = ""
    var ZDISCRGREN3: String = ""
    var ZVACITM2: String = ""
    var ZPJT1: String = ""
    var Z91: String = ""
    var Z92: String = ""

    val XMLString: String
        get() {
            // Every value, ZLIN included, passes through Util.sanitizeString before insertion.
            // Element order follows this template, not the declaration order: ZSAU comes after
            // ZITMDES, ZPRIREN after ZGROPRI, and ZDIE_0 precedes ZDIE_1, so moving a line here
            // changes the output.
            val baseString = "<LIN NUM='${Util.sanitizeString(ZLIN)}'><FLD NAME='ZITMREF' TYPE='Char'>${Util.sanitizeString(
                ZITMREF
            )}</FLD>" +
                    "<FLD NAME='ZSOHNUM' TYPE='Char'>${Util.sanitizeString(ZSOHNUM)}</FLD>" +
                    "<FLD NAME='ZSOPLIN' TYPE='Char'>${Util.sanitizeString(ZSOPLIN)}</FLD>" +
                    "<FLD NAME='ZSOQSEQ' TYPE='Char'>${Util.sanitizeString(ZSOQSEQ)}</FLD>" +
                    "<FLD NAME='ZITMDES' TYPE='Char'>${Util.sanitizeString(ZITMDES)}</FLD>" +
                    "<FLD NAME='ZSAU' TYPE='Char'>${Util.sanitizeString(ZSAU)}</FLD>" +
                    "<FLD NAME='ZQTY' TYPE='Decimal'>${Util.sanitizeString(ZQTY)}</FLD>" +
                    "<FLD NAME='ZGROPRI' TYPE='Decimal'>${Util.sanitizeString(ZGROPRI)}</FLD>" +
                    "<FLD NAME='ZPRIREN' TYPE='Char'>${Util.sanitizeString(ZPRIREN)}</FLD>" +
                    "<FLD NAME='ZDISCRGVAL1' TYPE='Decimal'>${Util.sanitizeString(ZDISCRGVAL1)}</FLD>" +
                    "<FLD NAME='ZDISCRGREN1' TYPE='Decimal'>${Util.sanitizeString(ZDISCRGREN1)}</FLD>" +
                    "<FLD NAME='ZDISCRGVAL2' TYPE='Decimal'>${Util.sanitizeString(ZDISCRGVAL2)}</FLD>" +
                    "<FLD NAME='ZDISCRGREN2' TYPE='Decimal'>${Util.sanitizeString(ZDISCRGREN2)}</FLD>" +
                    "<FLD NAME='ZDISCRGVAL3' TYPE='Decimal'>${Util.sanitizeString(ZDISCRGVAL3)}</FLD>" +
                    "<FLD NAME='ZDISCRGREN3' TYPE='Decimal'>${Util.sanitizeString(ZDISCRGREN3)}</FLD>" +
                    "<FLD NAME='ZVACITM0' TYPE='Char'>${Util.sanitizeString(ZVACITM0)}</FLD>" +
                    "<FLD NAME='ZVACITM1' TYPE='Char'>${Util.sanitizeString(ZVACITM1)}</FLD>" +
                    "<FLD NAME='ZVACITM2' TYPE='Char'>${Util.sanitizeString(ZVACITM2)}</FLD>" +
                    "<FLD NAME='ZPJT1' TYPE='Char'>${Util.sanitizeString(ZPJT1)}</FLD>" +
                    "<FLD NAME='Z91' TYPE='Char'>${Util.sanitizeString(Z91)}</FLD>" +
                    "<FLD NAME='Z92' TYPE='Char'>${Util.sanitizeString(Z92)}</FLD>" +
                    "<FLD NAME='ZDIE_0' TYPE='Char'>${Util.sanitizeString(ZDIE_0)}</FLD>" +
                    "<FLD NAME='ZDIE_1' TYPE='Char'>${Util.sanitizeString(ZDIE_1)}</FLD>" +
                    "<FLD NAME='ZDIE_2' TYPE='Char'>${Util.sanitizeString(ZDIE_2)}</FLD>" +
                    "<FLD NAME='ZCCE_0' TYPE='Char'>${Util.sanitizeString(ZCCE_0)}</FLD>" +
                    "<FLD NAME='ZCCE_1' TYPE='Char'>${Util.sanitizeString(ZCCE_1)}</FLD>" +
                    "<FLD NAME='ZCCE_2' TYPE='Char'>${Util.sanitizeString(ZCCE_2)}</FLD></LIN>"
            return baseString
        }
}
