/*
 * Mutable data class with four nullable text fields, each possibly null, plus generated equals and
 * copy.
 */
package com.obvidor.brahma.sage.model.request

data class ConsigneeDetail(
    var companyName: String?,
    var address: String?,
    var city: String?,
    var country: String?,
)
