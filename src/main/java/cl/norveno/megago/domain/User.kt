package cl.norveno.megago.domain

/**
 * The signed-in user held by the application session; no member is read by the app.
 */
class User
