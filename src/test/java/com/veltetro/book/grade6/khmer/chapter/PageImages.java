package com.veltetro.book.grade6.khmer.chapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Request;
import com.squareup.picasso.RequestHandler;

import java.lang.reflect.Field;

/**
 * Stands in for the image server, which can't be reached here: makes Picasso.get() a Picasso whose
 * request handler serves a generated page image for any http(s) URL.
 */
final class PageImages {
    static final int WIDTH = 60;
    static final int HEIGHT = 80;

    private PageImages() {
    }

    /**
     * Call this before the code under test first calls Picasso.get(); an instance it already holds
     * is not replaced.
     */
    static void serve(Context context) throws ReflectiveOperationException {
        Picasso picasso = new Picasso.Builder(context).addRequestHandler(new RequestHandler() {
            @Override
            public boolean canHandleRequest(Request request) {
                // Both http and https schemes start with "http".
                return request.uri.getScheme().startsWith("http");
            }

            @Override
            public Result load(Request request, int networkPolicy) {
                // Each load makes a new bitmap: 60 × 80 pixels × 4 bytes (ARGB_8888) = 19,200
                // bytes.
                Bitmap page = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
                page.eraseColor(Color.GRAY);
                return new Result(page, Picasso.LoadedFrom.NETWORK);
            }
        }).build();
        // The singleton outlives each test's application: replace it rather than set it once.
        Field singleton = Picasso.class.getDeclaredField("singleton");
        // The field is private; it is static, so it is set with a null target.
        singleton.setAccessible(true);
        singleton.set(null, picasso);
    }
}
