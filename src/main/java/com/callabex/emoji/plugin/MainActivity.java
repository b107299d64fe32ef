/*
 * Hosts the font grid: it inflates activity_main and puts one FragmentFonts instance into the
 * container view.
 */
package com.callabex.emoji.plugin;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * The screen the splash hands on to: it hosts FragmentFonts' grid.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Only on a fresh start, because after recreation the fragment manager restores the
        // existing fragment and adding again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, FragmentFonts.newInstance())
                    .commit();
        }
    }

}
