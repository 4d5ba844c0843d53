package cl.norveno.megago.model.user;

import java.util.Date;

/**
 * A viewer profile of the account, stored under users/{userId}/profiles/{id}. Fake profiles are
 * local placeholders that pad the profile picker.
 */
public class Profile {
    private String id;
    private String name;
    private String idAvatar;
    private Date createdAt;
    private boolean fake;
    private int imageUrl;

    public Profile() {
    }

    public String getId() {
        return id;
    }

    public Profile setId(String id) {
        this.id = id;
        return this;
    }

    public String getName() {
        return name;
    }

    public Profile setName(String name) {
        this.name = name;
        return this;
    }

    public String getIdAvatar() {
        return idAvatar;
    }

    public Profile setIdAvatar(String idAvatar) {
        this.idAvatar = idAvatar;
        return this;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public Profile setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
        return this;
    }

    public boolean isFake() {
        return fake;
    }

    public Profile setFake(boolean fake) {
        this.fake = fake;
        return this;
    }

    /** A drawable resource id, used by fake profiles. */
    public int getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(int imageUrl) {
        this.imageUrl = imageUrl;
    }
}
