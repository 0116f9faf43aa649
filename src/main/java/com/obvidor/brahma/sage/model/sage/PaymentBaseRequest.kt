/*
 * Builds a payment's XML parameter payload, wrapped in a CDATA section, from header fields and a
 * document list. Each header value passes through Util.sanitizeString into a FLD element of group
 * GRP1. Each PaymentDocument then adds its own XML inside table GRP2, and group GRP3 closes the
 * payload.
 */
package com.obvidor.brahma.sage.model.sage

import com.obvidor.brahma.sage.Util

data class PaymentBaseRequest(
    val ZNUM: String = "",
    val ZPAYTYP: String,
    val ZUMRNUM: String = "",
    val ZBPR: String,
    val ZCOA: String,
    val ZACC: String,
    val ZCHQBAN: String,
    val ZPAM: String,
    val ZFCY: String,
    val ZBAN: String,
    val ZSNS: String,
    val ZCUR: String,
    val ZACCDAT: String,
    val ZAMTCUR: String,
    val documentList: List<PaymentDocument>
) {
    /**
     * ZSTA is fixed to "1" in the class body, so it is not a constructor parameter and is left out
     * of data-class equals, copy and toString.
     */
    val ZSTA = "1"
    fun getPaymentXMLString(): String {
        var baseString =
            "<![CDATA[<?xml version='1.0' encoding='UTF-8'?><PARAM><GRP ID='GRP1'>" +
                "<FLD NAME='ZNUM' TYPE='Char'>${Util.sanitizeString(ZNUM)}</FLD>" +
                "<FLD NAME='ZPAYTYP' TYPE='Char'>${Util.sanitizeString(ZPAYTYP)}</FLD>" +
                "<FLD NAME='ZUMRNUM' TYPE='Char'>${Util.sanitizeString(ZUMRNUM)}</FLD>" +
                "<FLD NAME='ZBPR' TYPE='Char'>${Util.sanitizeString(ZBPR)}</FLD>" +
                "<FLD NAME='ZCOA' TYPE='Char'>${Util.sanitizeString(ZCOA)}</FLD>" +
                "<FLD NAME='ZACC' TYPE='Char'>${Util.sanitizeString(ZACC)}</FLD>" +
                "<FLD NAME='ZCHQBAN' TYPE='Char'>${Util.sanitizeString(ZCHQBAN)}</FLD>" +
                "<FLD NAME='ZPAM' TYPE='Char'>${Util.sanitizeString(ZPAM)}</FLD>" +
                "<FLD NAME='ZFCY' TYPE='Char'>${Util.sanitizeString(ZFCY)}</FLD>" +
                "<FLD NAME='ZBAN' TYPE='Char'>${Util.sanitizeString(ZBAN)}</FLD>" +
                "<FLD NAME='ZSNS' TYPE='Integer'>${Util.sanitizeString(ZSNS)}</FLD>" +
                "<FLD NAME='ZCUR' TYPE='Char'>${Util.sanitizeString(ZCUR)}</FLD>" +
                "<FLD NAME='ZACCDAT' TYPE='Date'>${Util.sanitizeString(ZACCDAT)}</FLD>" +
                "<FLD NAME='ZAMTCUR' TYPE='Decimal'>${Util.sanitizeString(ZAMTCUR)}</FLD>" +
                "<FLD NAME='ZSTA' TYPE='Char'>${Util.sanitizeString(ZSTA)}</FLD>" +
                "</GRP><TAB DIM='999' ID=\"GRP2\" SIZE='1' >"
        // Documents are numbered from 1, so the first gets index 1. An empty list leaves the GRP2
        // table with no rows.
        documentList.forEachIndexed { index, document -> baseString += document.getXMLString(index + 1) }
        // ZSTATUS is always written empty. The closing ]]> ends the CDATA section opened at the
        // start.
        baseString += "</TAB><GRP ID=\"GRP3\">" +
            "<FLD NAME='ZSTATUS' TYPE='Char'></FLD>" +
            "</GRP></PARAM>]]>"
        return baseString
    }
}
