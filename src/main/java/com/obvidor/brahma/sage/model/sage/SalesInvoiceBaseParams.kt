/*
 * Holds the header values of a sales invoice together with its line items and turns them into one
 * XML parameter payload wrapped in a CDATA section. Constructor properties carry the per-invoice
 * values. Properties declared in the body start with fixed defaults, and callers may overwrite
 * them before reading XMLString. The XMLString getter passes each value through
 * Util.sanitizeString, writes the header fields into group GRP1, appends each line item's own
 * XMLString inside the GRP2 table, and closes with a GRP3 group. Because the getter rebuilds the
 * text on every read, the payload always reflects the property values current at that moment.
 */
package com.obvidor.brahma.sage.model.sage

import com.obvidor.brahma.sage.Util

/**
 * This is a data class, so equals, hashCode, toString, copy and the componentN functions use only
 * the constructor properties. The body properties below play no part in them: copy() returns an
 * object whose body properties are back at their defaults, and two instances that differ only in,
 * say, ZPJT compare equal. Every property is a var, so an instance can be changed after
 * construction.
 */
data class SalesInvoiceBaseParams(
    var ZSALFCY: String,
    var ZSIVTYP: String,
    var ZNUM: String,
    var ZBPCINV: String,
    var ZCUR: String,
    var ZACCDAT: String,
    var ZBPRNAM: String,
    var ZBPAADDLIG0: String,
    var ZBPAADDLIG1: String,
    var ZBPAADDLIG2: String,
    var ZPOSCOD: String,
    var ZCRY: String,
    var ZDIE1: String,
    var ZDIE2: String,
    var ZCCE0: String,
    var ZCCE1: String,
    var ZCCE2: String,
    var ZSIHORINUM: String,
    var ZXX1P4GSTNO: String,
    var ZXX1P4OINVDT: String,
    var ZXX1P4ORIINVN: String,
    var ZXX1P4EWAYBIL: String,
    var ZXX1P4PORTNO: String,
    var ZZCN: String,
    var ZZCONTYP: String,
    var ZZMBLDAT: String,
    var ZZMBLNO: String,
    var ZZSBDATE: String,
    var ZZSBNO: String,
    var ZZSHIPL: String,
    var ZZVESSEL: String,
    var ZVAC: String,
    var ZPTE: String,
    var ZBPRPAY: String,
    var ZBPDNAM0: String,
    var ZBPDADDLIG0: String,
    var ZBPDADDLIG1: String,
    var ZBPDADDLIG2: String,
    var ZBPDCTY: String,
    var ZBPDSAT: String,
    var ZRATMLT: String,
    var ZZMAWBNO: String,
    var ZZHAWBNO: String,
    var ZZPKGS: String,
    var ZZGRWT: String,
    var ZZCHWT: String,
    var ZZIGM: String,
    var lineItems: List<SalesInvoiceLineItem>
) {

    /**
     * Body properties are not constructor parameters, so each new instance starts with these
     * literal defaults. A caller that needs other values must assign them after construction and
     * before reading XMLString, because the getter reads whatever is stored at the time of the
     * call.
     */
    var ZINVTYP = "1"
    var ZPJT = ""
    var ZBPAINV = "1"
    var ZCTY = ""
    var ZSAT = ""
    /**
     * The ten amount fields are written with TYPE='Decimal', which is why they default to the text
     * "0" rather than an empty string. They are stored as String, and nothing here checks that an
     * assigned value is numeric, so any text set on them is emitted after sanitizing.
     */
    var ZINVDTAAMT0 = "0"
    var ZINVDTAAMT1 = "0"
    var ZINVDTAAMT2 = "0"
    var ZINVDTAAMT3 = "0"
    var ZINVDTAAMT4 = "0"
    var ZINVDTAAMT5 = "0"
    var ZINVDTAAMT6 = "0"
    var ZINVDTAAMT7 = "0"
    var ZINVDTAAMT8 = "0"
    var ZINVDTAAMT9 = "0"
    /**
     * ZDIE0 has a fixed default, while ZDIE1 and ZDIE2 are supplied through the constructor. All
     * three are written next to each other in GRP1, so changing this default changes the first of
     * that trio in every payload.
     */
    var ZDIE0 = "JT"
    var ZSIHORI = "2"
    var ZXX1P4BOEDT = ""
    var ZXX1P4BOENO = ""
    var ZXX1P4TID = ""
    var ZXX1P4TDOCNO = ""
    var ZXX1P4DCDATE = ""
    var ZXX1P4VCHL = ""
    var ZXX1P4VTYP = ""
    /**
     * ZBPAADD and ZBPAINV both default to "1", and ZSIHORI defaults to "2". These are sent as Char
     * fields unless a caller overwrites them.
     */
    var ZBPAADD = "1"
    var ZBPDNAM1 = ""
    var ZBPDPOSCOD = ""
    var ZBPDCRY = ""
    var Z71 = ""
    var Z72 = ""
    var Z81 = ""
    var Z82 = ""
    var ZZFLDTLS = ""
    var ZZFLDATE = ""
    var ZREP = ""
    var ZZINVURL = ""
    var ZZBLURL = ""
    var ZZCARGOTYP = ""

    /**
     * This is a computed property with no backing field. The order of the FLD elements is fixed by
     * the concatenation below, not by declaration order; for example, ZXX1P4OINVDT is written
     * right after ZBPAINV even though it is declared much earlier. Each scalar property appears
     * exactly once, and lineItems is handled separately by the loop.
     */
    val XMLString: String
        get() {
            // The text starts a CDATA section that contains its own XML declaration, so the whole
            // parameter document travels as character data when embedded in an enclosing message.
            // The gap of one or two spaces before TYPE, and the mix of double and single quotes on
            // the TAB tag, are both valid XML attribute syntax and do not change how the text
            // parses.
            var baseString = "<![CDATA[<?xml version='1.0' encoding='UTF-8'?><PARAM>" +
                "<GRP ID='GRP1'>" +
                "<FLD NAME='ZSALFCY' TYPE='Char'>" + Util.sanitizeString(this.ZSALFCY) + "</FLD>" +
                "<FLD NAME='ZSIVTYP' TYPE='Char'>" + Util.sanitizeString(this.ZSIVTYP) + "</FLD>" +
                "<FLD NAME='ZINVTYP'  TYPE='Char'>" + Util.sanitizeString(this.ZINVTYP) + "</FLD>" +
                "<FLD NAME='ZNUM' TYPE='Char'>" + Util.sanitizeString(this.ZNUM) + "</FLD>" +
                "<FLD NAME='ZBPCINV'  TYPE='Char'>" + Util.sanitizeString(this.ZBPCINV) + "</FLD>" +
                "<FLD NAME='ZCUR'  TYPE='Char'>" + Util.sanitizeString(this.ZCUR) + "</FLD>" +
                "<FLD NAME='ZPJT' TYPE='Char'>" + Util.sanitizeString(this.ZPJT) + "</FLD>" +
                "<FLD NAME='ZACCDAT'  TYPE='Date'>" + Util.sanitizeString(this.ZACCDAT) + "</FLD>" +
                "<FLD NAME='ZBPRNAM'  TYPE='Char'>" + Util.sanitizeString(this.ZBPRNAM) + "</FLD>" +
                "<FLD NAME='ZBPAINV'  TYPE='Char'>" + Util.sanitizeString(this.ZBPAINV) + "</FLD>" +
                "<FLD NAME='ZXX1P4OINVDT'  TYPE='Char'>" + Util.sanitizeString(this.ZXX1P4OINVDT) + "</FLD>" +
                "<FLD NAME='ZXX1P4ORIINVN'  TYPE='Char'>" + Util.sanitizeString(this.ZXX1P4ORIINVN) + "</FLD>" +
                "<FLD NAME='ZXX1P4EWAYBIL'  TYPE='Char'>" + Util.sanitizeString(this.ZXX1P4EWAYBIL) + "</FLD>" +
                "<FLD NAME='ZBPAADDLIG0'  TYPE='Char'>" + Util.sanitizeString(this.ZBPAADDLIG0) + "</FLD>" +
                "<FLD NAME='ZBPAADDLIG1'  TYPE='Char'>" + Util.sanitizeString(this.ZBPAADDLIG1) + "</FLD>" +
                "<FLD NAME='ZBPAADDLIG2'  TYPE='Char'>" + Util.sanitizeString(this.ZBPAADDLIG2) + "</FLD>" +
                "<FLD NAME='ZPOSCOD'  TYPE='Char'>" + Util.sanitizeString(this.ZPOSCOD) + "</FLD>" +
                "<FLD NAME='ZCTY'  TYPE='Char'>" + Util.sanitizeString(this.ZCTY) + "</FLD>" +
                "<FLD NAME='ZSAT'  TYPE='Char'>" + Util.sanitizeString(this.ZSAT) + "</FLD>" +
                "<FLD NAME='ZCRY'  TYPE='Char'>" + Util.sanitizeString(this.ZCRY) + "</FLD>" +
                "<FLD NAME='ZINVDTAAMT0'  TYPE='Decimal'>" + Util.sanitizeString(this.ZINVDTAAMT0) + "</FLD>" +
                "<FLD NAME='ZINVDTAAMT1'  TYPE='Decimal'>" + Util.sanitizeString(this.ZINVDTAAMT1) + "</FLD>" +
                "<FLD NAME='ZINVDTAAMT2'  TYPE='Decimal'>" + Util.sanitizeString(this.ZINVDTAAMT2) + "</FLD>" +
                "<FLD NAME='ZINVDTAAMT3'  TYPE='Decimal'>" + Util.sanitizeString(this.ZINVDTAAMT3) + "</FLD>" +
                "<FLD NAME='ZINVDTAAMT4'  TYPE='Decimal'>" + Util.sanitizeString(this.ZINVDTAAMT4) + "</FLD>" +
                "<FLD NAME='ZINVDTAAMT5'  TYPE='Decimal'>" + Util.sanitizeString(this.ZINVDTAAMT5) + "</FLD>" +
                "<FLD NAME='ZINVDTAAMT6'  TYPE='Decimal'>" + Util.sanitizeString(this.ZINVDTAAMT6) + "</FLD>" +
                "<FLD NAME='ZINVDTAAMT7'  TYPE='Decimal'>" + Util.sanitizeString(this.ZINVDTAAMT7) + "</FLD>" +
                "<FLD NAME='ZINVDTAAMT8'  TYPE='Decimal'>" + Util.sanitizeString(this.ZINVDTAAMT8) + "</FLD>" +
                "<FLD NAME='ZINVDTAAMT9'  TYPE='Decimal'>" + Util.sanitizeString(this.ZINVDTAAMT9) + "</FLD>" +
                "<FLD NAME='ZDIE0'  TYPE='Char'>" + Util.sanitizeString(this.ZDIE0) + "</FLD>" +
                "<FLD NAME='ZDIE1'  TYPE='Char'>" + Util.sanitizeString(this.ZDIE1) + "</FLD>" +
                "<FLD NAME='ZDIE2'  TYPE='Char'>" + Util.sanitizeString(this.ZDIE2) + "</FLD>" +
                "<FLD NAME='ZCCE0'  TYPE='Char'>" + Util.sanitizeString(this.ZCCE0) + "</FLD>" +
                "<FLD NAME='ZCCE1'  TYPE='Char'>" + Util.sanitizeString(this.ZCCE1) + "</FLD>" +
                "<FLD NAME='ZCCE2'  TYPE='Char'>" + Util.sanitizeString(this.ZCCE2) + "</FLD>" +
                "<FLD NAME='ZSIHORI'  TYPE='Char'>" + Util.sanitizeString(this.ZSIHORI) + "</FLD>" +
                "<FLD NAME='ZSIHORINUM'  TYPE='Char'>" + Util.sanitizeString(this.ZSIHORINUM) + "</FLD>" +
                "<FLD NAME='ZXX1P4GSTNO'  TYPE='Char'>" + Util.sanitizeString(this.ZXX1P4GSTNO) + "</FLD>" +
                "<FLD NAME='ZXX1P4PORTNO'  TYPE='Char'>" + Util.sanitizeString(this.ZXX1P4PORTNO) + "</FLD>" +
                "<FLD NAME='ZXX1P4BOEDT'  TYPE='Date'>" + Util.sanitizeString(this.ZXX1P4BOEDT) + "</FLD>" +
                "<FLD NAME='ZXX1P4BOENO'  TYPE='Char'>" + Util.sanitizeString(this.ZXX1P4BOENO) + "</FLD>" +
                "<FLD NAME='ZZCN'  TYPE='Char'>" + Util.sanitizeString(this.ZZCN) + "</FLD>" +
                "<FLD NAME='ZZCONTYP'  TYPE='Char'>" + Util.sanitizeString(this.ZZCONTYP) + "</FLD>" +
                "<FLD NAME='ZZMBLDAT'  TYPE='Char'>" + Util.sanitizeString(this.ZZMBLDAT) + "</FLD>" +
                "<FLD NAME='ZZMBLNO'  TYPE='Char'>" + Util.sanitizeString(this.ZZMBLNO) + "</FLD>" +
                "<FLD NAME='ZZSBDATE'  TYPE='Date'>" + Util.sanitizeString(this.ZZSBDATE) + "</FLD>" +
                "<FLD NAME='ZZSBNO'  TYPE='Char'>" + Util.sanitizeString(this.ZZSBNO) + "</FLD>" +
                "<FLD NAME='ZZSHIPL'  TYPE='Char'>" + Util.sanitizeString(this.ZZSHIPL) + "</FLD>" +
                "<FLD NAME='ZZVESSEL' TYPE='Char'>" + Util.sanitizeString(this.ZZVESSEL) + "</FLD>" +
                "<FLD NAME='ZXX1P4TID'  TYPE='Char'>" + Util.sanitizeString(this.ZXX1P4TID) + "</FLD>" +
                "<FLD NAME='ZXX1P4TDOCNO'  TYPE='Char'>" + Util.sanitizeString(this.ZXX1P4TDOCNO) + "</FLD>" +
                "<FLD NAME='ZXX1P4DCDATE'  TYPE='Date'>" + Util.sanitizeString(this.ZXX1P4DCDATE) + "</FLD>" +
                "<FLD NAME='ZXX1P4VCHL'  TYPE='Char'>" + Util.sanitizeString(this.ZXX1P4VCHL) + "</FLD>" +
                "<FLD NAME='ZXX1P4VTYP'  TYPE='Char'>" + Util.sanitizeString(this.ZXX1P4VTYP) + "</FLD>" +
                "<FLD NAME='ZVAC'  TYPE='Char'>" + Util.sanitizeString(this.ZVAC) + "</FLD>" +
                "<FLD NAME='ZPTE'  TYPE='Char'>" + Util.sanitizeString(this.ZPTE) + "</FLD>" +
                "<FLD NAME='ZBPAADD' TYPE='Char'>" + Util.sanitizeString(this.ZBPAADD) + "</FLD>" +
                "<FLD NAME='ZBPRPAY'  TYPE='Char'>" + Util.sanitizeString(this.ZBPRPAY) + "</FLD>" +
                "<FLD NAME='ZBPDNAM0'  TYPE='Char'>" + Util.sanitizeString(this.ZBPDNAM0) + "</FLD>" +
                "<FLD NAME='ZBPDNAM1'  TYPE='Char'>" + Util.sanitizeString(this.ZBPDNAM1) + "</FLD>" +
                "<FLD NAME='ZBPDADDLIG0'  TYPE='Char'>" + Util.sanitizeString(this.ZBPDADDLIG0) + "</FLD>" +
                "<FLD NAME='ZBPDADDLIG1'  TYPE='Char'>" + Util.sanitizeString(this.ZBPDADDLIG1) + "</FLD>" +
                "<FLD NAME='ZBPDADDLIG2'  TYPE='Char'>" + Util.sanitizeString(this.ZBPDADDLIG2) + "</FLD>" +
                "<FLD NAME='ZBPDPOSCOD'  TYPE='Char'>" + Util.sanitizeString(this.ZBPDPOSCOD) + "</FLD>" +
                "<FLD NAME='ZBPDCTY'  TYPE='Char'>" + Util.sanitizeString(this.ZBPDCTY) + "</FLD>" +
                "<FLD NAME='ZBPDCRY'  TYPE='Char'>" + Util.sanitizeString(this.ZBPDCRY) + "</FLD>" +
                "<FLD NAME='ZBPDSAT'  TYPE='Char'>" + Util.sanitizeString(this.ZBPDSAT) + "</FLD>" +
                "<FLD NAME='ZRATMLT'  TYPE='Decimal'>" + Util.sanitizeString(this.ZRATMLT) + "</FLD>" +
                "<FLD NAME='Z71'  TYPE='Char'>" + Util.sanitizeString(this.Z71) + "</FLD>" +
                "<FLD NAME='Z72'  TYPE='Char'>" + Util.sanitizeString(this.Z72) + "</FLD>" +
                "<FLD NAME='Z81'  TYPE='Char'>" + Util.sanitizeString(this.Z81) + "</FLD>" +
                "<FLD NAME='Z82'  TYPE='Char'>" + Util.sanitizeString(this.Z82) + "</FLD>" +
                "<FLD NAME='ZZMAWBNO'  TYPE='Char'>" + Util.sanitizeString(this.ZZMAWBNO) + "</FLD>" +
                "<FLD NAME='ZZHAWBNO'  TYPE='Char'>" + Util.sanitizeString(this.ZZHAWBNO) + "</FLD>" +
                "<FLD NAME='ZZPKGS'  TYPE='Char'>" + Util.sanitizeString(this.ZZPKGS) + "</FLD>" +
                "<FLD NAME='ZZGRWT'  TYPE='Char'>" + Util.sanitizeString(this.ZZGRWT) + "</FLD>" +
                "<FLD NAME='ZZCHWT'  TYPE='Char'>" + Util.sanitizeString(this.ZZCHWT) + "</FLD>" +
                "<FLD NAME='ZZIGM'  TYPE='Char'>" + Util.sanitizeString(this.ZZIGM) + "</FLD>" +
                "<FLD NAME='ZZFLDTLS'  TYPE='Char'>" + Util.sanitizeString(this.ZZFLDTLS) + "</FLD>" +
                "<FLD NAME='ZZFLDATE'  TYPE='Date'>" + Util.sanitizeString(this.ZZFLDATE) + "</FLD>" +
                "<FLD NAME='ZZCARGOTYP'  TYPE='Char'>" + Util.sanitizeString(this.ZZCARGOTYP) + "</FLD>" +
                "<FLD NAME='ZREP'  TYPE='Char'>" + Util.sanitizeString(this.ZREP) + "</FLD>" +
                "<FLD NAME='ZZINVURL'  TYPE='Char'>" + Util.sanitizeString(this.ZZINVURL) + "</FLD>" +
                "<FLD NAME='ZZBLURL'  TYPE='Char'>" + Util.sanitizeString(this.ZZBLURL) + "</FLD>" +
                "</GRP>" +
                "<TAB ID=\"GRP2\" SIZE='1' DIM='999'>"
            // Line items are appended in list order, and each contributes its own XMLString. For
            // items [A, B], the table body is A's text followed directly by B's text. With an
            // empty list, the table is written as an empty TAB element with no children.
            lineItems.forEach { lineItem ->
                baseString += lineItem.XMLString
            }
            // This closing part must come after the loop so that every line item sits inside the
            // TAB element. GRP3 carries a ZSTATUS field with no value, and the final ]]> ends the
            // CDATA section opened at the start.
            baseString += "</TAB>" +
                "<GRP ID='GRP3'>" +
                "<FLD NAME='ZSTATUS' TYPE='Char'>" + "</FLD>" +
                "</GRP>" +
                "</PARAM>]]>"
            // Each access builds a new string. A caller that needs the payload several times can
            // keep the result, but must read the property again after changing any value.
            return baseString
        }
}
