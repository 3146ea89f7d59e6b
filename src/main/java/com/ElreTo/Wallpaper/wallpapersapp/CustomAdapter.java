/*
 * Shows a list of wallpaper URLs as image cells in a RecyclerView. onCreateViewHolder inflates the
 * items layout and wraps it in a ViewHolder that keeps the cell's ImageView, and onBindViewHolder
 * has Picasso load the URL at that position into it. The list is kept by reference, so
 * getItemCount reports its size at each call.
 */
package com.ElreTo.Wallpaper.wallpapersapp;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import java.util.List;

public class CustomAdapter extends RecyclerView.Adapter<CustomAdapter.ViewHolder> {
    private List<Custom_Items> list;
    private Context context;

    public CustomAdapter(List<Custom_Items> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false applies the parent's layout params while leaving
        // it to the RecyclerView to attach the view.
        View view = LayoutInflater.from(context).inflate(R.layout.items, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Each cell loads its own wallpaper from the URL at the same position in the list.
        Picasso.with(context).load(list.get(position).getUrl()).into(holder.imageView);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public ViewHolder(View itemView) {
            super(itemView);
            // The ImageView is looked up once per holder, so rebinding a recycled cell does not
            // search the view tree again.
            imageView = itemView.findViewById(R.id.image);
        }
    }
}
