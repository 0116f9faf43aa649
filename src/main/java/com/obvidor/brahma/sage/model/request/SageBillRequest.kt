/*
 * Holds a bill's type, dates, totals, identifiers, seller, job and line items together as one
 * mutable request value.
 */
package com.obvidor.brahma.sage.model.request

import java.math.BigDecimal
import java.util.Date

/**
 * Only refBillNumber and description have defaults, so callers must pass every other property,
 * including null for job or proformaNumber.
 */
data class SageBillRequest(
    var billType: BillType,
    var billDate: Date,
    var createdAt: Date,
    var dueDate: Date,
    var creditDays: Int,
    var refBillNumber: String? = "",
    var conversionRateToday: BigDecimal,
    var grandTotal: BigDecimal,
    var taxTotal: BigDecimal,
    var customerDocumentNumber: String,
    var isProforma: Boolean,
    var billNumber: String,
    var currency: String,
    var taxRule: String,
    var job: JobDetail?,
    var lineItems: MutableList<SageInvoiceLineItem>,
    var sellerDetails: SageInvoiceBuyerDetail,
    var proformaNumber: String?,
    var description: String = ""
)
