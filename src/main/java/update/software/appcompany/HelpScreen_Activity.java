package update.software.appcompany;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * Help screen shown on the first launch. Its start control opens the home screen.
 */
public class HelpScreen_Activity extends Activity {

    /**
     * Layout of this screen; Second_TapToStart_Activity shows its own.
     */
    int layoutId = R.layout.activity_help_screen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layoutId);
        findViewById(R.id.txt_start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(HelpScreen_Activity.this, MainActivity.class));
                finish();
            }
        });
    }
}
