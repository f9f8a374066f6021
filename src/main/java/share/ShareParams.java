package share;

import android.graphics.Bitmap;

/**
 * What a share sheet shares: the link (drawn as a QR code on the poster), the title, text and
 * picture, and the bitmap captured from the sheet when a share target is tapped.
 */
public class ShareParams {
    /** The link to share. */
    public String shareUrl;
    public String title;
    public String description;
    /** The cover or poster picture. */
    public String imageUrl;
    /** Set for shared content (a drama, film or book), left unset for the app invite. */
    public boolean isContent;
    /** Type id and id of the shared content, for the share record. */
    public String typeId;
    public String videoId;
    /** Share only the picture instead of the whole poster. */
    public boolean thumbOnly;
    /** The captured picture that is sent. */
    public Bitmap bitmap;

    /** The link, under the name the share builders set. */
    public String getUrl() {
        return shareUrl;
    }

    public void setUrl(String url) {
        shareUrl = url;
    }
}
