// Help page of the personal center: its toolbar with the title and the way back.
package com.velnetec.ride.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.velnetec.ride.R;

/**
 * Extends the platform android.app.Fragment, not the AndroidX one, so it must be hosted through
 * the platform fragment manager.
 */
public class HelpFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null root drops the layout root's own layout_ attributes.
        View view = inflater.inflate(R.layout.fragment_help, null);
        ImageView ivBack = view.findViewById(R.id.iv_back);
        TextView tvTitle = view.findViewById(R.id.tv_toolbar_title);
        tvTitle.setText("帮助");
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishes the host activity, so back closes the whole screen, not only this
                // fragment.
                getActivity().finish();
            }
        });
        return view;
    }
}
