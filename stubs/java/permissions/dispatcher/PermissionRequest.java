// Stand-in for the PermissionsDispatcher runtime (permissions.dispatcher): a pending permission request the app can go on with or drop.
package permissions.dispatcher;

public interface PermissionRequest {
    void proceed();

    void cancel();
}
