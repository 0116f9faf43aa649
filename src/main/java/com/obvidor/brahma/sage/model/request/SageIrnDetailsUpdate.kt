/*
 * Carries the Invno, IRN and Qrcode strings together as one immutable value compared by content.
 */
package com.obvidor.brahma.sage.model.request

data class SageIrnDetailsUpdate(
    val Invno: String,
    val IRN: String,
    val Qrcode: String
)
