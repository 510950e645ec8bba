/*
 * Shows a list of team rows, each a name with a circle-cropped image, from two parallel lists of
 * names and drawable resource ids. The row count comes from names alone, so img must be at least
 * as long and in the same order; TeamsFragment supplies both lists in matching order.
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

public class SedulePlayersAdapter extends RecyclerView.Adapter<SedulePlayersAdapter.MyViewHolder> {

    public Context mContext;
    ArrayList<String> names;
    ArrayList<Integer> img;
    public SedulePlayersAdapter(Context mContext, ArrayList<String> names, ArrayList<Integer> img) {
        this.mContext = mContext;
        this.names = names;
        this.img = img;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.teamplayer_items,parent,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        holder.teamname.setText(names.get(position));
        // Glide takes the Integer as a drawable resource id and crops the image to a circle.
        Glide.with(mContext).load(img.get(position)).apply(RequestOptions.circleCropTransform()).into(holder.teamimg);
    }

    @Override
    public int getItemCount() {
        return names.size();
    }

    /**
     * Looks up the name and image views once for each inflated row.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder{
       TextView teamname;
       ImageView teamimg;
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            teamname=itemView.findViewById(R.id.teamname);
            teamimg=itemView.findViewById(R.id.teamimg);

        }
    }
}
