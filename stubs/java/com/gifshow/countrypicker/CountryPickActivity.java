package com.gifshow.countrypicker;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import app.model3.NameHolder;

import org.greenrobot.eventbus.EventBus;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Stand-in for the country picker library's screen: lists the entries of the asset
 * countries_local.txt ("ISO,code" per line, the list CountryLocator reads) by country name and
 * calling code; a tap posts the code as "+code" in a NameHolder (the event the phone dialogs
 * subscribe to) and closes the screen.
 */
public class CountryPickActivity extends Activity {

    private final List<String> codes = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<String> labels = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(getAssets().open("countries_local.txt")))) {
            String line;
            while ((line = reader.readLine()) != null) {
                String[] parts = line.split(",");
                if (parts.length < 2) {
                    continue;
                }
                codes.add(parts[1].trim());
                labels.add(new Locale("", parts[0].trim()).getDisplayCountry() + " +" + parts[1].trim());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, labels));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                EventBus.getDefault().post(new NameHolder("+" + codes.get(position)));
                finish();
            }
        });
        setContentView(list);
    }
}
