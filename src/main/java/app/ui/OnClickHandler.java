/*
 * Cuts a Picasso image to a circle: the centred square of the source becomes a shader that fills a
 * circle on a new bitmap, and the crop and the source are recycled before the result is returned.
 */
package app.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

import com.squareup.picasso.Transformation;

/**
 * Picasso transformation of the VIP screen's avatar: the picture cut to a circle.
 */
public final class OnClickHandler implements Transformation {

    @Override
    public final Bitmap transform(Bitmap source) {
        int size = Math.min(source.getWidth(), source.getHeight());
        // A 200x300 source gives size 200 and a square at (0, 50), the middle of the longer side.
        Bitmap squared = Bitmap.createBitmap(source, (source.getWidth() - size) / 2, (source.getHeight() - size) / 2, size, size);
        Bitmap result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(squared, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        float radius = size / 2f;
        new Canvas(result).drawCircle(radius, radius, radius, paint);
        // For a square source the crop can be the source itself, so it is recycled only once.
        if (squared != source) {
            squared.recycle();
        }
        source.recycle();
        return result;
    }

    @Override
    public final String key() {
        return "circle";
    }
}
