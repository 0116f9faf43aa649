/*
 * Two-constant enum whose values, MISC and MCTTV, name the entry kinds.
 */
package com.obvidor.brahma.sage.model.request

enum class JVEntryType {
    MISC,
    MCTTV
}
