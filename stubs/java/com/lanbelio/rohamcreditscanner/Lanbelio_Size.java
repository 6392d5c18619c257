package com.lanbelio.rohamcreditscanner;

/**
 * Stand-in for the card scanner library's size class (outside code that no registry serves): a
 * width and a height in pixels.
 */
class Lanbelio_Size {

    private final int width;
    private final int height;

    Lanbelio_Size(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
