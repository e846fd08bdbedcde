/*
 * Connects EvaluateActivity's view fields to the views in its layout and sends clicks on the
 * interactive ones to the activity's single onClick method. bind looks up each id in source
 * through the Finder, casts the view to the field's type and stores it on the target. For the
 * nineteen ids that also declare a handler, bind attaches a DebouncingOnClickListener that passes
 * the clicked view to target.onClick. unbind sets every field that bind assigned back to null, so
 * the fields are only usable between the two calls.
 */
package com.velnetec.ride.newactivity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velnetec.ride.R;

/**
 * Typed on T so it works for EvaluateActivity and any subclass; each field it assigns must stay
 * visible within this package, since the code writes to the fields directly.
 */
public class EvaluateActivity$$ViewBinder<T extends EvaluateActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Resolves the views from source through finder before the activity uses any of them.
   * findRequiredView fails when an id is missing from source, and the third argument is the
   * description shown in that failure, so a layout without one of these ids stops binding at that
   * id.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for every lookup: each view is cast into its field and, for clickable ids, also given
    // a listener before the variable moves on to the next id.
    View view;
    // The listener below is attached to the same view object that was just stored in the field, so
    // the field and the click source are one view.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // Passes the clicked view on unchanged; onClick tells the sources apart by view.getId(),
        // so all nineteen listeners in this method share that one entry point.
        target.onClick(p0);
      }
    });
    // Display-only views get a field and no listener; the activity sets their text or images
    // itself.
    view = finder.findRequiredView(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'");
    target.tvToolbarTitle = finder.castView(view, R.id.tv_toolbar_title, "field 'tvToolbarTitle'");
    view = finder.findRequiredView(source, R.id.iv_toolbar_get_msg, "field 'ivToolbarGetMsg' and method 'onClick'");
    target.ivToolbarGetMsg = finder.castView(view, R.id.iv_toolbar_get_msg, "field 'ivToolbarGetMsg'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ivHead later receives the avatar bitmap the activity loads, and tvName and tvCartype receive
    // text taken from the order.
    view = finder.findRequiredView(source, R.id.iv_head, "field 'ivHead'");
    target.ivHead = finder.castView(view, R.id.iv_head, "field 'ivHead'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_cartype, "field 'tvCartype'");
    target.tvCartype = finder.castView(view, R.id.tv_cartype, "field 'tvCartype'");
    // The five small stars are only stored in fields and get no listener; the rating the user
    // picks comes from the big stars bound further down.
    view = finder.findRequiredView(source, R.id.iv_small_star1, "field 'ivSmallStar1'");
    target.ivSmallStar1 = finder.castView(view, R.id.iv_small_star1, "field 'ivSmallStar1'");
    view = finder.findRequiredView(source, R.id.iv_small_star2, "field 'ivSmallStar2'");
    target.ivSmallStar2 = finder.castView(view, R.id.iv_small_star2, "field 'ivSmallStar2'");
    view = finder.findRequiredView(source, R.id.iv_small_star3, "field 'ivSmallStar3'");
    target.ivSmallStar3 = finder.castView(view, R.id.iv_small_star3, "field 'ivSmallStar3'");
    view = finder.findRequiredView(source, R.id.iv_small_star4, "field 'ivSmallStar4'");
    target.ivSmallStar4 = finder.castView(view, R.id.iv_small_star4, "field 'ivSmallStar4'");
    view = finder.findRequiredView(source, R.id.iv_small_star5, "field 'ivSmallStar5'");
    target.ivSmallStar5 = finder.castView(view, R.id.iv_small_star5, "field 'ivSmallStar5'");
    // tvSore and tvTotal are display fields with no click handling.
    view = finder.findRequiredView(source, R.id.tv_sore, "field 'tvSore'");
    target.tvSore = finder.castView(view, R.id.tv_sore, "field 'tvSore'");
    view = finder.findRequiredView(source, R.id.tv_total, "field 'tvTotal'");
    target.tvTotal = finder.castView(view, R.id.tv_total, "field 'tvTotal'");
    // A click on ivTell reaches onClick, where this id starts a phone call to the order's phone
    // number.
    view = finder.findRequiredView(source, R.id.iv_tell, "field 'ivTell' and method 'onClick'");
    target.ivTell = finder.castView(view, R.id.iv_tell, "field 'ivTell'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_message, "field 'ivMessage' and method 'onClick'");
    target.ivMessage = finder.castView(view, R.id.iv_message, "field 'ivMessage'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Each big star forwards to onClick, which sets the rating to that star's position from 1 to 5
    // and redraws all five stars.
    view = finder.findRequiredView(source, R.id.iv_big_star1, "field 'ivBigStar1' and method 'onClick'");
    target.ivBigStar1 = finder.castView(view, R.id.iv_big_star1, "field 'ivBigStar1'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_big_star2, "field 'ivBigStar2' and method 'onClick'");
    target.ivBigStar2 = finder.castView(view, R.id.iv_big_star2, "field 'ivBigStar2'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_big_star3, "field 'ivBigStar3' and method 'onClick'");
    target.ivBigStar3 = finder.castView(view, R.id.iv_big_star3, "field 'ivBigStar3'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_big_star4, "field 'ivBigStar4' and method 'onClick'");
    target.ivBigStar4 = finder.castView(view, R.id.iv_big_star4, "field 'ivBigStar4'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_big_star5, "field 'ivBigStar5' and method 'onClick'");
    target.ivBigStar5 = finder.castView(view, R.id.iv_big_star5, "field 'ivBigStar5'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The four positive tags are clickable; onClick highlights the tapped one and records its code
    // for the submitted label list.
    view = finder.findRequiredView(source, R.id.tv_good1, "field 'tvGood1' and method 'onClick'");
    target.tvGood1 = finder.castView(view, R.id.tv_good1, "field 'tvGood1'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_good2, "field 'tvGood2' and method 'onClick'");
    target.tvGood2 = finder.castView(view, R.id.tv_good2, "field 'tvGood2'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_good3, "field 'tvGood3' and method 'onClick'");
    target.tvGood3 = finder.castView(view, R.id.tv_good3, "field 'tvGood3'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_good4, "field 'tvGood4' and method 'onClick'");
    target.tvGood4 = finder.castView(view, R.id.tv_good4, "field 'tvGood4'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // llGood holds the positive tags and llBad holds the negative ones; onClick shows one
    // container and hides the other depending on the rating, so both must exist in the layout.
    view = finder.findRequiredView(source, R.id.ll_good, "field 'llGood'");
    target.llGood = finder.castView(view, R.id.ll_good, "field 'llGood'");
    // The five negative tags follow the same pattern as the positive ones: a bound field plus a
    // listener into onClick.
    view = finder.findRequiredView(source, R.id.tv_tag_bad1, "field 'tvTagBad1' and method 'onClick'");
    target.tvTagBad1 = finder.castView(view, R.id.tv_tag_bad1, "field 'tvTagBad1'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_tag_bad2, "field 'tvTagBad2' and method 'onClick'");
    target.tvTagBad2 = finder.castView(view, R.id.tv_tag_bad2, "field 'tvTagBad2'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_tag_bad3, "field 'tvTagBad3' and method 'onClick'");
    target.tvTagBad3 = finder.castView(view, R.id.tv_tag_bad3, "field 'tvTagBad3'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_tag_bad4, "field 'tvTagBad4' and method 'onClick'");
    target.tvTagBad4 = finder.castView(view, R.id.tv_tag_bad4, "field 'tvTagBad4'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_tag_bad5, "field 'tvTagBad5' and method 'onClick'");
    target.tvTagBad5 = finder.castView(view, R.id.tv_tag_bad5, "field 'tvTagBad5'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // llBad is a plain container with no listener; only its visibility is changed.
    view = finder.findRequiredView(source, R.id.ll_bad, "field 'llBad'");
    target.llBad = finder.castView(view, R.id.ll_bad, "field 'llBad'");
    // etEvaluate is read by the activity when committing and has no listener.
    view = finder.findRequiredView(source, R.id.et_evaluate, "field 'etEvaluate'");
    target.etEvaluate = finder.castView(view, R.id.et_evaluate, "field 'etEvaluate'");
    // btnCommit is the last view bound; its click leads to the rating being submitted over the
    // network.
    view = finder.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onClick'");
    target.btnCommit = finder.castView(view, R.id.btn_commit, "field 'btnCommit'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears each of the thirty-three fields assigned in bind so the activity no longer refers to
   * the views; code that reads the fields after this call sees null.
   */
  @Override public void unbind(T target) {
    target.ivBack = null;
    target.tvToolbarTitle = null;
    target.ivToolbarGetMsg = null;
    target.ivHead = null;
    target.tvName = null;
    target.tvCartype = null;
    target.ivSmallStar1 = null;
    target.ivSmallStar2 = null;
    target.ivSmallStar3 = null;
    target.ivSmallStar4 = null;
    target.ivSmallStar5 = null;
    target.tvSore = null;
    target.tvTotal = null;
    target.ivTell = null;
    target.ivMessage = null;
    target.ivBigStar1 = null;
    target.ivBigStar2 = null;
    target.ivBigStar3 = null;
    target.ivBigStar4 = null;
    target.ivBigStar5 = null;
    target.tvGood1 = null;
    target.tvGood2 = null;
    target.tvGood3 = null;
    target.tvGood4 = null;
    target.llGood = null;
    target.tvTagBad1 = null;
    target.tvTagBad2 = null;
    target.tvTagBad3 = null;
    target.tvTagBad4 = null;
    target.tvTagBad5 = null;
    target.llBad = null;
    target.etEvaluate = null;
    // A field added to bind needs a matching line in this method, or the activity keeps referring
    // to that view.
    target.btnCommit = null;
  }
}
