/*
 * Shows up to five live-stream slots and opens the matching player when one is tapped.
 * onCreateView inflates the layout, looks up the views through init, may launch AdLoading based on
 * the "ads" preference, and reads the "onoff" and "live" preferences. When the switch is on, the
 * "live" value is split into records and that many slots become visible; otherwise a no-data
 * message replaces the slot area. bind then wires each slot to parse its record at tap time and
 * start PlayerActivity or YPlayerActivity.
 */
package psl.live.cricket.matches.schedule;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

public class LiveFragment extends Fragment {
    /**
     * Records split from the "live" preference on ",ania,". It is set only when the switch in
     * "onoff" is on, and the slot listeners read it.
     */
    String[] live_records;
    /**
     * The comma-split "onoff" preference; field 1 equal to "1" turns the live list on.
     */
    String[] check_onoff;
    /**
     * main holds the slots and nodatafound the empty message, and onCreateView shows exactly one
     * of the two.
     */
    LinearLayout main;
    TextView nodatafound;
    /**
     * Slots for records 0 to 4 in order. Code here only ever makes them VISIBLE, so slots beyond
     * the record count keep the visibility the layout gives them.
     */
    RelativeLayout lk1;
    RelativeLayout lk2;
    RelativeLayout lk3;
    RelativeLayout lk4;
    RelativeLayout lk5;
    SharedPreferences preferences;
    /**
     * The raw "live" value, kept whole and split only when the switch is on.
     */
    String livestring = "";
    private String mParam1;
    private String mParam2;

    /**
     * Stores two strings as arguments, and onCreate copies them into mParam1 and mParam2 when
     * arguments exist.
     */
    public static LiveFragment newInstance(String param1, String param2) {
        LiveFragment fragment = new LiveFragment();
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

        // Clears the container's existing views before this layout is inflated for it.
        container.removeAllViews();

        View root = inflater.inflate(R.layout.fragment_gallery, container, false);
        // init must run first, because the visibility code and bind use the fields it fills.
        init(root);

        preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        livestring = preferences.getString("live", "");
        String adstring = preferences.getString("ads", "");

        String[] ads = adstring.split(",");
        // Field 0 equal to "1" opens the ad screen each time this view is created; the rest of the
        // method still runs.
        if (ads[0].equals("1")) {

            startActivity(new Intent(getActivity(), AdLoading.class));
        }


        // Index 1 is read; a value with fewer than two comma-separated fields counts as off.
        check_onoff = preferences.getString("onoff", "").split(",");

        // For example "x,1" has field 1 equal to "1" and shows the list, while "1" alone has one
        // field and shows the no-data message.
        if (check_onoff.length > 1 && check_onoff[1].equals("1")) {
            nodatafound.setVisibility(View.GONE);
            main.setVisibility(View.VISIBLE);
            // The record count decides how many slots become visible. With five records or more,
            // the first five slots are shown.
            live_records = livestring.split(",ania,");

            // Each branch shows the first n slots, so slot lkN always belongs to record N-1 of
            // live_records.
            if (live_records.length == 1) {
                // An empty "live" value still splits into one empty string, so it also lands in
                // this branch and shows lk1.
                lk1.setVisibility(View.VISIBLE);

            } else if (live_records.length == 2) {
                lk1.setVisibility(View.VISIBLE);
                lk2.setVisibility(View.VISIBLE);

            } else if (live_records.length == 3) {
                lk1.setVisibility(View.VISIBLE);
                lk2.setVisibility(View.VISIBLE);
                lk3.setVisibility(View.VISIBLE);

            } else if (live_records.length == 4) {
                lk1.setVisibility(View.VISIBLE);
                lk2.setVisibility(View.VISIBLE);
                lk3.setVisibility(View.VISIBLE);
                lk4.setVisibility(View.VISIBLE);

            } else if (live_records.length >= 5) {
                lk1.setVisibility(View.VISIBLE);
                lk2.setVisibility(View.VISIBLE);
                lk3.setVisibility(View.VISIBLE);
                lk4.setVisibility(View.VISIBLE);
                lk5.setVisibility(View.VISIBLE);
            }
        } else {
            nodatafound.setVisibility(View.VISIBLE);
            main.setVisibility(View.GONE);
        }


        // Listeners go on all five slots even when slots are hidden or the feature is off.
        // live_records is read only at click time, and it stays null unless the "1" branch ran.
        bind();


        return root;


    }

