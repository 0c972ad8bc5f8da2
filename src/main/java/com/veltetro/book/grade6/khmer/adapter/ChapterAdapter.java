/*
 * Lists chapter items in a RecyclerView, each row showing one image. Binding a row first shows a
 * copy of the image saved in the app's private "data" directory, then fetches the item's image
 * address through Picasso. When the fetched bitmap arrives it is shown and written over the saved
 * copy, so later binds can show it without waiting for the network.
 */
package com.veltetro.book.grade6.khmer.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.veltetro.book.grade6.khmer.R;
import com.veltetro.book.grade6.khmer.databinding.ChapterLayoutBinding;
import com.veltetro.book.grade6.khmer.model.ChapterModels;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class ChapterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    /**
     * Used to inflate rows and to reach the application context for the image directory.
     */
    private final Activity activity;
    /**
     * Read by position on each bind. The field holds the caller's list itself, so later changes to
     * that list show only after a notify call.
     */
    ArrayList<ChapterModels> arrayList;
    //constructor

    public ChapterAdapter(Activity activity, ArrayList<ChapterModels> arrayList) {
        this.activity = activity;
        this.arrayList = arrayList;
    }

    @Override
    //to inflate our layout for each item
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType){
        View view = LayoutInflater.from(activity).inflate(R.layout.chapter_layout,parent,false);
        return new ChapterAdapter.MainViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position){
        ((ChapterAdapter.MainViewHolder)holder).bindData(arrayList.get(position));
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public class MainViewHolder extends RecyclerView.ViewHolder{
        ChapterLayoutBinding binding;
        public MainViewHolder(View itemView){
            super(itemView);
            binding= ChapterLayoutBinding.bind(itemView);
        }

        /**
         * The saved file is named after the item's SubjectName, so a name such as Math gives
         * Math.jpg in the "data" directory. Two items with the same name share, and overwrite, one
         * file.
         */
        private void bindData(ChapterModels chapterModels) {
            ContextWrapper cw = new ContextWrapper(activity.getApplicationContext());
            File directory = cw.getDir("data", Context.MODE_PRIVATE);
            // my images is inside data folder
            File myimagePath = new File(directory, chapterModels.SubjectName + ".jpg");
            Target target = new Target() {
                @Override
                public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                    binding.imageIV.setImageBitmap(bitmap);
                    FileOutputStream fos = null;
                    ContextWrapper cw = new ContextWrapper(activity.getApplicationContext());
                    File directory = cw.getDir("data", Context.MODE_PRIVATE);
                    // my images is inside data folder
                    File myimagePath = new File(directory, chapterModels.SubjectName + ".jpg");

                    // Writes the bitmap as JPEG at quality 100, replacing any older copy. An
                    // IOException is only printed, and the image stays on screen either way.
                    try {
                        System.out.println("mypath = " + myimagePath);
                        fos = new FileOutputStream(myimagePath);
                        // Use the compress method on the BitMap object to write image to the OutputStream
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                @Override
                public void onBitmapFailed(Exception e, Drawable errorDrawable) { }

                @Override
                public void onPrepareLoad(Drawable placeHolderDrawable) { }
            };

            // Picasso keeps only a weak reference to a Target, so the tag holds this one strongly
            // until the row is bound again with a new one.
            binding.imageIV.setTag(target);
            // The saved copy is requested first so the row can show something while the network
            // load below runs. If no file exists yet, only the network load can fill the view.
            Picasso.get().load(myimagePath).into(binding.imageIV);
            Picasso.get().load(chapterModels.Image).into(target);

        }
    }
}
