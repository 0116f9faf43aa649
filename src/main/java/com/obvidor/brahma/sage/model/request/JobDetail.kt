/*
 * Holds job fields like ports, weights, bill numbers and consignee; each is a nullable var without
 * default, so all must be passed, even as null, yet may change later.
 */
package com.obvidor.brahma.sage.model.request

import java.util.Date

data class JobDetail(
    var originPortCode: String?,
    var destinationPortCode: String?,
    var dimensionId: String?,
    var mawbNumber: String?,
    var containerNumber: String?,
    var hawbNumber: String?,
    var packagesCount: Int?,
    var weight: Float?,
    var chargeableWeight: Float?,
    var volume: Float?,
    var ewayBill: String?,
    var containerType: String?,
    var blDate: Date?,
    var blNumber: String?,
    var mblNumber: String?,
    var mblDate: Date?,
    var shippingBill: ShippingBill?,
    var shippingLine: String?,
    var vessel: String?,
    var consigneeDetail: ConsigneeDetail?
)
