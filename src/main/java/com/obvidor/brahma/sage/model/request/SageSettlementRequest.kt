/*
 * Carries a settlement request as four strings; only flag may be null.
 */
package com.obvidor.brahma.sage.model.request

/**
 * Fields are mutable vars, so equals and hashCode change when they do.
 */
data class SageSettlementRequest(
    var documentValue: String,
    var sageBPRNumber: String,
    var amount: String,
    var flag: String?
)
