/*
 * RecyclerView adapter that shows link items as cards with a title, an icon and an icon background
 * tinted from a fixed 30-color palette. The two-argument constructor gives the normal grid layout.
 * The three-argument one sets showLarge, which switches to the large layout sized to a third of
 * the screen width. Icons load from a URL with Glide when one is set, otherwise from a drawable
 * resource. A click opens the item through ItemClickListener.
 */
package app.ui;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.example.itfcorg.Index;
import com.example.itfcorg.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import androidx.recyclerview.widget.RecyclerView;

public final class LinkAdapter extends RecyclerView.Adapter {
    /**
     * Both constructors build the same 30 colors, and one is picked at random on every bind.
     */
    public final int[] palette;
    public final Index context;
    /**
     * Kept by reference, so a caller that edits the list in place must notify the adapter
     * afterwards, as IndexRefresher does.
     */
    public final List items;
    /**
     * Chosen by which constructor was used: false for two arguments, true for three.
     */
    public final boolean showLarge;

    public LinkAdapter(Index index, ArrayList linkItems) {
        int[] colors = {Color.parseColor("#90CAF9"), Color.parseColor("#81D4FA"), Color.parseColor("#80DEEA"), Color.parseColor("#A5D6A7"), Color.parseColor("#C5E1A5"), Color.parseColor("#80F1D3"), Color.parseColor("#CE93D8"), Color.parseColor("#B39DDB"), Color.parseColor("#C5CAE9"), Color.parseColor("#E1BEE7"), Color.parseColor("#F48FB1"), Color.parseColor("#FF8A80"), Color.parseColor("#FFAB91"), Color.parseColor("#FF80AB"), Color.parseColor("#FFCCD5"), Color.parseColor("#FFCC80"), Color.parseColor("#FFE082"), Color.parseColor("#FFF59D"), Color.parseColor("#FFE57F"), Color.parseColor("#F4FF81"), Color.parseColor("#4DB6AC"), Color.parseColor("#4DD0E1"), Color.parseColor("#26A69A"), Color.parseColor("#A7FFEB"), Color.parseColor("#84FFFF"), Color.parseColor("#D4E157"), Color.parseColor("#9CCC65"), Color.parseColor("#FFB74D"), Color.parseColor("#F06292"), Color.parseColor("#AED581")};

        this.palette = colors;
        this.context = index;
        this.items = linkItems;
        this.showLarge = false;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder itemHolder, int position) {
        CardHolder cardHolder = (CardHolder) itemHolder;
        LinkItem linkItem = (LinkItem) this.items.get(position);
        int[] colors = this.palette;
        // A new random pick on every bind means a card can change color when it is rebound by
        // scrolling or by notifyDataSetChanged.
        int color = colors[new Random().nextInt(colors.length)];
        View view = cardHolder.container;
        ImageView imageView = cardHolder.image;
        // Only the container is null-checked; a layout without iconContainer simply gets no tint.
        if (view != null) {
            view.setBackgroundTintList(ColorStateList.valueOf(color));
        }
        String title = linkItem.title;
        String iconUrl = linkItem.iconUrl;
        cardHolder.title.setText(title);
        // A null or blank icon URL falls back to iconRes, and to the default avatar when iconRes
        // is 0.
        if (iconUrl == null || iconUrl.trim().isEmpty()) {
            int iconRes = linkItem.iconRes;
            if (iconRes != 0) {
                imageView.setImageResource(iconRes);
            } else {
                imageView.setImageResource(R.drawable.ic_default_avatar);
            }
        } else {
            Index context = this.context;
            com.bumptech.glide.RequestManager requestManager = com.bumptech.glide.Glide.with(context);
            // Glide's request is tied to the Index activity's lifecycle; center crop fills the
            // view and dontAnimate skips the fade-in.
            requestManager.load(iconUrl).centerCrop().dontAnimate().into(imageView);
        }
        // A new listener on each bind keeps the click bound to the item now at this position.
        cardHolder.card.setOnClickListener(new ItemClickListener(this, linkItem));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        boolean large = this.showLarge;
        // showLarge picks both the layout file and the explicit sizing below.
        View itemView = LayoutInflater.from(this.context).inflate(large ? R.layout.grid_item_layout : R.layout.grid_item_normal_layout, viewGroup, false);
        if (large) {
            // Three columns across the parent's inner width.
            ViewGroup.MarginLayoutParams layoutParams = new RecyclerView.LayoutParams(((viewGroup.getResources().getDisplayMetrics().widthPixels - (viewGroup.getPaddingStart() + viewGroup.getPaddingEnd())) / 3) - 12, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The screen width is used, not the parent's own width. For example, a 1080 px screen
            // with 16 px padding on each side gives (1080 - 32) / 3 - 12 = 337 px; the 6 px side
            // margins add 12 back, so three cells fill 1047 of 1048 px.
            layoutParams.setMargins(6, 8, 6, 8);
            itemView.setLayoutParams(layoutParams);
        }
        CardHolder cardHolder = new CardHolder(itemView);
        // Card, title and image are used in onBindViewHolder without null checks, so both layouts
        // must define these ids; only iconContainer is optional.
        cardHolder.card = (CardView) itemView.findViewById(R.id.cardView);
        cardHolder.container = (LinearLayout) itemView.findViewById(R.id.iconContainer);
        cardHolder.image = (ImageView) itemView.findViewById(R.id.iconView);
        cardHolder.title = (TextView) itemView.findViewById(R.id.titleView);
        return cardHolder;
    }

    /**
     * Same as the two-argument constructor except that it enables the large layout.
     */
    public LinkAdapter(Index index, ArrayList linkItems, int layoutMode) {
        int[] colors = {Color.parseColor("#90CAF9"), Color.parseColor("#81D4FA"), Color.parseColor("#80DEEA"), Color.parseColor("#A5D6A7"), Color.parseColor("#C5E1A5"), Color.parseColor("#80F1D3"), Color.parseColor("#CE93D8"), Color.parseColor("#B39DDB"), Color.parseColor("#C5CAE9"), Color.parseColor("#E1BEE7"), Color.parseColor("#F48FB1"), Color.parseColor("#FF8A80"), Color.parseColor("#FFAB91"), Color.parseColor("#FF80AB"), Color.parseColor("#FFCCD5"), Color.parseColor("#FFCC80"), Color.parseColor("#FFE082"), Color.parseColor("#FFF59D"), Color.parseColor("#FFE57F"), Color.parseColor("#F4FF81"), Color.parseColor("#4DB6AC"), Color.parseColor("#4DD0E1"), Color.parseColor("#26A69A"), Color.parseColor("#A7FFEB"), Color.parseColor("#84FFFF"), Color.parseColor("#D4E157"), Color.parseColor("#9CCC65"), Color.parseColor("#FFB74D"), Color.parseColor("#F06292"), Color.parseColor("#AED581")};

        this.palette = colors;
        this.context = index;
        this.items = linkItems;
        this.showLarge = true;
    }
}
