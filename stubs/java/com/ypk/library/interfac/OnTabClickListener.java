// Stand-in for the YPK tab layout library (com.ypk.library): told which tab was tapped.
package com.ypk.library.interfac;

public interface OnTabClickListener {
    void tabSelectedListener(int position);
}
