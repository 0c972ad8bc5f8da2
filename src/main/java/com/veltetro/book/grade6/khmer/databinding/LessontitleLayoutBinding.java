package com.veltetro.book.grade6.khmer.databinding;

import android.view.LayoutInflater;

import androidx.recyclerview.widget.RecyclerView;

import com.veltetro.book.grade6.khmer.R;

/**
 * View binding of lessontitle_layout, as Android's view binding would generate it, written by
 * hand. The layout's root is the list itself.
 */
public final class LessontitleLayoutBinding {
    public final RecyclerView recycler;

    private LessontitleLayoutBinding(RecyclerView recycler) {
        this.recycler = recycler;
    }

    public RecyclerView getRoot() {
        return recycler;
    }

    public static LessontitleLayoutBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent. The root is itself the RecyclerView, so getRoot() and recycler
        // return the same object.
        return new LessontitleLayoutBinding(
                (RecyclerView) inflater.inflate(R.layout.lessontitle_layout, null, false));
    }
}
