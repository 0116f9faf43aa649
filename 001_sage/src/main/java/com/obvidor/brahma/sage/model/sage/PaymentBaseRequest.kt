package com.obvidor.brahma.sage.model.sage

import com.obvidor.brahma.sage.Util

data class PaymentBaseRequest(
    val ZNUM: String,
    val ZPAYTYP: String,
    val ZUMRNUM: String,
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
    val ZDES: String,
    val document: PaymentDocument
) {
    val ZSTA = "1"

    val paymentXMLString: String
        get() {
            var baseString = "<![CDATA[<?xml version=\"1.0\" encoding=\"UTF-8\"?><PARAM><GRP " +
                    "ID=\"GRP1\"><FLD NAME=\"ZNUM\"  Type=\"Char\">${Util.sanitizeString(ZNUM)}</FLD><FLD " +
                    "NAME=\"ZPAYTYP\"  Type=\"Char\">${Util.sanitizeString(ZPAYTYP)}</FLD><FLD " +
                    "NAME=\"ZUMRNUM\"  Type=\"Char\">${Util.sanitizeString(ZUMRNUM)}</FLD><FLD " +
                    "NAME=\"ZBPR\"  Type=\"Char\">${Util.sanitizeString(ZBPR)}</FLD><FLD " +
                    "NAME=\"ZCOA\"  Type=\"Char\">${Util.sanitizeString(ZCOA)}</FLD><FLD " +
                    "NAME=\"ZACC\"  Type=\"Char\">${Util.sanitizeString(ZACC)}</FLD><FLD " +
                    "NAME=\"ZCHQBAN\"  Type=\"Char\">${Util.sanitizeString(ZCHQBAN)}</FLD><FLD " +
                    "NAME=\"ZPAM\"  Type=\"Char\">${Util.sanitizeString(ZPAM)}</FLD><FLD " +
                    "NAME=\"ZFCY\"  Type=\"Char\">${Util.sanitizeString(ZFCY)}</FLD><FLD " +
                    "NAME=\"ZBAN\"  Type=\"Char\">${Util.sanitizeString(ZBAN)}</FLD><FLD " +
                    "NAME=\"ZSNS\"  Type=\"Integer\">${Util.sanitizeString(ZSNS)}</FLD><FLD " +
                    "NAME=\"ZCUR\"  Type=\"Char\">${Util.sanitizeString(ZCUR)}</FLD><FLD " +
                    "NAME=\"ZACCDAT\"  Type=\"Date\">${Util.sanitizeString(ZACCDAT)}</FLD><FLD " +
                    "NAME=\"ZAMTCUR\"  Type=\"Decimal\">${Util.sanitizeString(ZAMTCUR)}</FLD><FLD " +
                    "NAME=\"ZDES\"  Type=\"Char\">${Util.sanitizeString(ZDES)}</FLD><FLD " +
                    "NAME=\"ZSTA\"  Type=\"Char\">${Util.sanitizeString(ZSTA)}</FLD></GRP><TAB " +
                    "DIM=\"999\" ID=\"GRP2\" SIZE=\"1\" >"
            baseString = baseString.plus(this.document.XMLString)
            baseString = baseString.plus(
                "</TAB><GRP ID=\"GRP3\">" +
                        "<FLD NAME=\"ZSTATUS\" Type=\"Char\"></FLD></GRP></PARAM>]]>"
            )
            return baseString
        }
}
