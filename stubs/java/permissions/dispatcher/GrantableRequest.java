// Stand-in for the PermissionsDispatcher runtime (permissions.dispatcher): a pending request that also runs its action once granted.
package permissions.dispatcher;

public interface GrantableRequest extends PermissionRequest {
    void grant();
}
