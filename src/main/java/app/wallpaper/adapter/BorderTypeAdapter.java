/*
 * Shows border images loaded by Glide from string sources, tints them white, and highlights at
 * most one as selected. Each bind attaches a BorderTypeClickListener that holds this adapter and
 * the bound position. That listener reports the pick through the shared listener and updates
 * selectedPosition, which is the state both classes read.
 */
package app.wallpaper.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import free.LEDColor.edgeround.borderLight.liveWallpaper.edgelighting.edgescreen.R;
import app.theme.OnPositionSelectedListener;
import free.LEDColor.edgeround.borderLight.liveWallpaper.edgelighting.edgescreen.views.SquareImageView;

import java.util.ArrayList;

public class BorderTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public ArrayList<String> items;
    public Context context;
    public OnPositionSelectedListener listener;
    /**
     * -1 matches no position, so nothing is highlighted until a selection is made.
     */
    public int selectedPosition = -1;

    public BorderTypeAdapter(ArrayList<String> items, Context context, OnPositionSelectedListener listener) {
        this.items = items;
        this.context = context;
        this.listener=listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
       return new BorderTypeViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bordertype,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        BorderTypeViewHolder viewHolder = (BorderTypeViewHolder) holder;
        Glide.with(context).load(items.get(position)).into(viewHolder.imageView);
        // setColorFilter(int) uses SRC_ATOP, so every opaque pixel of each image turns white
        // whatever its own colour.
        viewHolder.imageView.setColorFilter(Color.WHITE);
       if(selectedPosition==position){
           viewHolder.imageView.setBackgroundResource(R.color.color_pink);
       }else {
           viewHolder.imageView.setBackgroundColor(Color.parseColor("#39696969"));
       }
        // A new listener is made on each bind because it captures the position by value. The full
        // rebind after a selection refreshes these captured positions.
        viewHolder.imageView.setOnClickListener(new BorderTypeClickListener(this, position));

    }


    public void setSelectedPosition(int position) {
        selectedPosition = position;
        // Rebinds every row so the previously selected item loses its highlight as well.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class BorderTypeViewHolder extends RecyclerView.ViewHolder{
        public SquareImageView imageView;
        public BorderTypeViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView=itemView.findViewById(R.id.imgEmoji);
        }
    }
}
