/*
 * Mutable holder of job fields where only eta and etd may be null; as a plain class, instances
 * compare by identity.
 */
package com.obvidor.brahma.sage.model.request

import java.util.Date

class SageJobRequest(
    var dimensionId: String,
    var eta: Date?,
    var etd: Date?,
    var tradeType: String,
    var shipmentType: String
)
