/*
 * Holds one mutable line item as a data class, giving value-based equality and copy.
 */
package com.obvidor.brahma.sage.model.request

import java.math.BigDecimal

/**
 * Only acc, signFlag, amount and currency must be passed; the other three strings default to
 * empty.
 */
data class JVLineItem(var acc: String, var accMode: String = "", var sageBPRNumber: String = "",
                      var description: String = "", var signFlag: Int, var amount: BigDecimal,
                      var currency: String) {

}
