package update.software.appcompany;

/**
 * The downloaded apps list: the same list and search as Pending_App_Activity, under the title that
 * the home screen passes in "_data".
 */
public class Downloaded_App_Activity extends Pending_App_Activity {
}
