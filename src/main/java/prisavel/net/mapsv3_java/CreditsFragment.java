/*
 * Shows a credits screen. It reuses the privacy-policy layout, fills that layout's text view with
 * the app name and a list of map-data, routing and icon sources, and shows the host's action bar
 * titled Credits while the fragment is started, hiding it again on stop.
 */
package prisavel.net.mapsv3_java;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

public class CreditsFragment extends DialogFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The privacy-policy layout is reused here; this code only needs it to contain a TextView
        // with id textView.
        View root = inflater.inflate(R.layout.fragment_privacy_policy, container, false);

        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView txtView = view.findViewById(R.id.textView);
        StringBuilder builder = new StringBuilder();
        builder.append(BuildConfig.APP_NAME_FIELD + " Credits" + " \n\n\n");
        builder.append("Open Street Maps (https://www.openstreetmap.org/)\n\n");
        builder.append("Open Street Maps Contributors\n\n");
        builder.append("Graphhopper (https://www.graphhopper.com/)" + "\n\n");
        builder.append("mapsforge (https://github.com/mapsforge/mapsforge)" + "\n\n");
        builder.append("MAKI icons (https://labs.mapbox.com/maki-icons/)" + "\n\n");
        builder.append("Google icons (https://fonts.google.com/icons)" + "\n\n");
        builder.append("Google fonts (https://fonts.google.com)" + "\n\n");


        // The text is set each time a view is created, so it is rebuilt after the view is
        // recreated.
        txtView.setText(builder.toString());
    }

    @Override
    public void onStart() {
        // The cast and getSupportActionBar assume an AppCompatActivity host that has a support
        // action bar; otherwise these calls throw.
        super.onStart();
        ((AppCompatActivity) getActivity()).getSupportActionBar().show();
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Credits");
    }

    @Override
    public void onStop() {
        // Hiding on stop pairs with the show in onStart, so the bar is visible only while this
        // screen is started.
        super.onStop();
        ((AppCompatActivity) getActivity()).getSupportActionBar().hide();
    }
}
