/*
 * Shows a points table scraped from a web page whose address comes from the "pointtable"
 * preference. onCreateView resets the parse state, shows a progress dialog and starts the
 * PointTable task. The task's background step fetches the page with Jsoup and deals the table
 * cells, in reading order, into seven parallel lists, one per column. onPostExecute then runs on
 * the UI thread, closes the dialog and hands the lists to PointTableAdapterAdapter, or shows a
 * toast when no team was read. The lists and the column and cell counters are fields shared by the
 * fragment and the task, so each reset must happen before the task starts.
 */
package psl.live.cricket.matches.schedule;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cc.cloudist.acplibrary.ACProgressFlower;

import java.io.IOException;
import java.util.ArrayList;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

public class PointTableFragment extends Fragment {
    private String mParam1;
    private String mParam2;
    RecyclerView recyclerView;
    Document doc=null;
    /**
     * Parallel lists filled on the background thread and read only in onPostExecute; after a full
     * read of 42 cells each one holds six entries, entry i being row i of the table.
     */
    ArrayList<String>team=new ArrayList<>();
    ArrayList<String>matches=new ArrayList<>();
    ArrayList<String>wins=new ArrayList<>();
    ArrayList<String>losses=new ArrayList<>();
    ArrayList<String>noResult=new ArrayList<>();
    ArrayList<String>pts=new ArrayList<>();
    ArrayList<String>runRate=new ArrayList<>();
    /**
     * column is the column (0 to 6) of the next cell; cellCount counts the cells read so far.
     */
    int column=0;
    int cellCount=0;
    /**
     * Stays empty when the preference is unset; onCreateView reads it before the task starts.
     */
    String pointTableUrl="";
    ACProgressFlower dialog;
    public PointTableFragment() {
    }
    SharedPreferences preferences;
    /**
     * Packs the two strings into the argument bundle, which the fragment keeps across re-creation,
     * for onCreate to read back into mParam1 and mParam2.
     */
    public static PointTableFragment newInstance(String param1, String param2) {
        PointTableFragment fragment = new PointTableFragment();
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
        // Empties the container before this fragment inflates into it with attachToRoot false.
        container.removeAllViews();
        // Inflate the layout for this fragment
        View view= inflater.inflate(R.layout.fragment_pointtable, container, false);
        recyclerView=view.findViewById(R.id.rv);
        preferences= PreferenceManager.getDefaultSharedPreferences(getActivity());
        String adstring=preferences.getString("ads","");
        // The "ads" preference is a comma list whose first field switches ads on: for "1,0" the
        // first field is "1" and AdLoading starts over this screen, while an empty value splits to
        // one empty field and starts nothing.
        String[]ads=adstring.split(",");
        if (ads[0].equals("1")){
            Intent intent=new Intent(getActivity(),AdLoading.class);
            startActivity(intent);
        }
        pointTableUrl =preferences.getString("pointtable","");


        // The spinner stays up until onPostExecute dismisses it, whether or not the table loads.
        dialog=new ACProgressFlower.Builder(getActivity())
                .direction(100)
                .themeColor(Color.WHITE)
                .text("Please Wait")
                .fadeColor(getResources().getColor(R.color.colorAccent)).build();
        dialog.show();
        // A view made again for this fragment reads the page again from the first cell.
        column=0;
        cellCount=0;
        team.clear();
        matches.clear();
        wins.clear();
        losses.clear();
        noResult.clear();
        pts.clear();
        runRate.clear();
        // Started only after the reset above, because the task appends to these same lists and
        // counters.
        new PointTable().execute();
        return view;
    }



    /**
     * The returned string is always empty; the result of the work is whatever sits in the shared
     * lists.
     */
    private class PointTable extends AsyncTask<String,String,String> {

        @Override
        protected String doInBackground(String... strings) {
            try {
                try {
                    try {
                        // A blocking network call, which is allowed here because doInBackground
                        // runs off the main thread. On an IOException doc keeps its earlier value,
                        // which is null on the first run.
                        doc = Jsoup.connect(pointTableUrl).get();
                    }

                    catch (IOException e) {
                        e.printStackTrace();
                    }
                  // Takes every td inside a tbody of the elements whose class attribute has the
                  // value elementor-widget-container, in document order, so the cells arrive row
                  // by row and left to right. With a null doc this line throws
                  // NullPointerException, which the catch below swallows, leaving the lists empty.
                  for (Element el:doc.getElementsByAttributeValue("class","elementor-widget-container").select("tbody").select("td")){
                      // Stops after 42 cells, six rows of seven columns; a shorter table simply
                      // ends the loop earlier.
                      if (cellCount==42){
                          break;
                      }
                      // Columns 0 to 6 go in turn to team, matches, wins, losses, no result,
                      // points and run rate.
                      if (column==0){
                          team.add(el.text());
                      }
                      else  if (column==1){
                          matches.add(el.text());
                      }
                      else  if (column==2){
                       wins.add(el.text());
                      }
                      else  if (column==3){
                          losses.add(el.text());
                      }
                      else  if (column==4){
                       noResult.add(el.text());
                      }
                      else  if (column==5){
                          pts.add(el.text());
                      }
                      else  if (column==6){
                         runRate.add(el.text());
                      }

                        // Wraps after column 6 so the next cell starts a new row. For example, the
                        // eighth cell (cellCount 7) goes to team again.
                        if (column==6){
                            column=0;
                        }
                        else {
                            column+=1;
                        }
                        cellCount+=1;
                    }
                } catch (NullPointerException ignored) {
                } catch (RuntimeException e) {
                    // Any other runtime failure is logged under the "error" tag, and the lists
                    // keep the cells added before it.
                    Log.d("error", e.getMessage());
                }
            } catch (Exception e) {
                Log.d("error", e.getMessage());
            }
            return  "";
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();


        }

        @Override
        protected void onPostExecute(String s) {

                try {
                    // A failure to dismiss is ignored so that the table or toast step below still
                    // runs.
                    dialog.dismiss();
                }
                catch (Exception ignored){

                }
            // A fragment that has left its activity, as on a turn of the screen, has no table to fill.
            if (getActivity()==null){
                return;
            }
            // One team name is enough to build the table from the lists as they stand.
            if (team.size()>0) {
                LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
                recyclerView.setLayoutManager(layoutManager);
                recyclerView.setItemAnimator(new DefaultItemAnimator());
                PointTableAdapterAdapter pointTableAdapterAdapter = new PointTableAdapterAdapter(getActivity(), team,matches,wins,losses,noResult,pts,runRate);
                recyclerView.setAdapter(pointTableAdapterAdapter);
            }
            else
            {
                // Shown whenever no cell reached the team list, whether the fetch failed, threw,
                // or found no matching cells.
                Toast.makeText(getActivity(),"Please try agian",Toast.LENGTH_LONG).show();
            }
        }


        @Override
        protected void onProgressUpdate(String... values) {

        }
    }
}
