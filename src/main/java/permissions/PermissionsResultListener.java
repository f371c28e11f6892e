package permissions;

/**
 * Told the outcome of a permission request: the request code, the permissions asked for and the
 * grant result of each.
 */
public interface PermissionsResultListener {

    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
}
