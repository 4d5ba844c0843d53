/*
 * Publication status of a catalogue item, either active or inactive.
 */
package cl.norveno.megago.model.ott;

public enum StatusEnum {
    ACTIVE,
    INACTIVE
}
