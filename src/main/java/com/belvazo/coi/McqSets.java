/*
 * Lists eleven MCQ sets, random questions and sets A to J, and passes each tap to
 * McqSetsItemClickListener. Each row's map puts the title under textName and the set number 0 to
 * 10 under list_image, shown with the country_item row layout. Back and the Home button both leave
 * with the same slide-out animation pair.
 */
package com.belvazo.coi;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class McqSets extends AppCompatActivity {

    String[] testTitles = { "Random Questions", "Test Paper Set A", "Test Paper Set B",
            "Test Paper Set C", "Test Paper Set D", "Test Paper Set E", "Test Paper Set F",
            "Test Paper Set G", "Test Paper Set H", "Test Paper Set I", "Test Paper Set J" };

    String[] testNumbers = { "0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10" };

    /**
     * Created by the field initializers before onCreate runs; the listener gets this activity.
     */
    AdapterView.OnItemClickListener itemClickListener = new McqSetsItemClickListener(
            this);

    @Override
    public void onBackPressed() {

        super.onBackPressed();
        overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mcq_sets);

        List<HashMap<String, String>> fillMaps = new ArrayList<HashMap<String, String>>();
        // The bound 10 is the last index of both arrays, so they must keep eleven entries each.
        for (int i=0; i<=10; i++) {
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("textName", testTitles[i]);
            map.put("list_image", testNumbers[i]);
            fillMaps.add(map);
        }

        String[] from = new String[] { "list_image", "textName" };
        // from and to pair by position: the list_image key fills the list_image view and textName
        // fills textName.
        int[] to = new int[] { R.id.list_image, R.id.textName};

        // fill in the country_item layout
        SimpleAdapter adapter = new SimpleAdapter(this.getBaseContext(), fillMaps, R.layout.country_item, from, to);
        ListView listViewQsets = (ListView) findViewById(R.id.listViewQsets);

        listViewQsets.setAdapter(adapter);

        listViewQsets.setOnItemClickListener(this.itemClickListener);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
            return true;
        }
        return false;
    }

}
