package cl.norveno.megago.model.ms;

/**
 * One subscription of a subscriber; field names are its JSON names.
 */
public class Subscription {
    private String subscription_id;
    private boolean paid;

    public Subscription() {
    }

    public String getSubscription_id() {
        return subscription_id;
    }

    public boolean getPaid() {
        return paid;
    }
}
