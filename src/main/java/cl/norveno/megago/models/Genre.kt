package cl.norveno.megago.models

/** Element type of Live.genres; nothing reads its members yet. */
class Genre
