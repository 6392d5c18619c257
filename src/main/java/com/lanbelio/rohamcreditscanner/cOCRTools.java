/*
 * Converts bitmaps to raw RGB bytes and turns an NV21 camera preview frame into a cropped, rotated
 * bitmap.
 */
package com.lanbelio.rohamcreditscanner;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.YuvImage;

import java.io.ByteArrayOutputStream;

class cOCRTools {

    /**
     * Packs each ARGB pixel into 3 bytes in R, G, B order and drops alpha, so the array holds
     * width*height*3 bytes.
     */
    public static byte[] getImagePixels(Bitmap obitmap) {
        int[] pixels = new int[obitmap.getWidth() * obitmap.getHeight()];
        byte[] data = new byte[obitmap.getWidth() * obitmap.getHeight() * 3];
        obitmap.getPixels(pixels, 0, obitmap.getWidth(), 0, 0, obitmap.getWidth(), obitmap.getHeight());
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            data[i * 3 + 2] = (byte) (p & 0xFF);
            data[i * 3 + 1] = (byte) ((p >> 8) & 0xFF);
            data[i * 3 + 0] = (byte) ((p >> 16) & 0xFF);
        }
        return data;
    }

    /**
     * Crops a full-height vertical strip from an NV21 frame, compresses it to JPEG at quality 100,
     * then decodes it and rotates it 90 degrees. Returns null for null data, data of 10 bytes or
     * fewer, or any exception.
     */
    public static Bitmap CropAndRotateImage(byte[] data, Lanbelio_Size size, int croppedDelX, int croppedImageWidth, double nesbatH) {
        Bitmap result = null;
        if (data != null && data.length > 10) {
            // Converts screen x values to preview pixels; e.g. offset 270 with nesbatH 0.5625
            // becomes 480.
            croppedDelX = (int) (croppedDelX / nesbatH);
            croppedImageWidth = (int) ((1.0 * croppedImageWidth) / (nesbatH * 1.0));

            int dest = croppedDelX + croppedImageWidth;

            try {
                // If the strip runs past the frame, it shifts left and shrinks by the overrun plus
                // one; e.g. width 1920 and dest 2000 give delta 81.
                if (dest > size.getWidth()) {
                    int delta = dest - size.getWidth() + 1;
                    croppedDelX -= delta;
                    croppedImageWidth -= delta;
                }

                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                YuvImage yuvImage = new YuvImage(data, ImageFormat.NV21, size.getWidth(), size.getHeight(), null);
                yuvImage.compressToJpeg(new Rect(croppedDelX, 0, croppedDelX + croppedImageWidth, size.getHeight()), 100, baos);
                byte[] byteArray = baos.toByteArray();

                if (byteArray != null && byteArray.length > 0) {
                    Bitmap decodedByte = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
                    Matrix matrix = new Matrix();
                    matrix.postRotate(90);
                    result = Bitmap.createBitmap(decodedByte, 0, 0, decodedByte.getWidth(), decodedByte.getHeight(), matrix, false);
                }

            } catch (Exception ex) {
            }
        }
        return result;
    }

}
