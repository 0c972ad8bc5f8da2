package com.veltetro.book.grade6.khmer.databinding;

import android.view.View;
import android.widget.ImageView;

/**
 * View binding of chapter_layout, as Android's view binding would generate it, written by hand.
 * The layout's root is the image view itself.
 */
public final class ChapterLayoutBinding {
    public final ImageView imageIV;

    private ChapterLayoutBinding(ImageView imageIV) {
        this.imageIV = imageIV;
    }

    public static ChapterLayoutBinding bind(View rootView) {
        // The root is cast directly, so a layout whose root is not an ImageView throws
        // ClassCastException here.
        return new ChapterLayoutBinding((ImageView) rootView);
    }
}
