/*
 * Carries a subscriber between the app and the subscriptions API. The setters return this, so a
 * request object can be built in one chained expression, while getters expose only the uid, email,
 * identity provider id and external customer id.
 */
package cl.norveno.megago.model.ms;

/**
 * A subscriber of the subscriptions API; field names are its JSON names.
 */
public class Subscriber {
    private String uid;
    private String email;
    private String personal_id;
    private String name;
    private String username;
    private String idp_id;
    private String external_customer_id;

    /**
     * Leaves every field null until setters or a JSON mapper fill them.
     */
    public Subscriber() {
    }

    public String getUid() {
        return uid;
    }

    public Subscriber setUid(String uid) {
        this.uid = uid;
        return this;
    }

    public String getEmail() {
        return email;
    }

    public Subscriber setEmail(String email) {
        this.email = email;
        return this;
    }

    public Subscriber setPersonal_id(String personal_id) {
        this.personal_id = personal_id;
        return this;
    }

    public Subscriber setName(String name) {
        this.name = name;
        return this;
    }

    public Subscriber setUsername(String username) {
        this.username = username;
        return this;
    }

    public String getIdp_id() {
        return idp_id;
    }

    public String getExternal_customer_id() {
        return external_customer_id;
    }
}
