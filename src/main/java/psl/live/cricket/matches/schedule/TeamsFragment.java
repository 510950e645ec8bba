/*
 * Shows the six teams with their crests and opens TeamPlayerActivity for the one tapped.
 * onCreateView may first start AdLoading, then fills two parallel lists of names and drawable ids
 * in a fixed order. It binds them through SedulePlayersAdapter and adds a touch listener to the
 * list. A tap sends the row position as the "index" extra, which TeamPlayerActivity uses to pick a
 * block from the "team" preference, together with the name to show.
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

public class TeamsFragment extends Fragment {
    private String mParam1;
    private String mParam2;
   RecyclerView recyclerView;
   ArrayList<String>teams=new ArrayList<>();
   ArrayList<Integer>img=new ArrayList<>();
    public TeamsFragment() {

    }

    /**
     * Packs the two strings into the argument bundle, and onCreate reads them back into mParam1
     * and mParam2.
     */
    public static TeamsFragment newInstance(String param1, String param2) {
        TeamsFragment fragment = new TeamsFragment();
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
        View view= inflater.inflate(R.layout.fragment_slideshow, container, false);
        SharedPreferences preferences=  PreferenceManager.getDefaultSharedPreferences(getActivity());

        String adstring=  preferences.getString("ads","");
        // Same ads switch as the other screens: a first comma field of "1" opens AdLoading, and an
        // empty value opens nothing.
        String[]ads=adstring.split(",");
        if (ads[0].equals("1")){
            Intent intent=new Intent(getActivity(),AdLoading.class);
            startActivity(intent);
        }
        // This order decides the index sent to TeamPlayerActivity, so it must match both the img
        // list below and the block order in the "team" preference. The trailing spaces in two
        // names are shown and passed as the "name" extra unchanged. A view made again for this
        // fragment starts from empty lists.
        teams.clear();
        img.clear();
        teams.add("Peshawar Zalmi");
        teams.add("Quetta Gladiators");
        teams.add("Islamabad United");
        teams.add("Karachi Kings ");
        teams.add("Lahore Qalandars ");
        teams.add("Multan Sultans");

        // The adapter pairs names and images by position, so each id here sits at the same index
        // as its team name above.
        img.add(R.drawable.peszalmi);
        img.add(R.drawable.quettagla);
        img.add(R.drawable.islunited);
        img.add(R.drawable.karkings);
        img.add(R.drawable.lahqalandars);
        img.add(R.drawable.mulsultan);
        recyclerView=view.findViewById(R.id.rv);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        SedulePlayersAdapter sedulePlayersAdapter = new SedulePlayersAdapter(getActivity(), teams,img);
        recyclerView.setAdapter(sedulePlayersAdapter);

        // The listener reports a tapped row as its position, and teams.get reads the same list the
        // adapter shows, so the name and index always describe the same row.
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {



                Intent intent=new Intent(getActivity(),TeamPlayerActivity.class);

                // Tapping position 3, for example, sends index 3 together with the name "Karachi
                // Kings " and its trailing space.
                intent.putExtra("index",position);
                intent.putExtra("name",teams.get(position));
                startActivity(intent);

            }
        }));


        return view;
    }
}
