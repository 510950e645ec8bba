/*
 * Binds highlight records, given as five parallel lists, to rows of highlights_items that show the
 * match number, date and both team names. A tap on a row's watch view starts PlayerActivity with
 * that row's link as the "id" extra.
 */
package psl.live.cricket.matches.schedule;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class HighligtsMatchesAdapter extends RecyclerView.Adapter<HighligtsMatchesAdapter.MyViewHolder> {

    public Context mContext;
    ArrayList<String> matchno;
    ArrayList<String> date;
    ArrayList<String> teamname1;
    ArrayList<String> teamname2;
    ArrayList<String> links;


    /**
     * Stores the list references without copying. Every list must have at least as many entries as
     * teamname1, which sets the row count.
     */
    public HighligtsMatchesAdapter(Context mContext, ArrayList<String> matchno, ArrayList<String> date,
                                   ArrayList<String> teamname1, ArrayList<String> teamname2, ArrayList<String> links) {
        this.mContext = mContext;
        this.matchno = matchno;
        this.date = date;
        this.teamname1 = teamname1;
        this.teamname2 = teamname2;
        this.links = links;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.highlights_items, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        holder.tmachno.setText(matchno.get(position));
        holder.tdate.setText(date.get(position));
        holder.tteam1name.setText(teamname1.get(position));
        holder.tteam2name.setText(teamname2.get(position));


        // A new listener is set on every bind and replaces the one from the holder's earlier
        // position; the captured position decides which link opens.
        holder.watch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i = new Intent(mContext, PlayerActivity.class);
                i.putExtra("id", links.get(position));
                // Starting an activity from a context needs an activity context or a new-task
                // flag; HighlightsFragment passes its activity here.
                mContext.startActivity(i);

            }
        });

    }


    @Override
    public int getItemCount() {
        // teamname1 alone decides the count: three entries give rows 0 to 2, and each row reads
        // that index from every list.
        return teamname1.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tmachno;
        TextView tdate;
        TextView tteam1name;
        TextView tteam2name;
        TextView watch;



        public MyViewHolder(View view) {
            super(view);

            tmachno = view.findViewById(R.id.matchno);
            tdate = view.findViewById(R.id.date);
            tteam1name = view.findViewById(R.id.team1name);
            tteam2name = view.findViewById(R.id.team2name);
            watch = view.findViewById(R.id.watch);


        }
    }
}
