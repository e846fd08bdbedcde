// Stand-in for the Umeng/ACCS network channel's anet.channel.util.Utils: its static application Context,
// here taken from the running application when the class is first used.
package anet.channel.util;

import android.content.Context;

public class Utils {
    public static Context context = currentApplication();

    private static Context currentApplication() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
