/*
 * Declares the package's C2D_MESSAGE permission name as a string constant.
 */
package update.software.appcompany;

public final class Manifest {

    public static final class permission {
        public static final String C2D_MESSAGE = "update.software.appcompany.permission.C2D_MESSAGE";
    }
}
