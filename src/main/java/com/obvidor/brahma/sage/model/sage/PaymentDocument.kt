/*
 * Holds one line of a payment document as plain strings and renders it as an XML LIN fragment. A
 * caller builds a PaymentDocument, then calls getXMLString once per line with a line number it
 * chooses, and wraps the resulting fragments itself. Each field becomes one FLD element in a fixed
 * order, with its value passed through Util.sanitizeString first. No value is parsed or validated
 * here.
 */
package com.obvidor.brahma.sage.model.sage

import com.obvidor.brahma.sage.Util

/**
 * Every field is a String, amounts and quantity included, and nothing here checks their number
 * format. Only ZVCRTYP, ZVCRNUM and Z1 have defaults, and an empty value still yields an empty FLD
 * element rather than being left out.
 */
data class PaymentDocument(
    val ZDENCOD: String, // Entity for processing the document
    val ZCOA1: String, // Prepayment account
    val ZACC1: String,
    val ZBPRLIN: String, // Customer/Supplier Code
    val ZVCRTYP: String = "", // Voucher Type
    val ZVCRNUM: String = "",
    val Z1: String = "", // Description
    val Z2: String, // Description : Invoice Number
    val Z3: String, // Description : YYYYMMDD Date
    val Z4: String, // Description : Run ID
    val ZCURLIN: String, // Currency
    val ZAMTLIN: String, // Invoice Amount
    val ZVATLIN: String, // Invoice Amount GST
    val ZDSP: String, // Tax Code
    val ZQTYLIN: String, // Quantity
    val ZZFAMT: String, // Taxable amount
    val ZBPRINV: String, // Parent Invoice Number
    val ZDUDNUM: String, // Accounting Date
    val ZDUDLIG: String,
    val ZBPRSACINV: String, // Bill of Supply or Tax Invoice
    val ZEARDISFLG: String, // Early Discount Flag
) {
    /**
     * Joins the elements with no separators, and lineNumber goes unchanged into the NUM attribute,
     * so getXMLString(3) starts with <LIN NUM="3">. Only ZAMTLIN and ZZFAMT are tagged Decimal and
     * ZQTYLIN Integer; all other fields are tagged Char whatever they hold. The FLD names are
     * literal strings, so renaming a property leaves the XML unchanged, while reordering these
     * lines changes the element order.
     */
    fun getXMLString(lineNumber: Int): String =
        "<LIN NUM=\"$lineNumber\">" +
            "<FLD NAME=\"ZDENCOD\"  Type=\"Char\">${Util.sanitizeString(ZDENCOD)}</FLD>" +
            "<FLD NAME=\"ZCOA1\"  Type=\"Char\">${Util.sanitizeString(ZCOA1)}</FLD>" +
            "<FLD NAME=\"ZACC1\"  Type=\"Char\">${Util.sanitizeString(ZACC1)}</FLD>" +
            "<FLD NAME=\"ZBPRLIN\"  Type=\"Char\">${Util.sanitizeString(ZBPRLIN)}</FLD>" +
            "<FLD NAME=\"ZVCRTYP\"  Type=\"Char\">${Util.sanitizeString(ZVCRTYP)}</FLD>" +
            "<FLD NAME=\"ZVCRNUM\"  Type=\"Char\">${Util.sanitizeString(ZVCRNUM)}</FLD>" +
            "<FLD NAME=\"Z1\"  Type=\"Char\">${Util.sanitizeString(Z1)}</FLD>" +
            "<FLD NAME=\"Z2\"  Type=\"Char\">${Util.sanitizeString(Z2)}</FLD>" +
            "<FLD NAME=\"Z3\"  Type=\"Char\">${Util.sanitizeString(Z3)}</FLD>" +
            "<FLD NAME=\"Z4\"  Type=\"Char\">${Util.sanitizeString(Z4)}</FLD>" +
            "<FLD NAME=\"ZCURLIN\"  Type=\"Char\">${Util.sanitizeString(ZCURLIN)}</FLD>" +
            "<FLD NAME=\"ZAMTLIN\"  Type=\"Decimal\">${Util.sanitizeString(ZAMTLIN)}</FLD>" +
            "<FLD NAME=\"ZVATLIN\"  Type=\"Char\">${Util.sanitizeString(ZVATLIN)}</FLD>" +
            "<FLD NAME=\"ZDSP\"  Type=\"Char\">${Util.sanitizeString(ZDSP)}</FLD>" +
            "<FLD NAME=\"ZQTYLIN\"  Type=\"Integer\">${Util.sanitizeString(ZQTYLIN)}</FLD>" +
            "<FLD NAME=\"ZZFAMT\"  Type=\"Decimal\">${Util.sanitizeString(ZZFAMT)}</FLD>" +
            "<FLD NAME=\"ZBPRINV\"  Type=\"Char\">${Util.sanitizeString(ZBPRINV)}</FLD>" +
            "<FLD NAME=\"ZDUDNUM\"  Type=\"Char\">${Util.sanitizeString(ZDUDNUM)}</FLD>" +
            "<FLD NAME=\"ZDUDLIG\"  Type=\"Char\">${Util.sanitizeString(ZDUDLIG)}</FLD>" +
            "<FLD NAME=\"ZBPRSACINV\"  Type=\"Char\">${Util.sanitizeString(ZBPRSACINV)}</FLD>" +
            "<FLD NAME=\"ZEARDISFLG\"  Type=\"Char\">${Util.sanitizeString(ZEARDISFLG)}</FLD>" +
            "</LIN>"
}
