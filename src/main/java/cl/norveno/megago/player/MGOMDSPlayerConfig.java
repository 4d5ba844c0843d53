/*
 * Holds the settings for one playback session as public, mutable fields with defaults. It also
 * defines enums whose toString() gives the string used for each choice: for example, VOD gives
 * "video" and the DEFAULT format gives "hls". Ad custom attributes are appended through
 * addAdCustomAttribute and turned into an ad query string by getAdQueryString. Other code reads
 * the fields directly, so a change made after a reader has copied a value does not reach that
 * reader.
 */
package cl.norveno.megago.player;

import android.graphics.Color;
import android.net.Uri;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MGOMDSPlayerConfig {
    public String id;
    public String src;
    public String customerID;
    /**
     * Defaults to VOD. The listener's shortcut that reports the end during the final second of
     * buffering applies only when the type is VOD.
     */
    public VideoTypes type = VideoTypes.VOD;
    public boolean dvr = false;
    public String dvrStart;
    public String dvrEnd;
    public String maxProfile;
    /**
     * The listener copies this into its own field once, at construction, and clears its copy after
     * the first ready state. Changing it here afterwards has no effect on that listener.
     */
    public Boolean autoplay = true;
    public Boolean mute = false;
    public String accountID;
    public String accessToken;
    public String playerId;
    public String adURL;
    public String NotificationImageUrl;
    public String mediaTitle;
    public String serieTitle;
    public boolean loop;
    public Float volume;
    public String distributorId;
    public String referer;
    public String appName;
    public String appVersion;
    public String analyticsCustom;
    public int windowDvr = 0;

    public boolean subtitles = false;
    public boolean debug = false;
    public boolean showDismissButton = false;
    public boolean initPlayerOnFullScreenMode = false;
    public boolean castAvailable = true;
    public boolean loadNextAutomatically = false;
    public boolean trackEnable = true;
    public int startAt = 0;
    public boolean nextPrevAutomatically = false;
    public boolean denyAdaptativeMode = false;
    public String protocol = "https";
    /**
     * Always a fixed array of 20 slots, and every slot starts as null.
     */
    public String[] youboraExtraParams = new String[20];
    public boolean isDebug = false;
    /**
     * When true, the listener starts its connectivity-retry timer on play and when it sees
     * buffering or an error while offline.
     */
    public boolean automaticallyReconect = true;
    public int NotificationColor = Color.BLACK;
    public String NotificationSongName = "";
    public String NotificationAlbumName = "";
    public String NotificationDescription = "";
    public Long AdPreloadTimeoutMs = 10000L;
    public AudioVideoFormat videoFormat = AudioVideoFormat.DEFAULT;
    public AudioVideoFormat playlistVideoFormat;
    public DrmData drmData;
    /**
     * Starts empty and keeps insertion order. Duplicate keys are kept, so a key added twice
     * appears twice in the query string.
     */
    public ArrayList<AdCustomAtributte> adCustomAtributtes = new ArrayList<>();
    public Environment environment = Environment.PRODUCTION;
    public PlayerType playerType = PlayerType.DEFAULT;
    public boolean needReload = false;
    public boolean showControls = true;

    /**
     * Starts with "?mobile=true", then adds each custom attribute in insertion order as
     * "&custom.<key>=<value>". For example, (genre, news) then (tier, 2) gives
     * "?mobile=true&custom.genre=news&custom.tier=2". Keys and values are URL-encoded.
     */
    public String getAdQueryString() {
        String result = "?mobile=true";
        // A list reassigned to null yields just "?mobile=true".
        if (this.adCustomAtributtes != null) {
            for (AdCustomAtributte atributte: this.adCustomAtributtes) {
                String key = "custom." + Uri.encode(atributte.key);
                String value = Uri.encode(atributte.value);
                result += "&".concat(key);
                result += "=".concat(value);
            }
        }

        return result;
    }

    /**
     * No encoding or duplicate check happens here. Raw values are stored and encoded only by
     * getAdQueryString.
     */
    public void addAdCustomAttribute(String key, String value) {
        this.adCustomAtributtes.add(new AdCustomAtributte(key, value));
    }

    /**
     * The toString() values are the strings other code uses for the content type, for example LIVE
     * gives "live-stream".
     */
    public enum VideoTypes {
        LIVE {
            public String toString() {
                return "live-stream";
            }
        },
        VOD {
            public String toString() {
                return "video";
            }
        },
        EPISODE {
            public String toString() {
                return "episode";
            }
        }
    }

    /**
     * VIDEO and DEFAULT both return "video", so their string forms cannot tell them apart.
     */
    public enum PlayerType {
        AUDIO {
            public String toString() {
                return "audio";
            }
        },
        VIDEO {
            public String toString() {
                return "video";
            }
        },
        DEFAULT {
            public String toString() {
                return "video";
            }
        }
    }

    /**
     * Each constant's toString() returns the base HTTPS address of its environment. PRODUCTION is
     * the field default.
     */
    public enum Environment {
        DEV {
            public String toString() {
                return "https://develop.mdstrm.com";
            }
        },
        PRODUCTION {
            public String toString() {
                return "https://mdstrm.com";
            }
        }
    }

    /**
     * MP4 and M4A both map to "mp4", DASH maps to "mpd", and DEFAULT maps to "hls".
     */
    public enum AudioVideoFormat {
        DASH {
            public String toString() {
                return "mpd";
            }
        },
        MP4 {
            public String toString() {
                return "mp4";
            }
        },
        M4A {
            public String toString() {
                return "mp4";
            }
        },
        MP3 {
            public String toString() {
                return "mp3";
            }
        },
        DEFAULT {
            public String toString() {
                return "hls";
            }
        }
    }

    /**
     * The drmHeaders initializer runs before the constructor body, so the constructor's argument
     * always replaces the empty map. Passing null leaves drmHeaders null.
     */
    public static class DrmData
    {
        public String drmUrl;
        public DrmData(String drmUrl, Map<String, String> drmHeaders) {
            this.drmUrl = drmUrl;
            this.drmHeaders = drmHeaders;
        }
        /**
         * Package-private, unlike drmUrl, so code outside this package cannot read the headers
         * directly.
         */
        Map<String, String> drmHeaders = new HashMap<>();
    }

    /**
     * A private inner class, so only this config creates instances, each one tied to its enclosing
     * config.
     */
    private class AdCustomAtributte {
        public String key;
        public String value;

        public AdCustomAtributte(String key, String value) {
            this.key = key;
            this.value = value;
        }
    }
}
