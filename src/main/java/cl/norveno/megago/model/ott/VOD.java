package cl.norveno.megago.model.ott;

/**
 * An on-demand episode or movie, as listed in a season and in the continue-watching records.
 */
public class VOD extends MediaContent {
}
