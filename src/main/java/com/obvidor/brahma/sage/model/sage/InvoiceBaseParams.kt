/*
 * Serialises one invoice header and its line items into a single semicolon-delimited text record.
 * The constructor carries the per-invoice values, and the body properties carry preset values.
 * getXMLString interleaves both kinds in a fixed order that does not follow declaration order,
 * passing each value through Util.sanitizeString. It then appends each line item's own string and
 * a closing marker. All properties are mutable and read only when getXMLString runs, so any change
 * must be made before that call.
 */
package com.obvidor.brahma.sage.model.sage

import com.obvidor.brahma.sage.Util

data class InvoiceBaseParams(
    var SINVOICEV_SALFCY: String,
    var SINVOICEV_SIVTYP: String,
    var SINVOICEV_NUM: String,
    var SINVOICEV_BPCINV: String,
    var SINVOICEV_CUR: String,
    var SINVOICE_ACCDAT: String,
    var SINVOICE_BPRNAM: String,
    var SINVOICE_BPAADDLIG_0: String,
    var SINVOICE_BPAADDLIG_1: String,
    var SINVOICE_BPAADDLIG_2: String,
    var SINVOICE_POSCOD: String,
    var SINVOICE_CRY: String,
    var SINVOICE_DIE_1: String,
    var SINVOICE_DIE_2: String,
    var SINVOICE_CCE_0: String,
    var SINVOICE_CCE_1: String,
    var SINVOICE_CCE_2: String,
    var SINVOICEV_SIHORINUM: String,
    var SINVOICE_XX1P4GSTNO: String,
    var SINVOICE_XX1P4OINVDT: String,
    var SINVOICE_XX1P4ORIINVN: String,
    var SINVOICE_XX1P4EWAYBIL: String,
    var SINVOICE_XX1P4PORTNO: String,
    var SINVOICEV_ZCN: String,
    var SINVOICEV_ZCONTYP: String,
    var SINVOICEV_ZMBLDAT: String,
    var SINVOICEV_ZMBLNO: String,
    var SINVOICEV_ZSBDATE: String,
    var SINVOICEV_ZSBNO: String,
    var SINVOICEV_ZSHIPL: String,
    var SINVOICEV_ZVESSEL: String,
    var SINVOICE_VAC: String,
    var SINVOICE_PTE: String,
    var SINVOICE_BPRPAY: String,
    var SINVOICE_BPDNAM_0: String,
    var SINVOICEV_BPDADDLIG_0: String,
    var SINVOICEV_BPDADDLIG_1: String,
    var SINVOICEV_BPDADDLIG_2: String,
    var SINVOICEV_BPDCTY: String,
    var SINVOICEV_BPDSAT: String,
    var SINVOICE_RATMLT: String,
    var SINVOICEV_ZMAWBNO: String,
    var SINVOICEV_ZHAWBNO: String,
    var SINVOICEV_ZPKGS: String,
    var SINVOICEV_ZGRWT: String,
    var SINVOICEV_ZCHWT: String,
    var SINVOICEV_ZIGM: String,
    var lineItems: List<InvoiceLineItem>
) {
    // Fixed defaults; not part of equals/hashCode/copy
    var SINVOICEV: String = "V"
    // Emitted right after SINVOICEV_SIVTYP, not next to the other presets, so its place in the
    // record comes from getXMLString alone.
    var SINVOICEV_INVTYP: String = "1"
    // Emitted between SINVOICEV_CUR and SINVOICE_ACCDAT.
    var SINVOICEV_PJT: String = ""
    var SINVOICE_BPAINV: String = "1"
    // SINVOICE_CTY and SINVOICE_SAT sit between SINVOICE_POSCOD and SINVOICE_CRY in the record.
    // Their delivery-side counterparts, SINVOICEV_BPDCTY and SINVOICEV_BPDSAT, are constructor
    // values instead.
    var SINVOICE_CTY: String = ""
    var SINVOICE_SAT: String = ""
    // REDEMPTION and DISCOUNT follow SINVOICE_CRY and come before the SINVOICEV_INVDTAAMT_2
    // through SINVOICEV_INVDTAAMT_9 block.
    var REDEMPTION: String = "0"
    var DISCOUNT: String = "0"
    // These eight amount slots are emitted consecutively, so none can be removed or reordered
    // without shifting every later field. Indices 0 and 1 are not declared here.
    var SINVOICEV_INVDTAAMT_2: String = "0"
    var SINVOICEV_INVDTAAMT_3: String = "0"
    var SINVOICEV_INVDTAAMT_4: String = "0"
    var SINVOICEV_INVDTAAMT_5: String = "0"
    var SINVOICEV_INVDTAAMT_6: String = "0"
    var SINVOICEV_INVDTAAMT_7: String = "0"
    var SINVOICEV_INVDTAAMT_8: String = "0"
    var SINVOICEV_INVDTAAMT_9: String = "0"
    // Emitted just before the constructor-supplied SINVOICE_DIE_1 and SINVOICE_DIE_2, forming a
    // three-slot group.
    var SINVOICE_DIE_0: String = "JT"
    // Emitted directly before the constructor-supplied SINVOICEV_SIHORINUM.
    var SINVOICEV_SIHORI: String = "2"
    // Both are placed after SINVOICE_XX1P4PORTNO and before SINVOICEV_ZCN.
    var SINVOICE_XX1P4BOEDT: String = ""
    var SINVOICE_XX1P4BOENO: String = ""
    // These five follow SINVOICEV_ZVESSEL and precede SINVOICE_VAC, in the order declared here.
    var SINVOICEV_XX1P4TID: String = ""
    var SINVOICEV_XX1P4TDOCNO: String = ""
    var SINVOICEV_XX1P4DCDATE: String = ""
    var SINVOICEV_XX1P4VCHL: String = ""
    var SINVOICEV_XX1P4VTYP: String = ""
    // Emitted between SINVOICE_PTE and SINVOICE_BPRPAY.
    var SINVOICEV_BPAADD: String = "1"
    // SINVOICE_BPDNAM_1 follows SINVOICE_BPDNAM_0. SINVOICEV_BPDPOSCOD follows
    // SINVOICEV_BPDADDLIG_2. SINVOICEV_BPDCRY is wedged between SINVOICEV_BPDCTY and
    // SINVOICEV_BPDSAT.
    var SINVOICE_BPDNAM_1: String = ""
    var SINVOICEV_BPDPOSCOD: String = ""
    var SINVOICEV_BPDCRY: String = ""
    // The four star fields come right after SINVOICE_RATMLT and before SINVOICEV_ZMAWBNO.
    var SINVOICEV_star71: String = ""
    var SINVOICEV_star72: String = ""
    var SINVOICEV_star81: String = ""
    var SINVOICEV_star82: String = ""
    // The last five presets are the last five header fields, ending with SINVOICEV_ZBLURL.
    var SINVOICEV_ZFLDTLS: String = ""
    var SINVOICEV_ZFLDATE: String = ""
    var SINVOICEV_REP: String = ""
    var SINVOICEV_ZINVURL: String = ""
    var SINVOICEV_ZBLURL: String = ""

    // Despite its name, this builds a flat semicolon-joined string rather than XML. A consumer
    // reading by position depends on the exact order below.
    fun getXMLString(): String {

        // Fields are joined with ";" and no separator trails the final SINVOICEV_ZBLURL. The
        // boundary between header and first line item is therefore whatever
        // InvoiceLineItem.getXMLString begins with.
        val basestring = Util.sanitizeString(SINVOICEV) + ";" + Util.sanitizeString(SINVOICEV_SALFCY) + ";" + Util.sanitizeString(SINVOICEV_SIVTYP) + ";" + Util.sanitizeString(SINVOICEV_INVTYP) + ";" +
                Util.sanitizeString(SINVOICEV_NUM) + ";" + Util.sanitizeString(SINVOICEV_BPCINV) + ";" + Util.sanitizeString(SINVOICEV_CUR) + ";" + Util.sanitizeString(SINVOICEV_PJT) + ";" +
                Util.sanitizeString(SINVOICE_ACCDAT) + ";" + Util.sanitizeString(SINVOICE_BPRNAM) + ";" + Util.sanitizeString(SINVOICE_BPAINV) + ";" + Util.sanitizeString(SINVOICE_BPAADDLIG_0) + ";" +
                Util.sanitizeString(SINVOICE_BPAADDLIG_1) + ";" + Util.sanitizeString(SINVOICE_BPAADDLIG_2) + ";" + Util.sanitizeString(SINVOICE_POSCOD) + ";" +
                Util.sanitizeString(SINVOICE_CTY) + ";" + Util.sanitizeString(SINVOICE_SAT) + ";" + Util.sanitizeString(SINVOICE_CRY) + ";" + Util.sanitizeString(REDEMPTION) + ";" + Util.sanitizeString(DISCOUNT) + ";" +
                Util.sanitizeString(SINVOICEV_INVDTAAMT_2) + ";" + Util.sanitizeString(SINVOICEV_INVDTAAMT_3) + ";" + Util.sanitizeString(SINVOICEV_INVDTAAMT_4) + ";" + Util.sanitizeString(SINVOICEV_INVDTAAMT_5) + ";" +
                Util.sanitizeString(SINVOICEV_INVDTAAMT_6) + ";" + Util.sanitizeString(SINVOICEV_INVDTAAMT_7) + ";" + Util.sanitizeString(SINVOICEV_INVDTAAMT_8) + ";" + Util.sanitizeString(SINVOICEV_INVDTAAMT_9) + ";" +
                Util.sanitizeString(SINVOICE_DIE_0) + ";" + Util.sanitizeString(SINVOICE_DIE_1) + ";" + Util.sanitizeString(SINVOICE_DIE_2) + ";" + Util.sanitizeString(SINVOICE_CCE_0) + ";" + Util.sanitizeString(SINVOICE_CCE_1) + ";" +
                Util.sanitizeString(SINVOICE_CCE_2) + ";" + Util.sanitizeString(SINVOICEV_SIHORI) + ";" + Util.sanitizeString(SINVOICEV_SIHORINUM) + ";" + Util.sanitizeString(SINVOICE_XX1P4GSTNO) + ";" +
                Util.sanitizeString(SINVOICE_XX1P4OINVDT) + ";" + Util.sanitizeString(SINVOICE_XX1P4ORIINVN) + ";" + Util.sanitizeString(SINVOICE_XX1P4EWAYBIL) + ";" + Util.sanitizeString(SINVOICE_XX1P4PORTNO) + ";" +
                Util.sanitizeString(SINVOICE_XX1P4BOEDT) + ";" + Util.sanitizeString(SINVOICE_XX1P4BOENO) + ";" + Util.sanitizeString(SINVOICEV_ZCN) + ";" + Util.sanitizeString(SINVOICEV_ZCONTYP) + ";" +
                Util.sanitizeString(SINVOICEV_ZMBLDAT) + ";" + Util.sanitizeString(SINVOICEV_ZMBLNO) + ";" + Util.sanitizeString(SINVOICEV_ZSBDATE) + ";" + Util.sanitizeString(SINVOICEV_ZSBNO) + ";" +
                Util.sanitizeString(SINVOICEV_ZSHIPL) + ";" + Util.sanitizeString(SINVOICEV_ZVESSEL) + ";" + Util.sanitizeString(SINVOICEV_XX1P4TID) + ";" +
                Util.sanitizeString(SINVOICEV_XX1P4TDOCNO) + ";" + Util.sanitizeString(SINVOICEV_XX1P4DCDATE) + ";" + Util.sanitizeString(SINVOICEV_XX1P4VCHL) + ";" +
                Util.sanitizeString(SINVOICEV_XX1P4VTYP) + ";" + Util.sanitizeString(SINVOICE_VAC) + ";" + Util.sanitizeString(SINVOICE_PTE) + ";" + Util.sanitizeString(SINVOICEV_BPAADD) + ";" +
                Util.sanitizeString(SINVOICE_BPRPAY) + ";" + Util.sanitizeString(SINVOICE_BPDNAM_0) + ";" + Util.sanitizeString(SINVOICE_BPDNAM_1) + ";" + Util.sanitizeString(SINVOICEV_BPDADDLIG_0) + ";" +
                Util.sanitizeString(SINVOICEV_BPDADDLIG_1) + ";" + Util.sanitizeString(SINVOICEV_BPDADDLIG_2) + ";" + Util.sanitizeString(SINVOICEV_BPDPOSCOD) + ";" +
                Util.sanitizeString(SINVOICEV_BPDCTY) + ";" + Util.sanitizeString(SINVOICEV_BPDCRY) + ";" + Util.sanitizeString(SINVOICEV_BPDSAT) + ";" + Util.sanitizeString(SINVOICE_RATMLT) + ";" +
                Util.sanitizeString(SINVOICEV_star71) + ";" + Util.sanitizeString(SINVOICEV_star72) + ";" + Util.sanitizeString(SINVOICEV_star81) + ";" + Util.sanitizeString(SINVOICEV_star82) + ";" +
                Util.sanitizeString(SINVOICEV_ZMAWBNO) + ";" + Util.sanitizeString(SINVOICEV_ZHAWBNO) + ";" + Util.sanitizeString(SINVOICEV_ZPKGS) + ";" + Util.sanitizeString(SINVOICEV_ZGRWT) + ";" +
                Util.sanitizeString(SINVOICEV_ZCHWT) + ";" + Util.sanitizeString(SINVOICEV_ZIGM) + ";" + Util.sanitizeString(SINVOICEV_ZFLDTLS) + ";" + Util.sanitizeString(SINVOICEV_ZFLDATE) + ";" +
                Util.sanitizeString(SINVOICEV_REP) + ";" + Util.sanitizeString(SINVOICEV_ZINVURL) + ";" + Util.sanitizeString(SINVOICEV_ZBLURL)
        // With an empty lineItems list, the result is just the header followed by ";|END".
        var lineItemsString = ""
        // Item strings are concatenated in list order with nothing added between them, so
        // separation between items also rests on InvoiceLineItem.getXMLString.
        lineItems.forEach { lineItemsString += it.getXMLString() }
        // ";|END" is appended once after all items and marks the end of the whole record.
        return "$basestring$lineItemsString;|END"
    }
}
