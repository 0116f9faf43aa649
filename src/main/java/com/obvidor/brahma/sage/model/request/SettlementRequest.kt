/*
 * Carries a settlement: document number, BPR number, amount held as text, and an optional flag.
 */
package com.obvidor.brahma.sage.model.request

data class SettlementRequest(
    var documentNumber: String,
    var sageBPRNumber: String,
    var amount: String,
    var flag: String?,
)
