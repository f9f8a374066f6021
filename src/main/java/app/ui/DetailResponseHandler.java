package app.ui;

import android.graphics.Bitmap;

/**
 * What the share sheets need besides their views: the WeChat sender and the QR code of a link.
 */
public final class DetailResponseHandler {

    /** Sends a share sheet's picture to WeChat. */
    public static final DetailErrorHandler handler = new DetailErrorHandler();

    private DetailResponseHandler() {
    }

    /**
     * A size x size QR code of url (see {@link DeviceIdHelper#createQrCode}).
     */
    public static Bitmap createCodeBitmap(int size, String url) {
        return DeviceIdHelper.createQrCode(size, url);
    }
}
