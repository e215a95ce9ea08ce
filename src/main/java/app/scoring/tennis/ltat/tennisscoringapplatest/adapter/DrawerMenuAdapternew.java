/*
 * Lists tournaments, one row per TournamentDTONew.Datum, each with its name, its week-of date and
 * two action cards. It reuses the drawer-menu layout list_item_drawer_menu, whose badge view holds
 * the date text here instead of a count. onBindViewHolder attaches three position-carrying
 * listeners to each row: one on each card and one on the row itself. The hosting screen tells
 * fetching matches, creating a match and selecting the tournament apart by which callback fires,
 * each with the tapped row's position.
 */
package app.scoring.tennis.ltat.tennisscoringapplatest.adapter;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.scoring.tennis.ltat.tennisscoringapplatest.R;
import app.scoring.tennis.ltat.tennisscoringapplatest.dto.TournamentDTONew;
import app.scoring.tennis.ltat.tennisscoringapplatest.util.AppConstants;
import app.scoring.tennis.ltat.tennisscoringapplatest.util.AppSession;
import app.scoring.tennis.ltat.tennisscoringapplatest.util.OnItemClickListener;
import app.scoring.tennis.ltat.tennisscoringapplatest.util.Utilities;

import java.util.List;

public class DrawerMenuAdapternew extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements AppConstants {

    /**
     * Rows by adapter position; a null list is allowed and shows as empty, because getItemCount
     * returns 0.
     */
    private List<TournamentDTONew.Datum> menuList;
    private Context context;
    AppSession appSession;
    Utilities utilities;
    /**
     * onItemClickCallback (fetch) and onItemClickCallback2 (create) go on the two cards,
     * onItemClickCallbackItem (select) on the row.
     */
    private OnItemClickListener.OnItemClickCallback onItemClickCallback, onItemClickCallback2, onItemClickCallbackItem;
    String language_type;

    /**
     * The row callback comes first in the parameter list, before the fetch and create callbacks;
     * swapping these arguments would send taps to the wrong handler.
     */
    public DrawerMenuAdapternew(Context context, List<TournamentDTONew.Datum> menuList,
                                OnItemClickListener.OnItemClickCallback onItemClickCallbackItem,
                                OnItemClickListener.OnItemClickCallback onItemClickCallback1, OnItemClickListener.OnItemClickCallback onItemClickCallback2,
                                String language_type) {
        this.menuList = menuList;
        this.context = context;
        appSession = new AppSession(context);
        utilities = Utilities.getInstance(context);
        this.onItemClickCallback = onItemClickCallback1;
        this.onItemClickCallback2 = onItemClickCallback2;
        this.onItemClickCallbackItem = onItemClickCallbackItem;

        this.language_type = language_type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_drawer_menu, parent, false);
        return new CustomViewHolder(view);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        CustomViewHolder customViewHolder = (CustomViewHolder) holder;

        // The badge view is given the week-of date text, written on every bind so a recycled row
        // always shows its own date.
        customViewHolder.tvNotification.setText(menuList.get(position).getWeekofDate().toString());

        customViewHolder.tvMenuTitle.setText(menuList.get(position).getName().toString());

        // Each card gets its own listener; a tap on a clickable card is handled by the card, so it
        // reaches that card's callback rather than the row's.
        customViewHolder.cdFetchMatch.setOnClickListener(new OnItemClickListener(position, onItemClickCallback));

        customViewHolder.cdCreateMatch.setOnClickListener(new OnItemClickListener(position, onItemClickCallback2));
        // A tap on the row itself selects the tournament for the set-up form.
        customViewHolder.itemView.setOnClickListener(new OnItemClickListener(position, onItemClickCallbackItem));
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of failing.
        return menuList != null ? menuList.size() : 0;
    }

    /**
     * Looks up both action cards along with the title and date views; create_match and fetch_match
     * must exist in list_item_drawer_menu, or findViewById returns null and binding fails on them.
     */
    static class CustomViewHolder extends RecyclerView.ViewHolder {
        TextView tvNotification, tvMenuTitle;

        ImageView ivMenuDrawable;
        LinearLayout llMenuDraw;
        CardView cdFetchMatch, cdCreateMatch;

        public CustomViewHolder(View itemView) {
            super(itemView);
            cdCreateMatch = itemView.findViewById(R.id.create_match);
            cdFetchMatch = itemView.findViewById(R.id.fetch_match);
            tvMenuTitle = itemView.findViewById(R.id.tv_menu_item_name);
            tvNotification = itemView.findViewById(R.id.tv_notification_count);
            llMenuDraw = itemView.findViewById(R.id.ll_menu_draw);

        }
    }
}
