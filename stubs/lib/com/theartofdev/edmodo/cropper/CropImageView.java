// Stand-in for Android-Image-Cropper's CropImageView (com.theartofdev.edmodo:android-image-cropper),
// which the package registry does not serve: an ImageView that loads an image from a Uri and crops
// it to a crop rectangle (the whole image until one is set), with the members the app calls.
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

public class CropImageView extends ImageView {

    private Bitmap bitmap;
    private Rect cropRect;
    private OnCropImageCompleteListener completeListener;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Loads the image the Uri names and shows it; an unreadable or null Uri clears the view. */
    public void setImageUriAsync(Uri uri) {
        // Decodes synchronously on the calling thread despite the name; the library loads in a
        // background task.
        bitmap = null;
        cropRect = null;
        if (uri != null) {
            try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
                bitmap = in == null ? null : BitmapFactory.decodeStream(in);
            } catch (IOException | SecurityException e) {
                bitmap = null;
            }
        }
        setImageBitmap(bitmap);
    }

    /** The crop rectangle in image pixels, kept inside the image. */
    public void setCropRect(Rect rect) {
        if (bitmap == null || rect == null) {
            cropRect = null;
            return;
        }
        Rect r = new Rect(rect);
        if (!r.intersect(0, 0, bitmap.getWidth(), bitmap.getHeight())) r.setEmpty();
        cropRect = r;
    }

    public Rect getCropRect() {
        if (bitmap == null) return null;
        return cropRect != null ? new Rect(cropRect) : new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
    }

    /** The loaded image cut to the crop rectangle, or null when nothing is loaded or the rectangle is empty. */
    public Bitmap getCroppedImage() {
        Rect r = getCropRect();
        if (r == null || r.isEmpty()) return null;
        return Bitmap.createBitmap(bitmap, r.left, r.top, r.width(), r.height());
    }

    public void setOnCropImageCompleteListener(OnCropImageCompleteListener listener) {
        // Stored but never called here, as there is no getCroppedImageAsync; the library calls it
        // when an async crop ends.
        completeListener = listener;
    }

    public interface OnCropImageCompleteListener {
        void onCropImageComplete(CropImageView view, CropResult result);
    }

    public static class CropResult {
        private final Bitmap bitmap;

        CropResult(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        public Bitmap getBitmap() {
            return bitmap;
        }
    }
}
