/*
 * Draws one schedule row per match from three parallel lists: teams, venue and date-time. For each
 * row, onBindViewHolder splits the teams text at "v" into two sides and shows each side with the
 * (N) and (D) marks blanked. It picks a crest drawable for each side by comparing a lowercased,
 * space-stripped copy of the name against six known teams, falling back to a transparent image.
 * Glide then loads both crests with a circular crop.
 */
package psl.live.cricket.matches.schedule;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

public class SeduleMatchesAdapter extends RecyclerView.Adapter<SeduleMatchesAdapter.MyViewHolder> {
    public  Context mContext;
    /**
     * The three lists are read by the same position, and getItemCount counts only teamsnames, so
     * venue and times need at least as many entries.
     */
    ArrayList<String>teamsnames;

    ArrayList<String>venue;
    ArrayList<String>times;
    public SeduleMatchesAdapter( Context mContext, ArrayList<String> teamsnames, ArrayList<String>venue,ArrayList<String>times) {
        this.mContext = mContext;
        this.teamsnames = teamsnames;
        this.venue=venue;
        this.times=times;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.sedule_items,parent,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // Splits at each lowercase "v": "Karachi Kings v Lahore Qalandars" gives "Karachi Kings "
        // and " Lahore Qalandars", and only the first two parts are used. Text with no "v" leaves
        // one part, and then splitn[1] throws ArrayIndexOutOfBoundsException.
        String[]splitn=teamsnames.get(position).split("v");
        // This is the key for the crest lookup: the marks become spaces, then lowercasing and
        // removing all whitespace turn " Lahore Qalandars (D)" into "lahoreqalandars".
        String team1name=splitn[0].replace("(N)"," ").replace("(D)"," ").toLowerCase().replaceAll("\\s+", "");
        String team2name=splitn[1].replace("(N)"," ").replace("(D)"," ").toLowerCase().replaceAll("\\s+","");

        // The shown text keeps its case and spacing; only the two marks are blanked.
        holder.team1name.setText(splitn[0].replace("(N)"," ").replace("(D)"," "));

        holder.team2name.setText(splitn[1].replace("(N)"," ").replace("(D)"," "));
        holder.venue.setText(venue.get(position));
        holder.time.setText(times.get(position));
        int imgid;
        int imgid1;
        // A name matching none of the six keys, a misspelling included, gets the transparent image
        // rather than an error.
        if (team1name.equals("lahoreqalandars")){
            imgid=R.drawable.lahqalandars;
        }
        else if (team1name.equals("multansultans")){
            imgid=R.drawable.mulsultan;
        }else if (team1name.equals("peshawarzalmi")){
            imgid=R.drawable.peszalmi;
        }
        else if (team1name.equals("quettagladiators")){
            imgid=R.drawable.quettagla;
        }
        else if (team1name.equals("islamabadunited")){
            imgid=R.drawable.islunited;
        }
        else if (team1name.equals("karachikings")){
            imgid=R.drawable.karkings;
        }
        else {
            imgid=R.drawable.transparentcolor;
        }

        if (team2name.equals("lahoreqalandars")){
            imgid1=R.drawable.lahqalandars;
        }
        else if (team2name.equals("multansultans")){
            imgid1=R.drawable.mulsultan;
        }
        else if (team2name.equals("peshawarzalmi")){
            imgid1=R.drawable.peszalmi;
        }
        else if (team2name.equals("quettagladiators")){
            imgid1=R.drawable.quettagla;
        }
        else if (team2name.equals("islamabadunited")){
            imgid1=R.drawable.islunited;
        }
        else if (team2name.equals("karachikings")){
            imgid1=R.drawable.karkings;
        }
        else {
            imgid1=R.drawable.transparentcolor;
        }
        // Both crests are loaded by resource id and cropped to circles.
        Glide.with(mContext).load(imgid).apply(RequestOptions.circleCropTransform()).into(holder.team1);
        Glide.with(mContext).load(imgid1).apply(RequestOptions.circleCropTransform()).into(holder.team2);
    }

    @Override
    public int getItemCount() {
        return teamsnames.size();
    }

    /**
     * Finds the six views once for each inflated row, so that binding only sets their content.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder{
          TextView venue,time,team1name,team2name;
          ImageView team1,team2;
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            venue=itemView.findViewById(R.id.venue);
            time=itemView.findViewById(R.id.datetime);
            team1name=itemView.findViewById(R.id.team1name);
            team2name=itemView.findViewById(R.id.team2name);
            team1=itemView.findViewById(R.id.team1img);
            team2=itemView.findViewById(R.id.team2img);

        }
    }
}
