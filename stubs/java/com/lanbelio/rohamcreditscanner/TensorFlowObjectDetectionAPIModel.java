package com.lanbelio.rohamcreditscanner;

import android.content.res.AssetManager;
import android.graphics.Bitmap;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the card scanner library's region detector (a model engine, outside code that no
 * registry serves): it loads no model, and finds no region.
 */
class TensorFlowObjectDetectionAPIModel implements Classifier {

    static Classifier create(AssetManager assets, String modelFile) throws IOException {
        return new TensorFlowObjectDetectionAPIModel();
    }

    @Override
    public List<Recognition> new_recognizeImage(Bitmap bitmap, int width, int height) {
        return Collections.emptyList();
    }
}
