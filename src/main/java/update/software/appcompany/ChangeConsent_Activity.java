/*
 * Asks the Consent SDK where the user is and records an ad-personalization choice under
 * "ads_const" in the "pref_ads" preferences. If the request location is in the EEA or unknown, it
 * shows a dialog. Yes stores 0 (personalized), No stores 1 (non-personalized), and either button
 * closes the dialog and the activity. Outside the EEA it stores 0 without asking and leaves the
 * screen open. A failed consent update changes nothing.
 */
package update.software.appcompany;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;

public class ChangeConsent_Activity extends AppCompatActivity {


    TextView txt_consent;
    SharedPreferences spref;
    SharedPreferences.Editor editor;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.change_consent);
        txt_consent = findViewById(R.id.txt_consent);

        // The same editor is used by the consent callback and both dialog buttons, so all writes
        // go to one preferences file.
        spref = getSharedPreferences("pref_ads", MODE_PRIVATE);
        editor = spref.edit();

        ConsentInformation consentInformation = ConsentInformation.getInstance(this);
        String[] publisherIds = {"pub-0000000000000000"};
        consentInformation.requestConsentInfoUpdate(publisherIds, new ConsentInfoUpdateListener() {
            @Override
            public void onConsentInfoUpdated(ConsentStatus consentStatus) {

                // Shows the raw status name, such as PERSONALIZED or UNKNOWN, before the location
                // check runs.
                Toast.makeText(getApplicationContext(), consentStatus.toString(), Toast.LENGTH_SHORT).show();
                // This check is also true when the location is unknown, so an unknown location
                // gets the dialog just as the EEA does.
                if (ConsentInformation.getInstance(getBaseContext())
                        .isRequestLocationInEeaOrUnknown()) {
                    txt_consent.setText("You are in EEA Country");
                    showdailog();

                } else {
                    txt_consent.setText("You are in  NOT EEA Country");
                    editor.putInt("ads_const", 0);
                    // commit writes synchronously and returns a success flag, which is ignored
                    // here.
                    editor.commit();

                }
            }

            @Override
            public void onFailedToUpdateConsentInfo(String errorDescription) {


            }

        });

    }

    private void showdailog() {
        final Dialog dialog = new Dialog(ChangeConsent_Activity.this);
        dialog.setContentView(R.layout.consent_form);
        // A transparent window background lets the consent_form layout supply its own shape and
        // colors.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Only outside touches are blocked. The back key can still cancel the dialog, which writes
        // nothing.
        dialog.setCanceledOnTouchOutside(false);

        LinearLayout lin_yes = dialog.findViewById(R.id.lin_yes);
        LinearLayout lin_no = dialog.findViewById(R.id.lin_no);

        TextView txt_privacy = dialog.findViewById(R.id.txt_privacy);
        txt_privacy.setText(Html.fromHtml("<a href='https://policy.example/privacypolicy'>Learn how our partners will collect and use data under our Privacy Policy.</a>"));
        // Tapping the text opens Privacy_Policy_activity in the app, rather than relying on the
        // HTML link.
        txt_privacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ChangeConsent_Activity.this, Privacy_Policy_activity.class);
                // If Privacy_Policy_activity is already in the task, the activities above it are
                // cleared and that instance is reused.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });

        lin_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editor.putInt("ads_const", 0);
                editor.commit();
                Toast.makeText(getApplicationContext(), "PERSONALIZED", Toast.LENGTH_SHORT).show();
                // The dialog is dismissed before finish() so its window doesn't outlive the
                // activity.
                dialog.dismiss();
                finish();
            }
        });

        lin_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editor.putInt("ads_const", 1);
                editor.commit();
                Toast.makeText(getApplicationContext(), "NON PERSONALIZED", Toast.LENGTH_SHORT).show();
                dialog.dismiss();
                finish();
            }
        });

        dialog.show();
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
