/*
 * Pairs a request string with its response string in one mutable data class compared by content.
 */
package com.obvidor.brahma.sage.model.request

data class SageResponse(
    var requestString: String,
    var response: String
)
