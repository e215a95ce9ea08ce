/*
 * Fills a drawer RecyclerView with one row per MenuDto, showing its title and, for entries flagged
 * as notification items, a count badge. onCreateViewHolder inflates list_item_drawer_menu once per
 * holder, and onBindViewHolder sets every view from the row at that position. A tap on the whole
 * row passes that position to the one callback given to the constructor.
 */
package app.scoring.tennis.ltat.tennisscoringapplatest.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.scoring.tennis.ltat.tennisscoringapplatest.R;
import app.scoring.tennis.ltat.tennisscoringapplatest.model.MenuDto;
import app.scoring.tennis.ltat.tennisscoringapplatest.util.AppConstants;
import app.scoring.tennis.ltat.tennisscoringapplatest.util.AppSession;
import app.scoring.tennis.ltat.tennisscoringapplatest.util.OnItemClickListener;
import app.scoring.tennis.ltat.tennisscoringapplatest.util.Utilities;

import java.util.List;

public class DrawerMenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements AppConstants {

    private List<MenuDto> menuList;
    private Context context;
    AppSession appSession;
    Utilities utilities;
    private OnItemClickListener.OnItemClickCallback onItemClickCallback;

    public DrawerMenuAdapter(Context context, List<MenuDto> menuList,
                             OnItemClickListener.OnItemClickCallback onItemClickCallback1) {
        this.menuList = menuList;
        this.context = context;
        appSession = new AppSession(context);
        utilities = Utilities.getInstance(context);
        this.onItemClickCallback = onItemClickCallback1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_drawer_menu, parent, false);
        return new CustomViewHolder(view);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        CustomViewHolder customViewHolder = (CustomViewHolder) holder;
        // Each bind paints the row white, so a recycled row starts from the same background
        // whatever it showed before.
        customViewHolder.llMenuDraw.setBackgroundColor(context.getResources().getColor(R.color.white));
        // The badge shows only when the item is flagged as a notification entry and its count is
        // non-zero; both other cases hide it with GONE, which also frees its space in the row.
        if (menuList.get(position).isNotification()) {
            if (menuList.get(position).getNotiCount() != 0) {
                customViewHolder.tvNotification.setVisibility(View.VISIBLE);
                // Prefixing an empty string turns the count into text, so 5 becomes "5" and
                // setText does not take the number as a string-resource id.
                customViewHolder.tvNotification.setText("" + menuList.get(position).getNotiCount());
            } else {
                customViewHolder.tvNotification.setVisibility(View.GONE);
            }
        } else {
            customViewHolder.tvNotification.setVisibility(View.GONE);
        }
        customViewHolder.tvMenuTitle.setText(menuList.get(position).getTitle().toString());

        // Rebuilt on every bind so the callback gets the position this holder currently shows.
        customViewHolder.itemView.setOnClickListener(new OnItemClickListener(position, onItemClickCallback));
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of failing.
        return menuList != null ? menuList.size() : 0;
    }

    /**
     * Caches the title, badge and row container from the inflated layout.
     */
    static class CustomViewHolder extends RecyclerView.ViewHolder {
        TextView tvNotification, tvMenuTitle;

        ImageView ivMenuDrawable;
        LinearLayout llMenuDraw;

        public CustomViewHolder(View itemView) {
            super(itemView);
            tvMenuTitle = itemView.findViewById(R.id.tv_menu_item_name);
            tvNotification = itemView.findViewById(R.id.tv_notification_count);
            llMenuDraw = itemView.findViewById(R.id.ll_menu_draw);

        }
    }
}
