/*
 * Holds an account's id, name and email. With no setters, values come only from the constructor or
 * from document mapping.
 */
package cl.norveno.megago.model.user;

/**
 * The account document users/{id}.
 */
public class UserPreferences {
    private String id;
    private String name;
    private String email;

    /**
     * Lets a mapper create the object before filling its fields.
     */
    public UserPreferences() {
    }

    public UserPreferences(String id, String name, String email) {
        this.id = id;
        this.name = name;
        this.email = email;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }
}
