package cl.norveno.megago.oauth2

import java.util.Date

/**
 * The stored session: the sign-in server's token answer, with its expiry as an absolute time.
 * Every field defaults to null, so an empty record reads as "no session".
 */
class TokenResponse(
    val accessToken: String? = null,
    val expiresIn: Long? = null,
    val expiresAt: Date? = null,
    val idToken: String? = null,
    val refreshToken: String? = null,
    val scope: String? = null,
    val tokenType: String? = null
)
