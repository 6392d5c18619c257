package com.lanbelio.rohamcreditscanner;

import android.graphics.Bitmap;
import android.graphics.RectF;

import java.util.List;

/**
 * Stand-in for the card scanner library's detector interface (outside code that no registry
 * serves): finds the regions of a card (number, date) in an image.
 */
interface Classifier {

    /**
     * A region found, with its kind ("number" or "date"), the detector's confidence (0 to 1) and
     * where it lies in the image.
     */
    class Recognition {
        private final String title;
        private final float confidence;
        private final RectF location;

        Recognition(String title, float confidence, RectF location) {
            this.title = title;
            this.confidence = confidence;
            this.location = location;
        }

        public String getTitle() {
            return title;
        }

        public float getConfidence() {
            return confidence;
        }

        public RectF getLocation() {
            return location;
        }
    }

    List<Recognition> new_recognizeImage(Bitmap bitmap, int width, int height);
}
