/*
 * Unchecked exception carrying two mutable strings, data and context, and no message text.
 */
package com.obvidor.brahma.sage

class SageException(var data: String, var context : String) : RuntimeException()
