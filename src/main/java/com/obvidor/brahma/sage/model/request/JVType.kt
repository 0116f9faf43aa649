/*
 * Lists the allowed jvType values for JVRequest; MISC is the only constant.
 */
package com.obvidor.brahma.sage.model.request

enum class JVType {
    MISC
}
