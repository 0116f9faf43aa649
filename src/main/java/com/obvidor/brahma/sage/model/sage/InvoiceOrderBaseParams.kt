package com.obvidor.brahma.sage.model.sage

import com.obvidor.brahma.sage.Util

/**
 * Only the constructor parameters take part in the generated equals, hashCode, toString and copy.
 * The body properties below are left out of those, so copy() resets any changed body property to
 * its default.
 */
data class InvoiceOrderBaseParams(
    var SORDER_SALFCY: String,
    var SORDER_SOHNUM: String,
    var SORDER_BPCORD: String,
    var SORDER_ORDDAT: String,
    var SORDER_STOFCY: String,
    var SORDER_CUR: String,
    var SORDER_BPCNAM: String,
    var SORDER_BPCADDLIG_0: String,
    var SORDER_BPCPOSCOD: String,
    var SORDER_BPCCRY: String,
    var SORDER_BPAADD: String,
    var SORDER_BPDNAM: String,
    var SORDER_BPDADDLIG_0: String,
    var SORDER_BPDPOSCOD: String,
    var SORDER_DIE_1: String,
    var SORDER_DIE_2: String,
    var SORDER_CCE_0: String,
    var SORDER_CCE_1: String,
    var SORDER_CCE_2: String,
    var SORDER_ZCN: String,
    var SORDER_ZMAWBNO: String,
    var SORDER_ZHAWBNO: String,
    var SORDER_ZPKGS: String,
    var SORDER_ZGRWT: String,
    var SORDER_ZCHWT: String,
    var SORDER_ZIGM: String,
    var SORDER_VACBPR: String,
    var lineItems: List<InvoiceOrderLineItem>
) {
    /**
     * Body properties start with fixed defaults and stay mutable. A caller must set any value it
     * needs before calling getXMLString, which reads them all at that moment.
     */
    var SORDER: String = "E"
    var SORDER_SOHTYP: String = "SON"
    /**
     * The property named with a bare trailing underscore is emitted seventh, between SORDER_ORDDAT
     * and SORDER_STOFCY. With its empty default, that position holds an empty value between two
     * semicolons.
     */
    var SORDER_: String = ""
    var SORDER_PJT: String = ""
    /**
     * SORDER_BPAORD is one of the few body properties with a non-empty default, so its position is
     * filled even when the caller never touches it.
     */
    var SORDER_BPAORD: String = "1"
    var SORDER_BPCADDLIG_1: String = ""
    var SORDER_BPCADDLIG_2: String = ""
    var SORDER_BPCCTY: String = ""
    var SORDER_BPCSAT: String = ""
    var SORDER_BPDADDLIG_1: String = ""
    var SORDER_BPDADDLIG_2: String = ""
    var SORDER_BPDCTY: String = ""
    var SORDER_BPDSAT: String = ""
    var SORDER_BPDCRY: String = ""
    /**
     * These ten slots are all empty by default and are emitted in index order 0 through 9, one
     * position each, after SORDER_BPDCRY.
     */
    var SORDER_INVDTAAMT_0: String = ""
    var SORDER_INVDTAAMT_1: String = ""
    var SORDER_INVDTAAMT_2: String = ""
    var SORDER_INVDTAAMT_3: String = ""
    var SORDER_INVDTAAMT_4: String = ""
    var SORDER_INVDTAAMT_5: String = ""
    var SORDER_INVDTAAMT_6: String = ""
    var SORDER_INVDTAAMT_7: String = ""
    var SORDER_INVDTAAMT_8: String = ""
    var SORDER_INVDTAAMT_9: String = ""
    /**
     * Index 0 of the SORDER_DIE group is a fixed body default, while indexes 1 and 2 come from the
     * constructor. All three are written as consecutive positions in index order.
     */
    var SORDER_DIE_0: String = "JT"
    /**
     * These four fields are emitted back to back after the SORDER_CCE group. Because they default
     * to empty, they add four empty positions unless they are set.
     */
    var SORDER_star71: String = ""
    var SORDER_star72: String = ""
    var SORDER_star81: String = ""
    var SORDER_star82: String = ""
    var SORDER_ZSHIPL: String = ""
    /**
     * SORDER_ZMBLNO defaults to a non-empty value, unlike the other shipping fields around it.
     */
    var SORDER_ZMBLNO: String = "NA"
    var SORDER_ZMBLDAT: String = ""
    var SORDER_ZVESSEL: String = ""
    var SORDER_ZCONTYP: String = ""
    var SORDER_ZSBNO: String = ""
    var SORDER_ZSBDATE: String = ""
    var SORDER_ZCARGOTYP: String = ""
    var SORDER_ZFLDTLS: String = ""
    var SORDER_ZFLDATE: String = ""
    var SORDER_REP: String = ""

    /**
     * Builds one record by passing each of the 67 fields through Util.sanitizeString and joining
     * them with ";" in a fixed order. Constructor and body fields are interleaved in that order.
     * Each line item's own getXMLString output is then appended, followed by ";|END".
     */
    fun getXMLString(): String {
        // No separator is added here between SORDER_VACBPR and the first line item, or between
        // line items. For example, with no line items and SORDER_VACBPR set to X, the result ends
        // with ";X;|END". Reordering this chain shifts every later position.
        return Util.sanitizeString(SORDER) + ";" + Util.sanitizeString(SORDER_SALFCY) + ";" +
                Util.sanitizeString(SORDER_SOHTYP) + ";" + Util.sanitizeString(SORDER_SOHNUM) + ";" +
                Util.sanitizeString(SORDER_BPCORD) + ";" + Util.sanitizeString(SORDER_ORDDAT) + ";" +
                Util.sanitizeString(SORDER_) + ";" + Util.sanitizeString(SORDER_STOFCY) + ";" +
                Util.sanitizeString(SORDER_CUR) + ";" + Util.sanitizeString(SORDER_PJT) + ";" +
                Util.sanitizeString(SORDER_BPAORD) + ";" + Util.sanitizeString(SORDER_BPCNAM) +
                ";" + Util.sanitizeString(SORDER_BPCADDLIG_0) + ";" + Util.sanitizeString(
            SORDER_BPCADDLIG_1
        ) +
                ";" + Util.sanitizeString(SORDER_BPCADDLIG_2) + ";" + Util.sanitizeString(
            SORDER_BPCPOSCOD
        ) + ";" +
                Util.sanitizeString(SORDER_BPCCTY) + ";" + Util.sanitizeString(SORDER_BPCSAT) + ";" +
                Util.sanitizeString(SORDER_BPCCRY) + ";" + Util.sanitizeString(SORDER_BPAADD) + ";" +
                Util.sanitizeString(SORDER_BPDNAM) + ";" + Util.sanitizeString(SORDER_BPDADDLIG_0) +
                ";" +
                Util.sanitizeString(SORDER_BPDADDLIG_1) + ";" + Util.sanitizeString(
            SORDER_BPDADDLIG_2
        ) +
                ";" + Util.sanitizeString(SORDER_BPDPOSCOD) + ";" + Util.sanitizeString(SORDER_BPDCTY) +
                ";" + Util.sanitizeString(SORDER_BPDSAT) + ";" + Util.sanitizeString(SORDER_BPDCRY) +
                ";" + Util.sanitizeString(SORDER_INVDTAAMT_0) + ";" + Util.sanitizeString(
            SORDER_INVDTAAMT_1
        ) +
                ";" + Util.sanitizeString(SORDER_INVDTAAMT_2) + ";" + Util.sanitizeString(
            SORDER_INVDTAAMT_3
        ) +
                ";" + Util.sanitizeString(SORDER_INVDTAAMT_4) + ";" + Util.sanitizeString(
            SORDER_INVDTAAMT_5
        ) +
                ";" + Util.sanitizeString(SORDER_INVDTAAMT_6) + ";" + Util.sanitizeString(
            SORDER_INVDTAAMT_7
        ) +
                ";" + Util.sanitizeString(SORDER_INVDTAAMT_8) + ";" + Util.sanitizeString(
            SORDER_INVDTAAMT_9
        ) +
                ";" + Util.sanitizeString(SORDER_DIE_0) + ";" + Util.sanitizeString(SORDER_DIE_1) + ";" +
                Util.sanitizeString(SORDER_DIE_2) + ";" + Util.sanitizeString(SORDER_CCE_0) + ";" +
                Util.sanitizeString(SORDER_CCE_1) + ";" + Util.sanitizeString(SORDER_CCE_2) + ";" +
                Util.sanitizeString(SORDER_star71) + ";" + Util.sanitizeString(SORDER_star72) + ";" +
                Util.sanitizeString(SORDER_star81) + ";" + Util.sanitizeString(SORDER_star82) + ";" +
                Util.sanitizeString(SORDER_ZSHIPL) + ";" + Util.sanitizeString(SORDER_ZMBLNO) + ";" +
                Util.sanitizeString(SORDER_ZMBLDAT) + ";" + Util.sanitizeString(SORDER_ZVESSEL) + ";" +
                Util.sanitizeString(SORDER_ZCONTYP) + ";" + Util.sanitizeString(SORDER_ZSBNO) + ";" +
                Util.sanitizeString(SORDER_ZSBDATE) + ";" + Util.sanitizeString(SORDER_ZCARGOTYP) +
                ";" +
                Util.sanitizeString(SORDER_ZCN) + ";" + Util.sanitizeString(SORDER_ZMAWBNO) + ";" +
                Util.sanitizeString(SORDER_ZHAWBNO) + ";" + Util.sanitizeString(SORDER_ZPKGS) + ";" +
                Util.sanitizeString(SORDER_ZGRWT) + ";" + Util.sanitizeString(SORDER_ZCHWT) + ";" +
                Util.sanitizeString(SORDER_ZIGM) + ";" + Util.sanitizeString(SORDER_ZFLDTLS) + ";" +
                Util.sanitizeString(SORDER_ZFLDATE) + ";" + Util.sanitizeString(SORDER_REP) + ";" +
                Util.sanitizeString(SORDER_VACBPR) + lineItems.fold("", { lines, lineItem -> lines + lineItem.getXMLString() }) +
                ";|END"
    }
}
