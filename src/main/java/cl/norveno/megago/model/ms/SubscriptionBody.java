package cl.norveno.megago.model.ms;

/**
 * Request body of a subscription creation. No member is read by the app.
 */
public class SubscriptionBody {
}
