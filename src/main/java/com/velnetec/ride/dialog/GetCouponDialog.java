/*
 * Subclasses AlertDialog and adds nothing of its own: each of the three constructors only forwards
 * its arguments to the matching AlertDialog constructor. Because the constructors are protected,
 * only subclasses or classes in this package can create it.
 */
package com.velnetec.ride.dialog;

import android.content.Context;
import android.content.DialogInterface;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;
import androidx.appcompat.app.AlertDialog;

public class GetCouponDialog extends AlertDialog {

    protected GetCouponDialog(@NonNull Context context) {
        super(context);
    }

    protected GetCouponDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    protected GetCouponDialog(@NonNull Context context, boolean cancelable,
                              @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }
}
