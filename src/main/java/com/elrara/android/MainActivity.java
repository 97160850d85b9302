/*
 * Activity whose content view is filled by a ScheduleFragment, which is added only when the
 * activity is first created.
 */
package com.elrara.android;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.elrara.android.fragment.ScheduleFragment;

/**
 * The launcher: hosts the schedule.
 */
public class MainActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the FragmentManager restores the fragment itself, so adding it again would
        // stack a second copy.
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction().add(android.R.id.content, new ScheduleFragment()).commit();
        }
    }
}
