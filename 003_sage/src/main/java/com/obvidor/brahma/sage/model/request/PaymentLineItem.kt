package com.obvidor.brahma.sage.model.request

data class PaymentLineItem(
    var accMode :String
)
