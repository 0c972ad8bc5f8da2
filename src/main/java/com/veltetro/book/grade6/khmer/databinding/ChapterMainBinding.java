/*
 * Inflates the chapter_main layout and keeps its LinearLayout root together with the RecyclerView
 * found inside it, so an activity can set the root as its content and fill the list.
 */
package com.veltetro.book.grade6.khmer.databinding;

import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.veltetro.book.grade6.khmer.R;

/**
 * View binding of chapter_main, as Android's view binding would generate it, written by hand.
 */
public final class ChapterMainBinding {
    private final LinearLayout rootView;
    public final RecyclerView rvMain;

    private ChapterMainBinding(LinearLayout rootView, RecyclerView rvMain) {
        this.rootView = rootView;
        this.rvMain = rvMain;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ChapterMainBinding inflate(LayoutInflater inflater) {
        // A null parent with attach set to false leaves the root unattached, so the caller must
        // add it, for example through setContentView.
        LinearLayout root = (LinearLayout) inflater.inflate(R.layout.chapter_main, null, false);
        return new ChapterMainBinding(root, root.findViewById(R.id.rvMain));
    }
}
