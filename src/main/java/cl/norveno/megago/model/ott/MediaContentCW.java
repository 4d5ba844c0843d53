package cl.norveno.megago.model.ott;

import androidx.annotation.NonNull;
import androidx.room.Entity;

/**
 * A continue-watching entry of one profile.
 */
@Entity(primaryKeys = {"profileId", "_id"})
public class MediaContentCW extends MediaContent {

    @NonNull
    public String profileId;
}
