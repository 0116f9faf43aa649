/*
 * Builds a CDATA-wrapped XML parameter block from ZNUM, passed through Util.sanitizeString, plus
 * an empty ZSTATUS field. The string is rebuilt on each read, so reassigning ZNUM changes the next
 * result.
 */
package com.obvidor.brahma.sage.model.sage

import com.obvidor.brahma.sage.Util

data class PaymentBaseParams(var ZNUM: String) {

    val xmlString: String
        get() {
            val baseString = "<![CDATA[<?xml version='1.0' encoding='UTF-8'?><PARAM><GRP ID='GRP1'><FLD NAME='ZNUM'  TYPE='Char'>" +
                    Util.sanitizeString(ZNUM) + "</FLD><FLD NAME='ZSTATUS' TYPE='Char'></FLD></GRP></PARAM>]]>"
            return baseString
        }
}
