/*
 * Assembles a CDATA-wrapped XML parameter document whose GRP1 table holds one row per line item.
 */
package com.obvidor.brahma.sage.model.sage

data class SettlementBaseParams(
    var lineItems: MutableList<SettlementLineItem>
) {

    fun getXMLString(): String {
        var baseString = "<![CDATA[<?xml version='1.0' encoding='UTF-8'?><PARAM><TAB ID='GRP1' DIM='500' SIZE='1'>"
        // Appends rows in list order; an empty list yields an empty GRP1 table.
        lineItems.forEach {
            baseString += it.getXMLString()
        }
        baseString += "</TAB><GRP ID='GRP2'><FLD NAME='ZSTATUS' TYPE='Char'></FLD></GRP></PARAM>]]>"
        return baseString
    }
}
