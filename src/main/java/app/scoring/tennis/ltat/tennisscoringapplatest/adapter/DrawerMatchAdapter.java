/*
 * Feeds a RecyclerView with one card per match from a list of MatchDetailsDTO.Datum, showing
 * court, category, round, date, both sides' names and a coloured status strip. onCreateViewHolder
 * inflates list_item_match_menu and caches its views, then onBindViewHolder reads the row at each
 * visible position and rewrites the views it shows, so a recycled card carries little over from
 * its previous row. Names appear in Thai or English depending on language_type and on whether the
 * row is a doubles match. The list is kept by reference, so a caller that changes it must notify
 * the adapter.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.scoring.tennis.ltat.tennisscoringapplatest.R;
import app.scoring.tennis.ltat.tennisscoringapplatest.dto.MatchDetailsDTO;
import app.scoring.tennis.ltat.tennisscoringapplatest.util.AppConstants;
import app.scoring.tennis.ltat.tennisscoringapplatest.util.AppSession;
import app.scoring.tennis.ltat.tennisscoringapplatest.util.OnItemClickListener;
import app.scoring.tennis.ltat.tennisscoringapplatest.util.Utilities;

import java.util.List;

public class DrawerMatchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements AppConstants {

    /**
     * Rows to show, indexed by adapter position; a null list is allowed and gives an empty
     * RecyclerView, as getItemCount returns 0.
     */
    private List<MatchDetailsDTO.Datum> menuList;
    private Context context;
    AppSession appSession;
    Utilities utilities;
    private OnItemClickListener.OnItemClickCallback onItemClickCallback, onItemClickCallback2, onItemClickCallbackItem;
    /**
     * The value "1" selects Thai names when the row has them; any other value shows the English
     * names.
     */
    String language_type;

    /**
     * The row callback comes first in the parameter list, before callback1 and callback2, and each
     * is stored under a different field name; in this adapter only callback1 is attached to a
     * view, on the fetch card.
     */
    public DrawerMatchAdapter(Context context, List<MatchDetailsDTO.Datum> menuList,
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
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_match_menu, parent, false);
        return new CustomViewHolder(view);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        CustomViewHolder customViewHolder = (CustomViewHolder) holder;

        customViewHolder.tv_menu_item_court.setText(menuList.get(position).getCourtName().toString());
        customViewHolder.tv_menu_item_category.setText(menuList.get(position).getCategoryName().toString());
        // A non-empty partner id marks a doubles match, so each side's label becomes two lines
        // with the player above the partner: players A and B with partners C and D show "A\nC"
        // against "B\nD".
        if (menuList.get(position).getPlayerOnePartnerId() != null && !menuList.get(position).getPlayerOnePartnerId().equals("")) {
            // Thai is used only when all four Thai names, both players and both partners, are
            // non-null and non-empty; if any one is missing, the whole card falls back to English,
            // so the two sides never mix scripts.
            if (language_type.equals("1") && menuList.get(position).getPlayerOneThai() != null && !menuList.get(position).getPlayerOneThai().equals("") &&
                    menuList.get(position).getPlayerTwoThai() != null && !menuList.get(position).getPlayerTwoThai().equals("") &&
                    menuList.get(position).getPartnerOneThai() != null && !menuList.get(position).getPartnerOneThai().equals("")
                    && menuList.get(position).getPartnerTwoThai() != null && !menuList.get(position).getPartnerTwoThai().equals("")) {
                customViewHolder.tv_p1.setText(menuList.get(position).getPlayerOneThai().toString()
                        + "\n" + menuList.get(position).getPartnerOneThai().toString());
                customViewHolder.tv_p2.setText(menuList.get(position).getPlayerTwoThai().toString()
                        + "\n" + menuList.get(position).getPartnerTwoThai().toString());


            } else {
                customViewHolder.tv_p1.setText(menuList.get(position).getPlayerOneEng().toString()
                        + "\n" + menuList.get(position).getPartnerOneEng().toString());
                customViewHolder.tv_p2.setText(menuList.get(position).getPlayerTwoEng().toString()
                        + "\n" + menuList.get(position).getPartnerTwoEng().toString());
            }

        } else {
            // In singles, Thai needs both Thai player names to be non-null and non-empty, and the
            // second one must also not be the literal text "null"; otherwise both sides show the
            // English names.
            if (language_type.equals("1") && menuList.get(position).getPlayerOneThai() != null && !menuList.get(position).getPlayerOneThai().equals("") &&
                    menuList.get(position).getPlayerTwoThai() != null && !menuList.get(position).getPlayerTwoThai().equals("null")
                    && !menuList.get(position).getPlayerOneThai().equals("") && !menuList.get(position).getPlayerTwoThai().equals("")) {
                customViewHolder.tv_p1.setText(menuList.get(position).getPlayerOneThai().toString());
                customViewHolder.tv_p2.setText(menuList.get(position).getPlayerTwoThai().toString());
            } else {
                customViewHolder.tv_p1.setText(menuList.get(position).getPlayerOneEng().toString());
                customViewHolder.tv_p2.setText(menuList.get(position).getPlayerTwoEng().toString());
            }
        }
        // The gender view is blanked on every bind, whatever the row's gender value.
        customViewHolder.tv_menu_item_gendar.setText("");

        if (menuList.get(position).getGender().toString().equals("M")) {

        } else if (menuList.get(position).getGender().toString().equals("F")) {

        }

        customViewHolder.tvMenuTitle.setText(menuList.get(position).getRoundName().toString());
        // Date is optional; when it is null the date is cleared, so a recycled card never keeps
        // an earlier row's date.
        if (menuList.get(position).getDateTime() != null) {
            customViewHolder.tv_menu_item_date.setText(menuList.get(position).getDateTime().toString());
        } else {
            customViewHolder.tv_menu_item_date.setText("");
        }


        // Status is picked in priority order: a status_id of 3 shows the orange "Abandoned" strip
        // and a restart label even if match_status is 1; otherwise a match_status of 1 shows the
        // green "In Play" strip with "Resume"; any other combination takes the last branch.
        if (menuList.get(position).getStatus_id()==3) {

            customViewHolder.rl_match_status.setVisibility(View.VISIBLE);
            customViewHolder.tv_match_status.setTextColor(context.getResources().getColor(R.color.orenge));
            customViewHolder.cdFetchMatch.setCardBackgroundColor(context.getResources().getColor(R.color.orenge));
            customViewHolder.tv_match_status.setText("Abandoned");
            customViewHolder.tv_next_button.setText("Restart Match");
        } else if (menuList.get(position).getMatch_status()==1) {
            customViewHolder.rl_match_status.setVisibility(View.VISIBLE);
            customViewHolder.tv_next_button.setText("Resume");
            customViewHolder.tv_match_status.setText("In Play");
            customViewHolder.tv_match_status.setTextColor(context.getResources().getColor(R.color.green));
            customViewHolder.cdFetchMatch.setCardBackgroundColor(context.getResources().getColor(R.color.green));
        } else {

            // The button text and card colour are reset here because a recycled holder may still
            // hold orange or green from an earlier row; the status text is left as it was, and
            // only its container is hidden.
            customViewHolder.tv_next_button.setText("Next");
            customViewHolder.cdFetchMatch.setCardBackgroundColor(context.getResources().getColor(R.color.colorPrimary));
            customViewHolder.rl_match_status.setVisibility(View.GONE);
        }

        // A new listener is made on every bind so the callback receives this row's position;
        // holders are reused, so a listener set once at creation would report the wrong row.
        customViewHolder.cdFetchMatch.setOnClickListener(new OnItemClickListener(position, onItemClickCallback));
    }

    @Override
    public int getItemCount() {
        return menuList != null ? menuList.size() : 0;
    }

    /**
     * Caches the card's views, looked up once per inflated layout so that binding doesn't search
     * the view tree again each time.
     */
    static class CustomViewHolder extends RecyclerView.ViewHolder {
        TextView tv_menu_item_date, tv_match_status, tv_menu_item_category, tvMenuTitle, tv_menu_item_gendar, tv_menu_item_court;
        TextView tv_p1, tv_p2, tv_next_button;

        ImageView ivMenuDrawable;
        LinearLayout llMenuDraw;
        CardView cdFetchMatch;
        RelativeLayout rl_match_status;

        public CustomViewHolder(View itemView) {
            super(itemView);
            tv_next_button = itemView.findViewById(R.id.tv_next_button);
            rl_match_status = itemView.findViewById(R.id.rl_match_status);
            cdFetchMatch = itemView.findViewById(R.id.fetch_match);
            tv_match_status = itemView.findViewById(R.id.tv_match_status);
            tv_menu_item_category = itemView.findViewById(R.id.tv_menu_item_category);
            tv_menu_item_court = itemView.findViewById(R.id.tv_menu_item_court);
            tv_menu_item_gendar = itemView.findViewById(R.id.tv_menu_item_gendar);
            tvMenuTitle = itemView.findViewById(R.id.tv_menu_item_name);
            tv_p1 = itemView.findViewById(R.id.tv_p1);
            tv_p2 = itemView.findViewById(R.id.tv_p2);
            tv_menu_item_date = itemView.findViewById(R.id.tv_menu_item_date);
            llMenuDraw = itemView.findViewById(R.id.ll_menu_draw);

        }
    }
}
