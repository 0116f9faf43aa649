package com.obvidor.brahma.sage.model.request

import java.math.BigDecimal
import java.util.Date

data class PaymentRequest(
    var paymentNumber: String,
    var paymentCode: String,
    var utr: String,
    var sageBPRNumber: String,
    var countryCode: String,
    var acc: String,
    var transactionDate: Date,
    var currency: String,
    var entityCode: String,
    var signFlag: Int,
    var amount: BigDecimal,
    var lineItem: PaymentLineItem
)
