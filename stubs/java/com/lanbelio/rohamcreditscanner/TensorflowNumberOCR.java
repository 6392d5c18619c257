package com.lanbelio.rohamcreditscanner;

import android.content.res.AssetManager;
import android.graphics.Bitmap;

import java.io.IOException;

/**
 * Stand-in for the card scanner library's number reader (a model engine, outside code that no
 * registry serves): it loads no model, and reads no digits.
 */
class TensorflowNumberOCR {

    static TensorflowNumberOCR create(AssetManager assets, String modelFile) throws IOException {
        return new TensorflowNumberOCR();
    }

    /**
     * The digits read in the image ("" when none); isDate reads a date such as "1403/05".
     */
    String recognizeImage(Bitmap bitmap, boolean isDate, boolean isLandscape) {
        return "";
    }
}
