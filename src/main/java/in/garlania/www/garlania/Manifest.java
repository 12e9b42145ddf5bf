/*
 * Holds the app's C2D_MESSAGE permission name as a string constant.
 */
package in.garlania.www.garlania;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "in.garlania.www.garlania.permission.C2D_MESSAGE";
    }
}
