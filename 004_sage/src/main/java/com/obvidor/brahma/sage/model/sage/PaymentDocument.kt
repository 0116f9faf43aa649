package com.obvidor.brahma.sage.model.sage

import com.obvidor.brahma.sage.Util

data class PaymentDocument(
    val ZDENCOD: String,
    val ZCOA1: String,
    val ZACC1: String,
    val ZBPRLIN: String,
    val ZVCRTYP: String,
    val ZVCRNUM: String,
    val Z1: String = "",
    val Z2: String,
    val Z3: String,
    val Z4: String,
    val ZCURLIN: String,
    val ZAMTLIN: String,
    val ZVATLIN: String,
    val ZDSP: String,
    val ZQTYLIN: String,
    val ZZFAMT: String,
    val ZBPRINV: String,
    val ZDUDNUM: String,
    val ZDUDLIG: String,
    val ZBPRSACINV: String,
    val ZEARDISFLG: String
) {
    fun getXMLString(): String {
        var baseString = ""
        baseString += "<LIN NUM='1'>"
        baseString += """<FLD NAME='ZDENCOD' TYPE='Char'>${Util.sanitizeString(ZDENCOD)}</FLD>"""
        baseString += """<FLD NAME='ZCOA1' TYPE='Char'>${Util.sanitizeString(ZCOA1)}</FLD>"""
        baseString += """<FLD NAME='ZACC1' ITYPE='Char'>${Util.sanitizeString(ZACC1)}</FLD>"""
        baseString += """<FLD NAME='ZBPRLIN' TYPE='Char'>${Util.sanitizeString(ZBPRLIN)}</FLD>"""
        baseString += """<FLD NAME='ZVCRTYP' TYPE='Char'>${Util.sanitizeString(ZVCRTYP)}</FLD>"""
        baseString += """<FLD NAME='ZVCRNUM' TYPE='Char'>${Util.sanitizeString(ZVCRNUM)}</FLD>"""
        baseString += """<FLD NAME='Z1' TYPE='Char'>${Util.sanitizeString(Z1)}</FLD>"""
        baseString += """<FLD NAME='Z2' TYPE='Char'>${Util.sanitizeString(Z2)}</FLD>"""
        baseString += """<FLD NAME='Z3' TYPE='Char'>${Util.sanitizeString(Z3)}</FLD>"""
        baseString += """<FLD NAME='Z4' TYPE='Char'>${Util.sanitizeString(Z4)}</FLD>"""
        baseString += """<FLD NAME='ZCURLIN' TYPE='Char'>${Util.sanitizeString(ZCURLIN)}</FLD>"""
        baseString += "</LIN>"
        baseString += """<FLD NAME='ZAMTLIN' TYPE='Decimal'>${Util.sanitizeString(ZAMTLIN)}</FLD>"""
        baseString += """<FLD NAME='ZVATLIN' TYPE='Char'>${Util.sanitizeString(ZVATLIN)}</FLD>"""
        baseString += """<FLD NAME='ZDSP' ITYPE='Char'>${Util.sanitizeString(ZDSP)}</FLD>"""
        baseString += """<FLD NAME='ZQTYLIN' TYPE='Integer'>${Util.sanitizeString(ZQTYLIN)}</FLD>"""
        baseString += """<FLD NAME='ZZFAMT' TYPE='Decimal'>${Util.sanitizeString(ZZFAMT)}</FLD>"""
        baseString += """<FLD NAME='ZBPRINV' TYPE='Char'>${Util.sanitizeString(ZBPRINV)}</FLD>"""
        baseString += """<FLD NAME='ZDUDNUM' TYPE='Char'>${Util.sanitizeString(ZDUDNUM)}</FLD>"""
        baseString += """<FLD NAME='ZDUDLIG' TYPE='Char'>${Util.sanitizeString(ZDUDLIG)}</FLD>"""
        baseString += """<FLD NAME='ZBPRSACINV' TYPE='Char'>${Util.sanitizeString(ZBPRSACINV)}</FLD>"""
        baseString += """<FLD NAME='ZEARDISFLG' TYPE='Char'>${Util.sanitizeString(ZEARDISFLG)}</FLD>"""

        return baseString
    }
}
