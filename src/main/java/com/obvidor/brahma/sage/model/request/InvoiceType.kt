/*
 * Two-constant enum that separates an ordinary invoice from a credit note.
 */
package com.obvidor.brahma.sage.model.request

enum class InvoiceType {
    INVOICE,
    CREDIT_NOTE
}
