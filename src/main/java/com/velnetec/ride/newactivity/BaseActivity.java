// Superclass of the older screens' activities.
package com.velnetec.ride.newactivity;

public class BaseActivity extends androidx.fragment.app.FragmentActivity {
}
