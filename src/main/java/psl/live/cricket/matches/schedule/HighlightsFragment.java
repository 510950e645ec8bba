/*
 * Builds a list of highlight matches from the "highlights" preference and opens a player for the
 * chosen one. onCreateView clears its container and may launch AdLoading depending on the "ads"
 * preference. It then parses the stored records into five parallel lists indexed by row and hands
 * those lists to HighligtsMatchesAdapter. A row tap, like the adapter's watch view, starts
 * PlayerActivity with that row's link as the "id" extra.
 */
package psl.live.cricket.matches.schedule;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class HighlightsFragment extends Fragment {
    /**
     * The five lists are parallel: index i of each belongs to the same record, and both the
     * adapter and the click listener read them by row position.
     */
    ArrayList<String> matchno = new ArrayList<>();
    ArrayList<String> dates = new ArrayList<>();
    ArrayList<String> t1n = new ArrayList<>();
    ArrayList<String> t2n = new ArrayList<>();
    ArrayList<String> links = new ArrayList<>();
    RecyclerView recyclerView;
    private String mParam1;
    private String mParam2;

    /**
     * Packs two strings under the keys that onCreate reads back into mParam1 and mParam2.
     */
    public static HighlightsFragment newInstance(String param1, String param2) {
        HighlightsFragment fragment = new HighlightsFragment();
        Bundle args = new Bundle();
        args.putString("ARG_PARAM1", param1);
        args.putString("ARG_PARAM2", param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            this.mParam1 = getArguments().getString("ARG_PARAM1");
            this.mParam2 = getArguments().getString("ARG_PARAM2");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Removes whatever views the container already holds before this fragment's layout is
        // inflated.
        container.removeAllViews();
        View root = inflater.inflate(R.layout.fragment_slideshow, container, false);

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        String string = preferences.getString("highlights", "");
        // Records are separated by ",ania," and fields inside a record by ",an,". Each record
        // needs at least five fields: match number, date, team 1, team 2 and link. An empty value
        // holds no record.
        String[] split = string.isEmpty() ? new String[0] : string.split(",ania,");

        String adstring = preferences.getString("ads", "");
        String[] ads = adstring.split(",");

        // Field 0 of "ads" equal to "1" starts the ad screen each time this view is created; the
        // rest of this method still runs.
        if (ads[0].equals("1")) {

            startActivity(new Intent(getActivity(), AdLoading.class));
        }

        // A view made again for this fragment starts from empty lists.
        this.matchno.clear();
        this.dates.clear();
        this.t1n.clear();
        this.t2n.clear();
        this.links.clear();
        // Both branches add one entry per record in the same order. A value with no ",ania,"
        // separator splits into a single record, so "5,an,d,an,A,an,B,an,L" gives matchno "5",
        // dates "d", t1n "A", t2n "B" and links "L".
        if (split.length == 1) {
            String[] inner = split[0].split(",an,");
            this.matchno.add(inner[0]);
            this.dates.add(inner[1]);
            this.t1n.add(inner[2]);
            this.t2n.add(inner[3]);
            this.links.add(inner[4]);


        } else {

            for (int i = 0; i < split.length; i++) {

                String[] inner = split[i].split(",an,");
                this.matchno.add(inner[0]);
                this.dates.add(inner[1]);
                this.t1n.add(inner[2]);
                this.t2n.add(inner[3]);
                this.links.add(inner[4]);

            }


        }


        recyclerView = root.findViewById(R.id.rv);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The adapter gets these same list objects, so it reads the entries built above.
        HighligtsMatchesAdapter mAdapter = new HighligtsMatchesAdapter(getActivity(), matchno, dates, t1n, t2n, links);
        recyclerView.setAdapter(mAdapter);

        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                Intent i = new Intent(getActivity(), PlayerActivity.class);
                // position is the tapped row's adapter position, which matches the record's index
                // in links.
                i.putExtra("id", links.get(position));
                startActivity(i);

            }

        }));


        return root;
    }


}
