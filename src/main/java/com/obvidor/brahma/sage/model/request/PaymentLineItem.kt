/*
 * Holds five mutable strings for one payment line, with value-based equality and copying.
 */
package com.obvidor.brahma.sage.model.request

data class PaymentLineItem (
    var accMode: String,
    var accType: String,
    var invoiceNumber: String,
    var invoiceAccountType: String,
    var currency: String
)
