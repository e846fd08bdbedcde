/*
 * Connects ResetMobActivity's annotated fields to views found by id under a root view, and routes
 * clicks from five of them to the activity's onViewClicked. The constructor looks up each view,
 * casts it to the field's type and stores it on the activity. For clickable views it also keeps
 * the view in a field of its own and attaches a listener. unbind clears the activity's fields and
 * detaches those listeners. It can run only once per binding.
 */
package com.velnetec.ride.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velnetec.ride.R;

public class ResetMobActivity_ViewBinding implements Unbinder {
    private ResetMobActivity target;

    private View llBackView;
    private View ivClearMobView;
    private View ivClearVcodeView;
    private View btnVcodeView;
    private View btnLoginView;

    /**
     * Uses the window's decor view as the search root, so any view in the activity's content can
     * be found.
     */
    public ResetMobActivity_ViewBinding(ResetMobActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ResetMobActivity_ViewBinding(final ResetMobActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent from the root, and castView throws if the
        // view is not of the field's type; the quoted text names the field and method in that
        // error.
        view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
        target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
        // Kept so unbind can later detach this view's listener.
        llBackView = view;
        // Every clickable view sends its click to the same onViewClicked, which chooses the action
        // by view id; the debouncing listener drops rapid repeat clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views with no click handler are only looked up, cast and assigned, with nothing kept for
        // unbind.
        target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
        target.tvBaseRightIv = Utils.findRequiredViewAsType(source, R.id.tv_base_right_iv, "field 'tvBaseRightIv'", ImageView.class);
        target.tvBaseRight = Utils.findRequiredViewAsType(source, R.id.tv_base_right, "field 'tvBaseRight'", TextView.class);
        target.tops = Utils.findRequiredViewAsType(source, R.id.tops, "field 'tops'", RelativeLayout.class);
        target.etMob = Utils.findRequiredViewAsType(source, R.id.et_mob, "field 'etMob'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_clear_mob, "field 'ivClearMob' and method 'onViewClicked'");
        target.ivClearMob = Utils.castView(view, R.id.iv_clear_mob, "field 'ivClearMob'", ImageView.class);
        ivClearMobView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etVcode = Utils.findRequiredViewAsType(source, R.id.et_vcode, "field 'etVcode'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_clear_vcode, "field 'ivClearVcode' and method 'onViewClicked'");
        target.ivClearVcode = Utils.castView(view, R.id.iv_clear_vcode, "field 'ivClearVcode'", ImageView.class);
        ivClearVcodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_vcode, "field 'btnVcode' and method 'onViewClicked'");
        target.btnVcode = Utils.castView(view, R.id.btn_vcode, "field 'btnVcode'", TextView.class);
        btnVcodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tmp4 = Utils.findRequiredViewAsType(source, R.id.tmp_4, "field 'tmp4'", LinearLayout.class);
        // Declared as a plain View, so no cast is needed.
        target.tmp5 = Utils.findRequiredView(source, R.id.tmp_5, "field 'tmp5'");
        view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
        target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
        btnLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ResetMobActivity target = this.target;
        // Clearing target first makes a second call hit this check and throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Drops the activity's references to the bound views.
        target.llBack = null;
        target.tvBaseTitle = null;
        target.tvBaseRightIv = null;
        target.tvBaseRight = null;
        target.tops = null;
        target.etMob = null;
        target.ivClearMob = null;
        target.etVcode = null;
        target.ivClearVcode = null;
        target.btnVcode = null;
        target.tmp4 = null;
        target.tmp5 = null;
        target.btnLogin = null;

        // Detaching the listeners stops these views from calling into the activity after unbind.
        llBackView.setOnClickListener(null);
        llBackView = null;
        ivClearMobView.setOnClickListener(null);
        ivClearMobView = null;
        ivClearVcodeView.setOnClickListener(null);
        ivClearVcodeView = null;
        btnVcodeView.setOnClickListener(null);
        btnVcodeView = null;
        btnLoginView.setOnClickListener(null);
        btnLoginView = null;
    }
}
