/*
 * Caches the four views of one link card so LinkAdapter looks them up only once, in
 * onCreateViewHolder; the constructor leaves them all null.
 */
package app.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import androidx.recyclerview.widget.RecyclerView;

public final class CardHolder extends RecyclerView.ViewHolder {
    public CardView card;
    public ImageView image;
    public TextView title;
    public LinearLayout container;

    public CardHolder(View view) {
        super(view);
    }
}
