package com.lanbelio.rohamcreditscanner;

import android.graphics.Bitmap;
import android.graphics.Rect;

import java.util.List;

/**
 * Stand-in for the card scanner library's frame reader (outside code that no registry serves): on
 * a worker thread it cuts the card out of a preview frame, lets the detector find the number and
 * date regions, reads them, and tells the scanner what it read; the scanner is free for the next
 * frame afterwards.
 */
class AsycOCR {

    private static final float MINIMUM_CONFIDENCE = 0.6f;

    void BeginOCR(cLanbelioCreditScanner scanner, byte[] data, int imageHeight, int imageWidth, double nesbatH,
                  Lanbelio_Size cameraSize, Classifier detector, TensorflowNumberOCR numberOcr, int frame, boolean isLandscape) {
        new Thread(() -> {
            try {
                Bitmap card = cOCRTools.CropAndRotateImage(data, cameraSize, 0, imageWidth, nesbatH);
                if (card == null)
                    return;
                String number = "", date = "";
                List<Classifier.Recognition> regions = detector.new_recognizeImage(card, card.getWidth(), card.getHeight());
                for (Classifier.Recognition region : regions) {
                    if (region.getConfidence() < MINIMUM_CONFIDENCE)
                        continue;
                    Rect r = new Rect();
                    region.getLocation().round(r);
                    r.intersect(0, 0, card.getWidth(), card.getHeight());
                    if (r.isEmpty())
                        continue;
                    Bitmap part = Bitmap.createBitmap(card, r.left, r.top, r.width(), r.height());
                    boolean isDate = "date".equals(region.getTitle());
                    String text = numberOcr.recognizeImage(part, isDate, isLandscape);
                    if (isDate)
                        date = text;
                    else
                        number = text;
                }
                if (number.replaceAll("[^0-9]", "").length() == 16)
                    scanner.onLanbelioOCR(number.replaceAll("[^0-9]", ""), date);
            } catch (Exception e) {
                cTools.WriteLogException(e, "BeginOCR frame " + frame);
            } finally {
                scanner.setR_DetectorBusy(false);
            }
        }).start();
    }
}
