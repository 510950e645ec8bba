/*
 * Lists plain name strings in a RecyclerView, one numbered row per entry of the given list, with
 * each row inflated from allteamplayer_items.
 */
package psl.live.cricket.matches.schedule;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class AllPlayersAdapter extends RecyclerView.Adapter<AllPlayersAdapter.MyViewHolder> {

    public Context mContext;
    ArrayList<String> names;


    /**
     * Keeps the caller's list reference, and getItemCount reads its size, so that list sets the
     * row count.
     */
    public AllPlayersAdapter(Context mContext, ArrayList<String> names) {
        this.mContext = mContext;
        this.names = names;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.allteamplayer_items, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // Numbering is 1-based: position 0 holding "X" shows "1. X".
        holder.teamname.setText(( position+1)+". "+names.get(position));

    }


    @Override
    public int getItemCount() {
        return names.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView teamname;



        public MyViewHolder(View view) {
            super(view);

            // teamname is the only view each row fills.
            teamname = view.findViewById(R.id.teamname);


        }
    }
}
