/*
 * Carries the outcome of a device login; both codes stay empty on failure.
 */
package cl.norveno.megago.services

data class AuthResult(
    val isSuccessful: Boolean,
    val userCode: String = "",
    val deviceCode: String = ""
)
