/*
 * Lists the players of one team, chosen by the position tapped in TeamsFragment. onCreate shows
 * the team name passed in the intent and may start AdLoading. It then cuts the "team" preference
 * into per-team blocks, picks the block at the passed index, splits it into player entries and
 * gives them to AllPlayersAdapter.
 */
package psl.live.cricket.matches.schedule;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class TeamPlayerActivity extends AppCompatActivity {
    RecyclerView recyclerView;
    TextView team_name;
    ArrayList<String>teams_data=new ArrayList<>();
    /**
     * Block index taken from the "index" extra, which is 0 when the extra is absent.
     */
    int index=0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.allteamplayers);
        Toolbar toolbar=findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        team_name=findViewById(R.id.teamname);
        team_name.setText(getIntent().getStringExtra("name"));
        SharedPreferences preferences  = PreferenceManager.getDefaultSharedPreferences(this);
        String team_player=preferences.getString("team","");
        String adstring=  preferences.getString("ads","");
        String[]ads=adstring.split(",");
        if (ads[0].equals("1")){
            Intent intent=new Intent(this,AdLoading.class);
            startActivity(intent);
        }
        index=getIntent().getIntExtra("index",0);
        // Teams are separated by "==" and players by ";". The block order must match
        // TeamsFragment's list, because the index picks the block. An index past the last block
        // lists no player.
        String[]spliteq=team_player.split("==");
        // For "A;B==C;D" with index 1, the blocks are "A;B" and "C;D", so the list gets C and D.
        // An empty preference gives one block, and that block holds a single empty entry.
        String[]splitteam=index<spliteq.length?spliteq[index].split(";"):new String[0];
        for (int i=0;i<splitteam.length;i++){
            teams_data.add(splitteam[i]);
        }
        recyclerView=findViewById(R.id.rv);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        AllPlayersAdapter allPlayersAdapter = new AllPlayersAdapter(this, teams_data);
        recyclerView.setAdapter(allPlayersAdapter);
    }
}
