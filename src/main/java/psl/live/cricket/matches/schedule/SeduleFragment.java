/*
 * Builds the match schedule from one preference string, "sed", without any network call.
 * onCreateView may first start AdLoading. It then splits the string into one entry per match,
 * fills three parallel lists (date and time, teams, venue) and hands them to SeduleMatchesAdapter,
 * which draws one row per entry.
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

public class SeduleFragment extends Fragment {
    private String mParam1;
    private String mParam2;
    RecyclerView recyclerView;
    ArrayList<String> teamnames=new ArrayList<>();
    ArrayList<String>venue=new ArrayList<>();
    ArrayList<String>datetime=new ArrayList<>();
    public SeduleFragment() {
    }


    public static SeduleFragment newInstance(String param1, String param2) {
        SeduleFragment fragment = new SeduleFragment();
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
            mParam1 = getArguments().getString("ARG_PARAM1");
            mParam2 = getArguments().getString("ARG_PARAM2");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Empties the container before inflating into it with attachToRoot false.
        container.removeAllViews();
        // Inflate the layout for this fragment
        View view= inflater.inflate(R.layout.fragment_home, container, false);
        recyclerView=view.findViewById(R.id.rv);
        SharedPreferences preferences=  PreferenceManager.getDefaultSharedPreferences(getActivity());
        String sedule=preferences.getString("sed","");
        String adstring=  preferences.getString("ads","");
        // Same ads switch as the other screens: a first comma field of "1" opens AdLoading, and an
        // empty value opens nothing.
        String[]ads=adstring.split(",");
        if (ads[0].equals("1")){
            Intent intent=new Intent(getActivity(),AdLoading.class);
            startActivity(intent);
        }

        // Matches are separated by ",,", and each one is "datetime-teams;venue". Only the parts
        // before the second "-" and the second ";" are used. An entry missing either separator
        // throws ArrayIndexOutOfBoundsException; an empty value holds no match.
        String[]matches=sedule.isEmpty()?new String[0]:sedule.split(",,");
        // A view made again for this fragment starts from empty lists.
        datetime.clear();
        teamnames.clear();
        venue.clear();
for (int i=0;i<matches.length;i++){
    // For "7 March-Karachi Kings v Lahore Qalandars;Main Ground", splitm[0] is "7 March", and
    // splitm[1] splits at ";" into the teams text and "Main Ground".
    String[]splitm=matches[i].split("-");
    datetime.add(splitm[0]);
    String[]splitsn=splitm[1].split(";");
    teamnames.add(splitsn[0]);
    venue.add(splitsn[1]);
}

        // The adapter reads the three lists at the same position, and this loop adds exactly one
        // entry to each per match, so their lengths stay equal.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        SeduleMatchesAdapter seduleMatchesAdapter = new SeduleMatchesAdapter(getActivity(), teamnames,venue,datetime);
        recyclerView.setAdapter(seduleMatchesAdapter);

        return view;
    }


}
