/*
 * Renders one settlement row as a LIN element numbered by ZLIN, with each field value first passed
 * through Util.sanitizeString.
 */
package com.obvidor.brahma.sage.model.sage

import com.obvidor.brahma.sage.Util

data class SettlementLineItem(
    var ZLIN: String,
    var ZBPR: String,
    var ZJVNO: String,
    var ZAMT: String,
    var ZFLAG: String?
) {
    fun getXMLString(): String {
        val lineNumber = Util.sanitizeString(ZLIN)
        // Fields are written in the order ZJVNO, ZBPR, ZAMT, ZFLAG, whatever the constructor
        // order; a null ZFLAG is written as an empty field.
        var baseString =
            "<LIN NUM='"+lineNumber+"'>"+"<FLD NAME='ZJVNO' TYPE='Char'>"+Util.sanitizeString(ZJVNO)+"</FLD><FLD NAME='ZBPR' TYPE='Char'>"+Util.sanitizeString(ZBPR)+"</FLD><FLD NAME='ZAMT' TYPE='Decimal'>"+ Util.sanitizeString(ZAMT)+"</FLD><FLD NAME='ZFLAG' TYPE='Char'>"+
                Util.sanitizeString(ZFLAG.orEmpty())+"</FLD></LIN>"
        return baseString
    }

}
