/*
 * Two-constant enum that separates an ordinary bill from a credit note.
 */
package com.obvidor.brahma.sage.model.request

enum class BillType {
    BILL,
    CREDIT_NOTE
}
