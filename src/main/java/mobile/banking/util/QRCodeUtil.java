/*
 * Turns text into a QR code bitmap. ZXing encodes the text into a module matrix of the requested
 * size, and each cell of that matrix becomes one black or white pixel of a new ARGB bitmap.
 */
package mobile.banking.util;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.HashMap;
import java.util.Map;

/**
 * Draws QR codes.
 */
public class QRCodeUtil {

    /**
     * A square black-on-white bitmap of the QR code of text, size pixels wide, with a quiet zone of
     * margin modules.
     */
    public static Bitmap TextToImageEncode(String text, int size, int margin) throws WriterException {
        // The UTF-8 hint lets non-ASCII text such as Persian be encoded as it is. The margin hint
        // sets the width of the blank border.
        Map<EncodeHintType, Object> hints = new HashMap<>();
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.MARGIN, margin);
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size, hints);
        // The matrix can come out larger than size when the code needs more room. The pixel array
        // therefore follows the matrix's own width and height, filled row by row at index y *
        // width + x.
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++)
            for (int x = 0; x < width; x++)
                pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }
}
