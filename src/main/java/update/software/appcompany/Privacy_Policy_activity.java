/*
 * Loads the policy URL from string resources into the WebView once, in onCreate. The toolbar's up
 * arrow finishes the screen.
 */
package update.software.appcompany;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.webkit.WebView;

/**
 * Shows the privacy policy page in a WebView.
 */
public class Privacy_Policy_activity extends AppCompatActivity {

    WebView webView;
    private Toolbar animtoolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);

        animtoolbar = findViewById(R.id.toolBar);
        setSupportActionBar(animtoolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        webView = findViewById(R.id.webView);
        webView.loadUrl(getString(R.string.privacy_policy_url));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow enabled above closes the page rather than navigating back inside the
        // WebView.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
