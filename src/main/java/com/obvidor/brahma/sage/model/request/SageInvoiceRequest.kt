/*
 * Mutable data holder for an invoice request raised from a proforma, with its currency, buyer,
 * line items and tax rule.
 */
package com.obvidor.brahma.sage.model.request

import java.math.BigDecimal
import java.util.Date

/**
 * Only creditDays has a default (0); invoiceNumber, exchangeRate and invoiceDate may be null.
 */
data class SageInvoiceRequest(
    var proformaNumber: String,
    var invoiceType: InvoiceType,
    var invoiceNumber: String?,
    var currency: String,
    var exchangeRate: BigDecimal?,
    var invoiceDate: Date?,
    var proformaDate: Date,
    var purchaseReferenceNumber: String?,
    var job: JobDetail?,
    var creditDays: Int = 0,
    var buyerDetails: SageInvoiceBuyerDetail,
    var lineItems: List<SageInvoiceLineItem>,
    var taxRule: String
)
