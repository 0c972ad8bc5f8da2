/*
 * Lists lesson titles in a RecyclerView. Tapping a title opens the activity class its item names
 * and marks that row as selected. The selection lives in row_index and is applied while rows are
 * bound, so the full rebind after each tap moves the highlight to the tapped row.
 */
package com.veltetro.book.grade6.khmer.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAd;
import com.veltetro.book.grade6.khmer.R;
import com.veltetro.book.grade6.khmer.databinding.LessontitleAdapterBinding;
import com.veltetro.book.grade6.khmer.model.LessonTitleModels;

import java.util.ArrayList;

public class LessonTitleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    /**
     * Position of the last tapped row. The value -1 means no row is selected, so every row binds
     * with the item colour.
     */
    int row_index = -1;
    private final Activity activity;
    /**
     * Read by position on every bind; the field holds the caller's list itself.
     */
    ArrayList<LessonTitleModels> arrayList;
    PAGInterstitialAd interstitialAd;

    //constructor
    public LessonTitleAdapter(Activity activity, ArrayList<LessonTitleModels> arrayList) {
        this.activity = activity;
        this.arrayList = arrayList;
    }

    @Override
    //to inflate our layout for each item
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType){
        View view = LayoutInflater.from(activity).inflate(R.layout.lessontitle_adapter,parent,false);
        return new LessonTitleAdapter.MainViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position){
        ((LessonTitleAdapter.MainViewHolder)holder).bindData(arrayList.get(position),position);
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public class MainViewHolder extends RecyclerView.ViewHolder{
        LessontitleAdapterBinding binding;
        public MainViewHolder(View itemView){
            super(itemView);
            binding=LessontitleAdapterBinding.bind(itemView);
        }

        /**
         * The click recolours this row at once and has every row rebound, so that only the last
         * tapped row stays highlighted.
         */
        private void bindData(LessonTitleModels lessonModels, int pos) {
            binding.titleText.setText(lessonModels.getTitle());
            // pos is the position at bind time. The listener is replaced on each bind, so it stays
            // matched to the item the row currently shows.
            binding.titleText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    binding.linear.setBackgroundResource(R.color.background);
                    binding.titleText.setTextColor(Color.BLACK);
                    // The new screen is the class returned by the item's getClazz, started from
                    // the title view's context.
                    Intent intent = new Intent(activity, lessonModels.getClazz());
                    binding.titleText.getContext().startActivity(intent);
                    row_index=pos;
                    notifyDataSetChanged();
                }
            });
            // Rows are recycled, so the row background is set in both branches. Without that, a
            // reused view could keep an earlier row's highlight.
            if(row_index==pos){
                binding.linear.setBackgroundResource(R.color.background);
                binding.titleText.setTextColor(Color.BLACK);
            }
            else
            {
                binding.linear.setBackgroundResource(R.color.item);
                binding.titleText.setBackgroundResource(R.color.item);
            }
        }
    }
}
