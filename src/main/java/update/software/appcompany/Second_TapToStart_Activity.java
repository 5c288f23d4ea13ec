package update.software.appcompany;

/**
 * Tap-to-start screen shown on later launches; tapping start opens the home screen.
 */
public class Second_TapToStart_Activity extends HelpScreen_Activity {

    public Second_TapToStart_Activity() {
        layoutId = R.layout.activity_tap_to_start;
    }
}
