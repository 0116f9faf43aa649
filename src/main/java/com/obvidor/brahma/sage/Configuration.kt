/*
 * Mutable holder of endpoint URLs, credential pairs and a nullable token, compared field by field.
 */
package com.obvidor.brahma.sage

data class Configuration(
    var soapUrl: String,
    var user: String,
    var password: String,
    var queryClientUrl: String,
    var queryClientPassword: String,
    var loginUrl: String,
    var username: String,
    var userpassword: String,
    var sageRestToken: String?
)
