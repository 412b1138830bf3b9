/*
 * Gateway error result, holding an error code and an optional error message.
 */
package com.cloud.tmc.vuid.data

data class GatwayBean(
    val error_code: String = "",
    val error_message: String? = ""
)
