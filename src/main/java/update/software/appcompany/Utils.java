package update.software.appcompany;

/**
 * Created by ChangelanguageActivity's doEngineWork; nothing is called on it yet.
 */
public class Utils {
}
