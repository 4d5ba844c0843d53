/*
 * A profile's rating of a series: up, down, or none.
 */
package cl.norveno.megago.model.user;

public enum Thumb {
    UP, DOWN, NONE
}
