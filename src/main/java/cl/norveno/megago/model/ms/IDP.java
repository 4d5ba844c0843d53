package cl.norveno.megago.model.ms;

/**
 * An identity provider record of the subscriptions API. No member is read by the app.
 */
public class IDP {
}
