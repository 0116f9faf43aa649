/*
 * Enumerates the two operation kinds, purchase and sales, as constants.
 */
package com.obvidor.brahma.sage.model.enums

enum class OperationType{
    PURCHASE,
    SALES
}
