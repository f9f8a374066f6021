package app.ui;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.provider.Settings;
import android.text.TextUtils;

import app.context.AppContextHolder;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.HashMap;
import java.util.Map;

/**
 * Device id sent with login requests, the app's WeChat API, and QR codes for share posters.
 */
public final class DeviceIdHelper {
    /**
     * The one WeChat API of the app, under both names its callers use.
     */
    public static final WxApi instance = new WxApi(AppContextHolder.appContext());
    public static final WxApi wxApi = instance;

    private DeviceIdHelper() {
    }

    /**
     * The Android id of the device, or "" when the system gives none.
     */
    public static String getDeviceId(Activity activity) {
        String id = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
        return TextUtils.isEmpty(id) ? "" : id;
    }

    public static String getDeviceIdOrMac(Activity activity) {
        return getDeviceId(activity);
    }

    /**
     * A size x size QR code of content, black on white, or null when it can't be encoded.
     */
    public static Bitmap createQrCode(int size, String content) {
        Map<EncodeHintType, Object> hints = new HashMap<>();
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        hints.put(EncodeHintType.MARGIN, 1);
        BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size, hints);
        } catch (WriterException | IllegalArgumentException e) {
            e.printStackTrace();
            return null;
        }
        int[] pixels = new int[size * size];
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                pixels[y * size + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        return Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888);
    }
}
