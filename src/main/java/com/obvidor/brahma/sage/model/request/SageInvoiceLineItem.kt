/*
 * Describes one invoice line; quantity, discount and price are BigDecimal, and taxLevel is a
 * mutable list of strings.
 */
package com.obvidor.brahma.sage.model.request

import java.math.BigDecimal

data class SageInvoiceLineItem(
    var name: String,
    var productCode: String,
    var quantity: BigDecimal,
    var discount: BigDecimal,
    var price: BigDecimal,
    var taxLevel: ArrayList<String>
)
