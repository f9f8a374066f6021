package app.ui;

import android.graphics.Bitmap;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;

import java.io.ByteArrayOutputStream;

import share.ShareParams;

/**
 * Sends the picture captured from a share sheet to WeChat, to a chat or to the moments.
 */
public final class DetailErrorHandler {

    /** Width of the thumbnail WeChat shows before the picture is opened. */
    private static final int THUMB_WIDTH = 150;

    /**
     * @param toFriend true for a chat (the "friend" target), false for the moments
     */
    public void share(boolean toFriend, ShareParams params) {
        Bitmap bitmap = params.bitmap;
        if (bitmap == null) {
            return;
        }
        WXMediaMessage message = new WXMediaMessage(new WXImageObject(bitmap));
        message.title = params.title;
        message.description = params.description;
        int thumbHeight = Math.max(1, THUMB_WIDTH * bitmap.getHeight() / Math.max(1, bitmap.getWidth()));
        Bitmap thumb = Bitmap.createScaledBitmap(bitmap, THUMB_WIDTH, thumbHeight, true);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        thumb.compress(Bitmap.CompressFormat.JPEG, 80, out);
        message.thumbData = out.toByteArray();
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "img" + System.currentTimeMillis();
        req.message = message;
        req.scene = toFriend ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        DeviceIdHelper.wxApi.api.sendReq(req);
    }
}
