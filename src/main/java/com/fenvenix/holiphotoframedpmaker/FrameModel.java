/*
 * Holds an immutable pair of drawable ids. Adapters show the thumb and keep the list order, so a
 * tapped position leads back to this pair.
 */
package com.fenvenix.holiphotoframedpmaker;

/**
 * One entry of a frame or overlay list: the thumbnail a list shows, and the drawable it applies.
 */
public class FrameModel {
    private final int thumb;
    private final int frmId;

    public FrameModel(int thumb, int frmId) {
        this.thumb = thumb;
        this.frmId = frmId;
    }

    public int getThumb() {
        return thumb;
    }

    public int getFrmId() {
        return frmId;
    }
}
