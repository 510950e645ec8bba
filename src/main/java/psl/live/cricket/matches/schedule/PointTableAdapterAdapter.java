/*
 * Binds a points table to a RecyclerView: row n takes entry n from each of seven parallel string
 * lists and sets it on the matching TextView of pointtable_items. The row count is team's size, so
 * every other list must hold at least that many entries or binding throws
 * IndexOutOfBoundsException. The lists are kept by reference, not copied, so the caller owns them
 * and must tell the adapter when they change.
 */
package psl.live.cricket.matches.schedule;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * One points-table row per team, from seven parallel column lists. The count comes from team.
 */
public class PointTableAdapterAdapter extends RecyclerView.Adapter<PointTableAdapterAdapter.MyViewHolder> {

    /**
     * Used only to get the LayoutInflater for new rows.
     */
    public Context mContext;
    ArrayList<String> team;
    ArrayList<String> matches;
    ArrayList<String> wins;
    ArrayList<String> losses;
    ArrayList<String> noResult;
    ArrayList<String> pts;
    ArrayList<String> runRate;

    public PointTableAdapterAdapter(Context mContext, ArrayList<String> team, ArrayList<String> matches,
                                    ArrayList<String> wins, ArrayList<String> losses, ArrayList<String> noResult,
                                    ArrayList<String> pts, ArrayList<String> runRate) {
        this.mContext = mContext;
        this.team = team;
        this.matches = matches;
        this.wins = wins;
        this.losses = losses;
        this.noResult = noResult;
        this.pts = pts;
        this.runRate = runRate;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; parent is still passed
        // so the layout params from the row XML apply.
        View view = LayoutInflater.from(mContext).inflate(R.layout.pointtable_items, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // position runs from 0 to team.size() - 1; with six teams, position 5 reads the sixth
        // entry of every list.
        holder.team.setText(team.get(position));
        holder.matches.setText(matches.get(position));
        holder.wins.setText(wins.get(position));
        holder.losses.setText(losses.get(position));
        holder.noResult.setText(noResult.get(position));
        holder.pts.setText(pts.get(position));
        holder.runRate.setText(runRate.get(position));
    }

    @Override
    public int getItemCount() {
        return team.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        /**
         * Looked up once per row view, so rebinding a recycled row only sets text.
         */
        TextView team, matches, wins, losses, noResult, pts, runRate;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            team = itemView.findViewById(R.id.team);
            matches = itemView.findViewById(R.id.matches);
            wins = itemView.findViewById(R.id.wins);
            losses = itemView.findViewById(R.id.losses);
            noResult = itemView.findViewById(R.id.noresult);
            pts = itemView.findViewById(R.id.pts);
            runRate = itemView.findViewById(R.id.runrate);
        }
    }
}
