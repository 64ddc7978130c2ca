/*
 * Feeds the banner ViewPager2 in Index: each page inflates banner_item, loads its LinkItem's icon
 * through Glide or shows a default drawable, and gets a click listener that opens the item. items
 * must be set before the pager asks for a count, because getItemCount dereferences it.
 */
package ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.LinkItem;
import app.ui.OpenClickListener;

import com.bumptech.glide.Glide;
import com.example.itfcorg.Index;
import com.example.itfcorg.R;

import java.util.ArrayList;

/**
 * The banner pages of Index's ViewPager2: each shows its LinkItem's picture and opens its URL.
 */
public final class BannerAdapter extends RecyclerView.Adapter {
    /**
     * Used as the Context for inflating views and for the Glide request.
     */
    public Index activity;
    public ArrayList items;

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because RecyclerView attaches the view itself.
        View view = LayoutInflater.from(this.activity).inflate(R.layout.banner_item, viewGroup, false);
        // An empty anonymous subclass, since RecyclerView.ViewHolder is abstract; the image view
        // is looked up on every bind.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LinkItem item = (LinkItem) this.items.get(position);
        ImageView image = holder.itemView.findViewById(R.id.bannerImage);
        // A null, empty or blank icon URL such as " " falls back to the default drawable without a
        // Glide request.
        if (item.iconUrl == null || item.iconUrl.trim().isEmpty()) {
            image.setImageResource(R.drawable.ic_default_avatar);
        } else {
            Glide.with(this.activity).load(item.iconUrl).centerCrop().into(image);
        }
        // A new listener on every bind, so a recycled view opens the item it now shows.
        image.setOnClickListener(new OpenClickListener(this, item.url, item.title));
    }
}
