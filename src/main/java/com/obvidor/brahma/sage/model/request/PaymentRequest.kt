/*
 * Carries one payment's details, with a single nested line item, as a mutable data class.
 */
package com.obvidor.brahma.sage.model.request

import java.math.BigDecimal
import java.util.Date

/**
 * Only bankCode and utr may be omitted, defaulting to empty; equality and hashing use every field,
 * so changing a field changes both.
 */
data class PaymentRequest(
    var paymentCode: String,
    var paymentNumber: String,
    var sageBPRNumber : String,
    var countryCode : String,
    var acc : String,
    var bankCode: String? = "",
    var transactionDate : Date,
    var currency : String,
    var entityCode: String,
    var signFlag: Int,
    var amount : BigDecimal,
    var utr : String? =  "",
    var lineItem : PaymentLineItem


)
