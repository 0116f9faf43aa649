/*
 * Holds a sales order header and its line items, and renders them as one XML parameter document
 * wrapped in a CDATA section. getXMLString writes every header value as a Char FLD inside group
 * GRP1, passing each through Util.sanitizeString. It then appends each line item's ready-made
 * XMLString inside table GRP2 and closes with a GRP3 group holding an empty ZSTATUS field. Every
 * property is a var, so callers can change values after construction, and the next getXMLString
 * call reflects them.
 */
package com.obvidor.brahma.sage.model.sage

import com.obvidor.brahma.sage.Util

/**
 * Because this is a data class, equals, hashCode, toString and copy use only the constructor
 * parameters. ZSOHTYP and ZDIE0 are left out of them, and copy gives them their defaults again.
 */
data class SalesOrderBaseParams(
    var ZSALFCY: String,
    var ZSOHNUM: String,
    var ZBPCORD: String,
    var ZORDDAT: String,
    var ZSTOFCY: String,
    var ZCUR: String,
    var ZBPCNAM: String,
    var ZBPCADDLIG0: String,
    var ZBPCPOSCOD: String,
    var ZBPCCRY: String,
    var ZBPAADD: String,
    var ZBPDNAM: String,
    var ZBPDADDLIG0: String,
    var ZBPDPOSCOD: String,
    var ZZCN: String,
    var ZZMAWBNO: String,
    var ZZHAWBNO: String,
    var ZZPKGS: String,
    var ZZGRWT: String,
    var ZZCHWT: String,
    var ZZIGM: String,
    var ZVACBPR: String,
    var ZBPDCTY: String,
    var ZBPDSAT: String,
    var ZDIE1: String,
    var ZDIE2: String,
    var ZCCE0: String,
    var ZCCE1: String,
    var ZCCE2: String,
    var ZZSHIPL: String,
    var ZZMBLNO: String,
    var ZZMBLDAT: String,
    var ZZVESSEL: String,
    var ZZCONTYP: String,
    var ZZSBNO: String,
    var ZZSBDATE: String,
    var lineItems: List<SalesOrderLineItem>
) {

    /**
     * Not a constructor parameter, so it stays "SON" unless set afterwards; it is written as the
     * second FLD, right after ZSALFCY.
     */
    var ZSOHTYP = "SON"
    /**
     * Written between ZBPDSAT and ZDIE1, so the output runs ZDIE0, ZDIE1, ZDIE2 even though ZDIE0
     * is not in the constructor.
     */
    var ZDIE0 = "JT"

    /**
     * Builds the string again from the current property values on every call; nothing is cached.
     */
    fun getXMLString(): String {
        // The FLD order here, not the constructor order, decides the order of the output, so a new
        // field must be placed where the document expects it.
        var baseString = "<![CDATA[<?xml version='1.0' encoding='UTF-8'?><PARAM>" +
            "<GRP ID='GRP1'>" +
            "<FLD NAME='ZSALFCY' TYPE='Char'>" + Util.sanitizeString(this.ZSALFCY) + "</FLD>" +
            "<FLD NAME='ZSOHTYP' TYPE='Char'>" + Util.sanitizeString(this.ZSOHTYP) + "</FLD>" +
            "<FLD NAME='ZSOHNUM' TYPE='Char'>" + Util.sanitizeString(this.ZSOHNUM) + "</FLD>" +
            "<FLD NAME='ZBPCORD' TYPE='Char'>" + Util.sanitizeString(this.ZBPCORD) + "</FLD>" +
            "<FLD NAME='ZORDDAT' TYPE='Char'>" + Util.sanitizeString(this.ZORDDAT) + "</FLD>" +
            "<FLD NAME='ZSTOFCY' TYPE='Char'>" + Util.sanitizeString(this.ZSTOFCY) + "</FLD>" +
            "<FLD NAME='ZCUR' TYPE='Char'>" + Util.sanitizeString(this.ZCUR) + "</FLD>" +
            "<FLD NAME='ZBPCNAM' TYPE='Char'>" + Util.sanitizeString(this.ZBPCNAM) + "</FLD>" +
            "<FLD NAME='ZBPCADDLIG0' TYPE='Char'>" + Util.sanitizeString(this.ZBPCADDLIG0) + "</FLD>" +
            "<FLD NAME='ZBPCPOSCOD' TYPE='Char'>" + Util.sanitizeString(this.ZBPCPOSCOD) + "</FLD>" +
            "<FLD NAME='ZBPCCRY' TYPE='Char'>" + Util.sanitizeString(this.ZBPCCRY) + "</FLD>" +
            "<FLD NAME='ZBPAADD' TYPE='Char'>" + Util.sanitizeString(this.ZBPAADD) + "</FLD>" +
            "<FLD NAME='ZBPDNAM' TYPE='Char'>" + Util.sanitizeString(this.ZBPDNAM) + "</FLD>" +
            "<FLD NAME='ZBPDADDLIG0' TYPE='Char'>" + Util.sanitizeString(this.ZBPDADDLIG0) + "</FLD>" +
            "<FLD NAME='ZBPDPOSCOD' TYPE='Char'>" + Util.sanitizeString(this.ZBPDPOSCOD) + "</FLD>" +
            "<FLD NAME='ZZCN' TYPE='Char'>" + Util.sanitizeString(this.ZZCN) + "</FLD>" +
            "<FLD NAME='ZZMAWBNO' TYPE='Char'>" + Util.sanitizeString(this.ZZMAWBNO) + "</FLD>" +
            "<FLD NAME='ZZHAWBNO' TYPE='Char'>" + Util.sanitizeString(this.ZZHAWBNO) + "</FLD>" +
            "<FLD NAME='ZZPKGS' TYPE='Char'>" + Util.sanitizeString(this.ZZPKGS) + "</FLD>" +
            "<FLD NAME='ZZGRWT' TYPE='Char'>" + Util.sanitizeString(this.ZZGRWT) + "</FLD>" +
            "<FLD NAME='ZZCHWT' TYPE='Char'>" + Util.sanitizeString(this.ZZCHWT) + "</FLD>" +
            "<FLD NAME='ZZIGM' TYPE='Char'>" + Util.sanitizeString(this.ZZIGM) + "</FLD>" +
            "<FLD NAME='ZVACBPR' TYPE='Char'>" + Util.sanitizeString(this.ZVACBPR) + "</FLD>" +
            "<FLD NAME='ZBPDCTY' TYPE='Char'>" + Util.sanitizeString(this.ZBPDCTY) + "</FLD>" +
            "<FLD NAME='ZBPDSAT' TYPE='Char'>" + Util.sanitizeString(this.ZBPDSAT) + "</FLD>" +
            "<FLD NAME='ZDIE0' TYPE='Char'>" + Util.sanitizeString(this.ZDIE0) + "</FLD>" +
            "<FLD NAME='ZDIE1' TYPE='Char'>" + Util.sanitizeString(this.ZDIE1) + "</FLD>" +
            "<FLD NAME='ZDIE2' TYPE='Char'>" + Util.sanitizeString(this.ZDIE2) + "</FLD>" +
            "<FLD NAME='ZCCE0' TYPE='Char'>" + Util.sanitizeString(this.ZCCE0) + "</FLD>" +
            "<FLD NAME='ZCCE1' TYPE='Char'>" + Util.sanitizeString(this.ZCCE1) + "</FLD>" +
            "<FLD NAME='ZCCE2' TYPE='Char'>" + Util.sanitizeString(this.ZCCE2) + "</FLD>" +
            "<FLD NAME='ZZSHIPL' TYPE='Char'>" + Util.sanitizeString(this.ZZSHIPL) + "</FLD>" +
            "<FLD NAME='ZZMBLNO' TYPE='Char'>" + Util.sanitizeString(this.ZZMBLNO) + "</FLD>" +
            "<FLD NAME='ZZMBLDAT' TYPE='Char'>" + Util.sanitizeString(this.ZZMBLDAT) + "</FLD>" +
            "<FLD NAME='ZZVESSEL' TYPE='Char'>" + Util.sanitizeString(this.ZZVESSEL) + "</FLD>" +
            "<FLD NAME='ZZCONTYP' TYPE='Char'>" + Util.sanitizeString(this.ZZCONTYP) + "</FLD>" +
            "<FLD NAME='ZZSBNO' TYPE='Char'>" + Util.sanitizeString(this.ZZSBNO) + "</FLD>" +
            "<FLD NAME='ZZSBDATE' TYPE='Char'>" + Util.sanitizeString(this.ZZSBDATE) + "</FLD>" +
            "</GRP>" +
            "<TAB ID=\"GRP2\" SIZE='1' DIM='999'>"
        // Line items are appended in list order. Their XMLString is added as it is, without going
        // through sanitizeString here. An empty list leaves the GRP2 table with no content.
        lineItems.forEach { lineItem ->
            baseString += lineItem.XMLString
        }
        // ZSTATUS is always sent empty. This step also closes PARAM and the CDATA section opened
        // at the start.
        baseString += "</TAB>" +
            "<GRP ID='GRP3'>" +
            "<FLD NAME='ZSTATUS' TYPE='Char'>" + "</FLD>" +
            "</GRP>" +
            "</PARAM>]]>"
        // The result already carries its CDATA wrapper, so a caller embeds it without adding one.
        return baseString
    }
}
