package cl.norveno.megago.model.ms;

/**
 * Answer to a subscription creation. No member is read by the app.
 */
public class SubscriptionResult {
}
