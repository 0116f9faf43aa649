/*
 * Holds one header record and turns it into a single semicolon-delimited string that ends in
 * ";|END". Values that callers must supply come through the constructor, while the other header
 * properties start from fixed defaults. Because those defaults are `var`, they can be overwritten
 * before `getXMLString` is called. Each header value passes through `Util.sanitizeString` before
 * joining. Each `BillOrderLineItem` then appends its own string after the header.
 */
package com.obvidor.brahma.sage.model.sage

import com.obvidor.brahma.sage.Util

/**
 * Every constructor argument is a non-null String except `lineItems`. The body properties below
 * are not constructor parameters, so `equals`, `hashCode` and `copy` ignore them.
 */
data class BillOrderBaseParams(

    var PORDER_POHFCY: String,

    var PORDER_POHNUM: String,

    var PORDER_ORDDAT: String,

    var PORDER_BPSNUM: String,

    var PORDER_CUR: String,

    var PORDER_STOFCY: String,

    var PORDER_BPRNAM_0: String,

    var PORDER_BPAADDLIG_0: String,

    var PORDER_POSCOD: String,

    var PORDER_CRY: String,

    var PORDER_BPONAM_0: String,

    var PORDER_DIE_1: String,

    var PORDER_DIE_2: String,

    var PORDER_CCE_0: String,

    var PORDER_CCE_1: String,

    var PORDER_CCE_2: String,

    var PORDER_VACBPR: String,

    var lineItems: List<BillOrderLineItem>

) {
    /**
     * This default is the first field of the output string.
     */
    var PORDER: String = "E"

    var PORDER_ORDREF: String = ""

    var PORDER_BPAADD: String = "1"

    var PORDER_BPRNAM_1: String = ""

    var PORDER_BPAADDLIG_1: String = ""

    var PORDER_BPAADDLIG_2: String = ""

    var PORDER_CTY: String = ""

    var PORDER_SAT: String = ""

    var PORDER_BPOADD: String = "1"

    var PORDER_BPONAM_1: String = ""

    var PORDER_BPOADDLIG_0: String = ""

    var PORDER_BPOADDLIG_1: String = ""

    var PORDER_BPOADDLIG_2: String = ""

    var PORDER_BPOPOSCOD: String = ""

    var PORDER_BPOCTY: String = ""

    var PORDER_BPOSAT: String = ""

    var PORDER_BPOCRY: String = ""

    var PORDER_PJTH: String = ""

    var PORDER_BPTNUM: String = ""

    /**
     * Unlike the other two `DIE` values, this one has a fixed default of "JT" rather than coming
     * from the constructor.
     */
    var PORDER_DIE_0: String = "JT"

    // Header fields joined by ';', followed by each line item's string and the end marker.
    fun getXMLString(): String {
        // Position in this chain, not declaration order, sets each field's slot. For example, the
        // defaulted `PORDER_ORDREF` falls between `PORDER_BPSNUM` and `PORDER_CUR`. Inserting or
        // moving a field shifts every later slot.
        val baseString = Util.sanitizeString(PORDER) + ";" + Util.sanitizeString(PORDER_POHFCY) +
            ";" + Util.sanitizeString(PORDER_POHNUM) + ";" + Util.sanitizeString(PORDER_ORDDAT) +
            ";" + Util.sanitizeString(PORDER_BPSNUM) + ";" + Util.sanitizeString(PORDER_ORDREF) +
            ";" + Util.sanitizeString(PORDER_CUR) + ";" + Util.sanitizeString(PORDER_STOFCY) +
            ";" + Util.sanitizeString(PORDER_BPAADD) + ";" +
            Util.sanitizeString(PORDER_BPRNAM_0) + ";" + Util.sanitizeString(PORDER_BPRNAM_1) +
            ";" + Util.sanitizeString(PORDER_BPAADDLIG_0) + ";" +
            Util.sanitizeString(PORDER_BPAADDLIG_1) + ";" +
            Util.sanitizeString(PORDER_BPAADDLIG_2) + ";" + Util.sanitizeString(PORDER_POSCOD) +
            ";" + Util.sanitizeString(PORDER_CTY) + ";" + Util.sanitizeString(PORDER_SAT) + ";" +
            Util.sanitizeString(PORDER_CRY) + ";" + Util.sanitizeString(PORDER_BPOADD) + ";" +
            Util.sanitizeString(PORDER_BPONAM_0) + ";" + Util.sanitizeString(PORDER_BPONAM_1) +
            ";" + Util.sanitizeString(PORDER_BPOADDLIG_0) + ";" +
            Util.sanitizeString(PORDER_BPOADDLIG_1) + ";" +
            Util.sanitizeString(PORDER_BPOADDLIG_2) + ";" +
            Util.sanitizeString(PORDER_BPOPOSCOD) + ";" + Util.sanitizeString(PORDER_BPOCTY) +
            ";" + Util.sanitizeString(PORDER_BPOSAT) + ";" + Util.sanitizeString(PORDER_BPOCRY) +
            ";" + Util.sanitizeString(PORDER_PJTH) + ";" + Util.sanitizeString(PORDER_BPTNUM) +
            ";" + Util.sanitizeString(PORDER_DIE_0) + ";" + Util.sanitizeString(PORDER_DIE_1) +
            ";" + Util.sanitizeString(PORDER_DIE_2) + ";" + Util.sanitizeString(PORDER_CCE_0) +
            ";" + Util.sanitizeString(PORDER_CCE_1) + ";" + Util.sanitizeString(PORDER_CCE_2) +
            ";" + Util.sanitizeString(PORDER_VACBPR)
        // No separator is added between the header and the items, so any delimiter has to come
        // from each item's own string.
        var lineItemsString = ""
        lineItems.forEach {
            lineItemsString += it.getXMLString()
        }
        // With an empty `lineItems`, the result is the header followed directly by ";|END", such
        // as "E;...;VAC;|END".
        return baseString + lineItemsString + ";|END"
    }
}
