/*
 * Mutable data class carrying a buyer's name, location and registration details for an invoice
 * request; only taxNumber may be null.
 */
package com.obvidor.brahma.sage.model.request

data class SageInvoiceBuyerDetail(
    var businessName: String,
    var entityCode: Short,
    var sageOrganizationId: String,
    var countryName: String,
    var countryCode: String,
    var cityName: String,
    var pincode: String,
    var address: String,
    var registrationNumber: String,
    var taxNumber: String?
)
