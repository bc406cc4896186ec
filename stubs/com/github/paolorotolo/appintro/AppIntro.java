/*
 * Stand-in for com.github.paolorotolo.appintro.AppIntro (AppIntro: the registry serves only 4.1.0,
 * built on the old support library). A plain AppCompatActivity with the members the app calls; it
 * holds no slides, as the app adds none.
 */
package com.github.paolorotolo.appintro;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

public abstract class AppIntro extends AppCompatActivity {

    /** Called when the user skips the intro. */
    public void onSkipPressed(Fragment currentFragment) {
    }

    /** Called when the user presses done on the last slide. */
    public void onDonePressed(Fragment currentFragment) {
    }
}
