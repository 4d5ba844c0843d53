package cl.norveno.megago.model.ott;

/**
 * A subscription plan as listed by the subscription service. No caller reads its fields.
 */
public class UserPlan {
}
