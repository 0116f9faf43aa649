/*
 * Holds a document date and number, either of which may be null, in a mutable data class.
 */
package com.obvidor.brahma.sage.model.request

import java.util.Date

data class ShippingBill(
    var documentDate: Date?,
    var documentNumber: String?
)
