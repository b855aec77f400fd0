/*
 * Displays a fixed data-usage privacy statement. The view is inflated from the privacy-policy
 * layout, and its TextView receives one long concatenated string headed by the app name. The host
 * activity's action bar is shown, titled Privacy Policy, between onStart and onStop. All text is
 * hard-coded here, so the statement changes only when this string is edited.
 */
package prisavel.net.mapsv3_java;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

/**
 * Extends DialogFragment but supplies its own view through onCreateView, so it can be shown as a
 * dialog or placed as an ordinary fragment.
 */
public class PrivacyPolicyFragment extends DialogFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment manager attaches the returned view
        // itself.
        View root = inflater.inflate(R.layout.fragment_privacy_policy, container, false);

        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The lookup assumes the layout holds a TextView with id textView; without it findViewById
        // returns null and setText below throws.
        TextView txtView = view.findViewById(R.id.textView);
        // Only the leading app name comes from build configuration; the rest is literal text.
        // Sections are separated by the embedded newline pairs, and the wording is shown as is,
        // with no formatting applied.
        txtView.setText(BuildConfig.APP_NAME_FIELD + " Data Usage Privacy Policy" + "\n" +
                "Application Privacy Statement" + "\n\n" +
                "Summary : This app DOES NOT COLLECT ANY DATA. " +
                "This is an offline app." + "\n\n\n" +
                "This privacy statement (“Privacy Statement”) applies to the treatment of personally identifiable information submitted by, or otherwise obtained from, you in connection with the associated application (“Application”). The Application is provided by \"Acme Studio\" (and may be provided by \"Acme Studio\" on behalf of a \"Acme Studio\" licensor or partner (“Application Partner”). By using or otherwise accessing the Application, you acknowledge that you accept the practices and policies outlined in this Privacy Statement." + "\n\n" +
                "WHAT PERSONAL INFORMATION DOES \"Acme Studio\" COLLECT?" + "\n\n" +
                "This application works as an offline app. This app does not send any data to a developer backend." +
                " All the location data collected from the app are only saved inside the app. " +
                "Thus, \"Acme Studio\" does not collect any data from this application. " +
                "Every data collected from user ( your location, your places search queries) are only saved inside the application. " +
                "All these data will be deleted when you uninstall the application." + "\n\n" +
                "APPLICATION PARTNER TREATMENT OF PERSONAL INFORMATION." + "\n\n" +
                "\"Acme Studio\" will not provide personal information to the applicable Application Partner." + "\n\n" +
                "WILL \"Acme Studio\" SHARE ANY OF THE PERSONAL INFORMATION IT RECEIVES?" + "\n\n" +
                "\"Acme Studio\" will not provide any personal information it receives." + "\n\n" +
                "THIRD PARTY APPLICATIONS/WEBSITES." + "\n\n" +
                "The Application will not permit you to link to other applications or websites." + "\n\n" +
                "CHANGES TO THIS PRIVACY STATEMENT." + "\n\n" +
                "\"Acme Studio\" may amend this Privacy Statement from time to time." +
                " Use of information we collect now is subject to the Privacy Statement in effect at the time such information is used. " +
                "If we make changes in the way we use personal information, we will notify you by posting an announcement on our Site. " +
                "Users are bound by any changes to the Privacy Statement when he or she uses or otherwise accesses the Application after such changes have been first posted." + "\n\n" +
                "QUESTIONS OR CONCERNS." + "\n\n" +
                "If you have any questions or concerns regarding privacy on our Website, please send us a detailed message at contact@mail.example. " +
                "We will make every effort to resolve your concerns." + "\n\n" +
                "Effective Date: May 10, 2019");
    }

    @Override
    public void onStart() {
        // Same action-bar pattern as the credits screen: the host must be an AppCompatActivity
        // with a support action bar, which is shown and retitled while this fragment is started.
        super.onStart();
        ((AppCompatActivity) getActivity()).getSupportActionBar().show();
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Privacy Policy");
    }

    @Override
    public void onStop() {
        // Hides the bar when this screen stops, so the next screen starts with it hidden unless
        // that screen shows it again.
        super.onStop();
        ((AppCompatActivity) getActivity()).getSupportActionBar().hide();
    }
}
