package cl.norveno.megago.adapters.view_holders

/**
 * File-private, so VhEpisodeCW.kt can declare the same name without clashing.
 */
private const val MAX_CW_TITLE_LENGTH = 45
