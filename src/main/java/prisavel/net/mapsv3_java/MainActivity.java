/*
 * Builds the home screen: hides the action bar, binds the home text to HomeViewModel's message and
 * map-loaded flag, starts the map load, and lets two buttons swap a screen into the container.
 */
package prisavel.net.mapsv3_java;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import prisavel.net.mapsv3_java.ui.home.HomeViewModel;

/**
 * The home screen: loads the map data and opens the credits and privacy policy screens.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        getSupportActionBar().hide();

        TextView text = findViewById(R.id.text_home);
        HomeViewModel homeViewModel = new ViewModelProvider(this).get(HomeViewModel.class);
        homeViewModel.getText().observe(this, text::setText);
        // Hides the message once the map has loaded and shows it otherwise, so a loading or
        // failure message stays visible.
        homeViewModel.getIsMapLoaded().observe(this,
                loaded -> text.setVisibility(loaded ? View.GONE : View.VISIBLE));
        homeViewModel.loadMap(this);

        findViewById(R.id.button_credits).setOnClickListener(v -> show(new CreditsFragment()));
        findViewById(R.id.button_privacy_policy).setOnClickListener(v -> show(new PrivacyPolicyFragment()));
    }

    private void show(Fragment fragment) {
        // Adding to the back stack lets Back remove the screen and return to the home layout.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, fragment)
                .addToBackStack(null)
                .commit();
    }
}
