/*
 * Carries one JV request as header values plus its line items; only description has a default,
 * empty when omitted.
 */
package com.obvidor.brahma.sage.model.request

import java.util.Date

data class JVRequest(
    val jvEntryType: JVEntryType,
    val jvNumber: String,
    val entityCode: String,
    val jvType: JVType,
    val currency: String,
    val destinationDocumentValue: String,
    val transactionDate: Date,
    val description: String = "",
    val lineItems: ArrayList<JVLineItem>
)