    /**
     * Every slot follows one rule: its record is split on ",an,", field 0 equal to "0" starts
     * PlayerActivity and any other value starts YPlayerActivity, and field 1 is passed as the "id"
     * extra. For example "0,an,abc" opens PlayerActivity with id "abc", while "1,an,abc" opens
     * YPlayerActivity with the same id.
     */
    private void bind() {


        lk1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // lk1 reads record 0, lk2 record 1 and so on, matching the order in which the
                // slots are made visible.
                String[] innerlink = live_records[0].split(",an,");

                // The comparison is exact, so values such as "00" or " 0" also go to
                // YPlayerActivity.
                if (innerlink[0].equals("0")) {
                    Intent i = new Intent(getActivity(), PlayerActivity.class);
                    i.putExtra("id", innerlink[1]);
                    startActivity(i);
                } else {
                    Intent i = new Intent(getActivity(), YPlayerActivity.class);
                    i.putExtra("id", innerlink[1]);
                    startActivity(i);
                }


            }
        });


        lk2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String[] innerlink = live_records[1].split(",an,");

                if (innerlink[0].equals("0")) {
                    Intent i = new Intent(getActivity(), PlayerActivity.class);
                    i.putExtra("id", innerlink[1]);
                    startActivity(i);
                } else {
                    Intent i = new Intent(getActivity(), YPlayerActivity.class);
                    i.putExtra("id", innerlink[1]);
                    startActivity(i);
                }


            }
        });

        lk3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String[] innerlink = live_records[2].split(",an,");

                if (innerlink[0].equals("0")) {
                    Intent i = new Intent(getActivity(), PlayerActivity.class);
                    i.putExtra("id", innerlink[1]);
                    startActivity(i);
                } else {
                    Intent i = new Intent(getActivity(), YPlayerActivity.class);
                    i.putExtra("id", innerlink[1]);
                    startActivity(i);
                }


            }
        });

        lk4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String[] innerlink = live_records[3].split(",an,");

                if (innerlink[0].equals("0")) {
                    Intent i = new Intent(getActivity(), PlayerActivity.class);
                    i.putExtra("id", innerlink[1]);
                    startActivity(i);
                } else {
                    Intent i = new Intent(getActivity(), YPlayerActivity.class);
                    i.putExtra("id", innerlink[1]);
                    startActivity(i);
                }


            }
        });
        lk5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String[] innerlink = live_records[4].split(",an,");

                if (innerlink[0].equals("0")) {
                    Intent i = new Intent(getActivity(), PlayerActivity.class);
                    i.putExtra("id", innerlink[1]);
                    startActivity(i);
                } else {
                    Intent i = new Intent(getActivity(), YPlayerActivity.class);
                    i.putExtra("id", innerlink[1]);
                    startActivity(i);
                }


            }
        });


    }

    /**
     * Looks up the five slots and both state views from the inflated root; onCreateView uses all
     * seven right after this call.
     */
    private void init(View root) {

        lk1 = root.findViewById(R.id.lk1);
        lk2 = root.findViewById(R.id.lk2);
        lk3 = root.findViewById(R.id.lk3);
        lk4 = root.findViewById(R.id.lk4);
        lk5 = root.findViewById(R.id.lk5);
        main = root.findViewById(R.id.main);
        nodatafound = root.findViewById(R.id.nodatafound);
    }


}
