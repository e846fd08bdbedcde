/*
 * Builds and shows app dialogs from static helpers: bottom sheets with one row per string,
 * centered confirm prompts, a web page prompt and text-entry forms. Each helper inflates a layout,
 * wires its buttons, then sets gravity and sometimes width on the dialog window before calling
 * show(). All helpers share the single static bottomDialog field, so each new dialog replaces the
 * reference to the previous one, and button handlers dismiss whatever the field holds when they
 * are clicked. Choices go back through OnSheetClickListener as an index, and entered text through
 * OnSheetEditClickListener.
 */
package com.braritix.msrlib.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.braritix.msrlib.R;
import com.braritix.msrlib.utils.RegexpKit;

public class DialogSheet {
    /**
     * The dialog the helpers last created. Handlers read it when clicked, not when built, and many
     * of them set it to null after dismissing.
     */
    private static Dialog bottomDialog;

    public static OnSheetEditClickListener mOnEditClickListener;
    public static OnSheetClickListener mOnItemClickListener;

    /**
     * 设置输入框点击监听
     *
     * @param onItemClickListener
     */
    public void setOnItemClickListener(OnSheetEditClickListener onItemClickListener) {
        mOnEditClickListener = onItemClickListener;
    }
    /**
     * 设置条目点击监听
     *
     * @param onItemClickListener
     */
    public void setOnItemClickListener(OnSheetClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * 显示底部弹出对话框事件
     */
    public static void showDialogSheet(Context context, OnSheetClickListener listener, String... content) {
        // Fewer than two entries shows nothing and never calls back, so a single option never
        // opens a sheet.
        if (content.length < 2) {
            return;
        }
        bottomDialog = new Dialog(context, R.style.DialogBottom);
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_showsheet, null);

        LayoutInflater inflater = LayoutInflater.from(context);
        LinearLayout ll_content = contentView.findViewById(R.id.ll_dialog_item);

        // Each string becomes one inflated row, and a tap reports the row's index in content; for
        // example, content {"Camera", "Album"} reports 0 for Camera and 1 for Album.
        for (int i = 0; i < content.length; i++) {
            View view = inflater.inflate(R.layout.dialog_sheet_item, null);
            final TextView tv = view.findViewById(R.id.tv);
            tv.setText(content[i]);

           // A per-iteration copy, because the lambda can only capture an effectively final local,
           // not the loop counter i.
           int position = i;

            // With a null listener a tap does nothing; the sheet stays open until Cancel or an
            // outside touch closes it.
            view.setOnClickListener((v) -> {
                if (listener != null) {
                    if (bottomDialog != null) {
                        bottomDialog.dismiss();
                        bottomDialog = null;
                    }
                    listener.onItemClick(position);
                }
            });

            // Only the last row gets the bg_dilog_down background, for example index 2 of three
            // strings; the other rows keep the item layout's own.
            if (i == content.length - 1) {
                tv.setBackground(context.getDrawable(R.drawable.bg_dilog_down));
            }
            ll_content.addView(view);
        }
        // Cancel dismisses without calling the listener and leaves bottomDialog set.
        contentView.findViewById(R.id.tv_cacel).setOnClickListener(v -> {
            if (bottomDialog != null) {
                bottomDialog.dismiss();
            }
        });
        bottomDialog.setContentView(contentView);
        // Touching outside also closes the sheet without any callback.
        bottomDialog.setCanceledOnTouchOutside(true);
        Window window = bottomDialog.getWindow();
        // The window attributes, set after setContentView, pin the sheet to the screen bottom and
        // stretch it to the full width.
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
        bottomDialog.show();
    }

    /**
     * 显示底部弹出对话框事件
     */
    public static void showDialogSheet(Context context, String title,OnSheetClickListener listener, String... content) {
        // Same sheet as the untitled overload plus a header line; a null or empty title leaves
        // tv_action with the layout's own text, since TextUtils.isEmpty is true for both.
        if (content.length < 2) {
            return;
        }
        bottomDialog = new Dialog(context, R.style.DialogBottom);
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_showsheet, null);

        LayoutInflater inflater = LayoutInflater.from(context);
        LinearLayout ll_content = contentView.findViewById(R.id.ll_dialog_item);

        if(!TextUtils.isEmpty(title)){ ((TextView) contentView.findViewById(R.id.tv_action)).setText(title);}
        for (int i = 0; i < content.length; i++) {
            View view = inflater.inflate(R.layout.dialog_sheet_item, null);
            final TextView tv = view.findViewById(R.id.tv);
            tv.setText(content[i]);

            int position = i ;

            view.setOnClickListener((v) -> {
                if (listener != null) {
                    if (bottomDialog != null) {
                        bottomDialog.dismiss();
                        bottomDialog = null;
                    }
                    listener.onItemClick(position);
                }
            });

            if (i == content.length - 1) {
                tv.setBackground(context.getDrawable(R.drawable.bg_dilog_down));
            }
            ll_content.addView(view);
        }

        contentView.findViewById(R.id.tv_cacel).setOnClickListener(v -> {
            if (bottomDialog != null) {
                bottomDialog.dismiss();
            }
        });

        bottomDialog.setContentView(contentView);
        bottomDialog.setCanceledOnTouchOutside(true);
        Window window = bottomDialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
        bottomDialog.show();
    }


    /**
     * 显示中间弹出对话框事件
     */
    public static Dialog showWarnDialog(Context context, OnSheetClickListener listener, String title) {
        // Centered confirm prompt. Only OK reports back, always with index 0, and the returned
        // Dialog is the same object as the field, so the caller can dismiss it.
        bottomDialog = new Dialog(context, R.style.CenterBottom);
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_waring, null);

        ((TextView) contentView.findViewById(R.id.tv_des)).setText(title);
        // Cancel only dismisses; there is no callback, and the field keeps the dismissed dialog.
        contentView.findViewById(R.id.tv_cancel).setOnClickListener(v -> {
            if (bottomDialog != null) {
                bottomDialog.dismiss();
            }
        });
        contentView.findViewById(R.id.tv_ok).setOnClickListener(v -> {
            // With a null listener OK does nothing, so the prompt stays until Cancel or an outside
            // touch.
            if (listener != null) {
                if (bottomDialog != null) {
                    bottomDialog.dismiss();
                    bottomDialog = null;
                }
                listener.onItemClick(0);
            }
        });
        bottomDialog.setContentView(contentView);
        bottomDialog.setCanceledOnTouchOutside(true);
        Window window = bottomDialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        // The width is 80% of the screen width, truncated to int; for example, a 1080 px wide
        // display gives 864 px.
        layoutParams.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.8);
        window.setAttributes(layoutParams);
        bottomDialog.show();
        return bottomDialog;
    }

    /**
     * 显示中间网页弹出对话框
     *
     * @param context
     * @param listener
     * @param htmlStr 要加载的网址
     */
    public static void showWarnDialogPingAn(Context context, OnSheetClickListener listener, String htmlStr) {
        // Shows the page at htmlStr in a WebView inside a centered dialog that has a single OK
        // button.
        bottomDialog = new Dialog(context, R.style.CenterBottom);
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_waring_pingan, null);
        WebView wv = contentView.findViewById(R.id.tv_des);
        WebSettings webSettings = wv.getSettings();
        // Overview mode with a single-column layout fits the page to the dialog's width;
        // JavaScript is enabled for the loaded page.
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setJavaScriptEnabled(true);
        wv.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        wv.getSettings().setLoadWithOverviewMode(true);

        // The empty overrides ignore progress and title updates from the page.
        wv.setWebChromeClient(new WebChromeClient() {
                                  @Override
                                  public void onProgressChanged(WebView view, int newProgress) {
                                  }

                                  @Override
                                  public void onReceivedTitle(WebView view, String title) {
                                  }
                              }
        );
        // Loading starts before the dialog is shown, so the page may already be drawing when the
        // window appears.
        wv.loadUrl(htmlStr);

        // OK here dismisses and clears the field even when listener is null, and only then calls
        // back with 0 if a listener exists.
        contentView.findViewById(R.id.tv_ok).setOnClickListener(v -> {
            if (bottomDialog != null) {
                bottomDialog.dismiss();
                bottomDialog = null;
            }
            if (listener != null) {
                listener.onItemClick(0);
            }
        });
        bottomDialog.setContentView(contentView);
        bottomDialog.setCanceledOnTouchOutside(true);
        Window window = bottomDialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        // The size is 85% of the screen width by 65% of its height; for example, a 1080 x 2400 px
        // display gives 918 x 1560 px.
        layoutParams.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.85);
        layoutParams.height = (int) (context.getResources().getDisplayMetrics().heightPixels * 0.65);
        window.setAttributes(layoutParams);
        bottomDialog.show();
    }

    public static void showWarnDialog_callphone(Context context, OnSheetClickListener listener, String title) {
        // Same centered prompt as showWarnDialog, using the dialog_waring_callphone layout and a
        // fixed OK label; the window width is left as the window already has it, since only
        // gravity is set.
        bottomDialog = new Dialog(context, R.style.CenterBottom);
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_waring_callphone, null);

        ((TextView) contentView.findViewById(R.id.tv_des)).setText(title);
        // Cancel here clears the field as well as dismissing, but still reports nothing.
        contentView.findViewById(R.id.tv_cancel).setOnClickListener(v -> {
            if (bottomDialog != null) {
                bottomDialog.dismiss();
                bottomDialog = null;
            }
        });
        ((TextView) contentView.findViewById(R.id.tv_ok)).setText("继续拨打");
        contentView.findViewById(R.id.tv_ok).setOnClickListener(v -> {
            if (listener != null) {
                if (bottomDialog != null) {
                    bottomDialog.dismiss();
                    bottomDialog = null;
                }
                listener.onItemClick(0);
            }
        });
        bottomDialog.setContentView(contentView);
        bottomDialog.setCanceledOnTouchOutside(true);
        Window window = bottomDialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        window.setAttributes(layoutParams);
        bottomDialog.show();
    }

    public static void showWarnDialog_ActivityNow(Context context, String title, String content,
                                                  String cancel, String ok, OnSheetClickListener listener) {
        // Dismisses any dialog still held in the field before replacing it, so a repeat call does
        // not stack a second prompt over one this class still tracks.
        if (bottomDialog != null) {
            bottomDialog.dismiss();
        }
        bottomDialog = new Dialog(context, R.style.CenterBottom);
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_waring_callphone, null);

        ((TextView) contentView.findViewById(R.id.tv_des)).setText(content);
        ((TextView) contentView.findViewById(R.id.title)).setText(title);
        TextView cancelView = contentView.findViewById(R.id.tv_cancel);
        cancelView.setText(cancel);
        TextView okView = contentView.findViewById(R.id.tv_ok);
        okView.setText(ok);
        // Both buttons report back, cancel with 0 and ok with 1; with a null listener neither
        // button does anything.
        cancelView.setOnClickListener(v -> {
            if (listener != null) {
                if (bottomDialog != null) {
                    bottomDialog.dismiss();
                    bottomDialog = null;
                }
                listener.onItemClick(0);
            }
        });
        okView.setOnClickListener(v -> {
            if (listener != null) {
                if (bottomDialog != null) {
                    bottomDialog.dismiss();
                    bottomDialog = null;
                }
                listener.onItemClick(1);
            }
        });
        bottomDialog.setContentView(contentView);
        bottomDialog.setCanceledOnTouchOutside(true);
        Window window = bottomDialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.8);
        window.setAttributes(layoutParams);
        bottomDialog.show();
    }

    public static Dialog showWarnDialog_OrderCancel(Context context, String title, String content,
                                                    String cancel, String ok, OnSheetClickListener listener) {
        // Single-button prompt: only ok is wired, and it reports 1.
        bottomDialog = new Dialog(context, R.style.CenterBottom);
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_waring_ordercancel, null);

        ((TextView) contentView.findViewById(R.id.tv_des)).setText(content);
        ((TextView) contentView.findViewById(R.id.title)).setText(title);
        TextView okView = contentView.findViewById(R.id.tv_ok);
        okView.setText(ok);
        // Dismisses and clears the field before calling back, as every button here does, so a
        // dialog the listener opens from this class is not closed or dropped right after.
        okView.setOnClickListener(v -> {
            if (listener != null) {
                if (bottomDialog != null) {
                    bottomDialog.dismiss();
                    bottomDialog = null;
                }
                listener.onItemClick(1);
            }
        });
        bottomDialog.setContentView(contentView);
        // Outside touches do not close this prompt, so while listener is null only the back key or
        // the caller, through the returned Dialog, can close it.
        bottomDialog.setCanceledOnTouchOutside(false);
        Window window = bottomDialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        window.setAttributes(layoutParams);
        bottomDialog.show();
        return bottomDialog;
    }

    public static void showWarnDialog_call110(Context context, OnSheetClickListener listener, String title,String tv_des) {
        // Bottom-anchored, full-width variant of the confirm prompt that takes a separate title
        // and description.
        bottomDialog = new Dialog(context, R.style.DialogBottom);
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_waring_call110, null);

        ((TextView) contentView.findViewById(R.id.tv_title)).setText(title);
        ((TextView) contentView.findViewById(R.id.tv_des)).setText(tv_des);
        // Cancel and ok both dismiss without clearing the field; ok then reports 0, but only when
        // a listener is set.
        contentView.findViewById(R.id.tv_cancel).setOnClickListener(v -> {
            if (bottomDialog != null) {
                bottomDialog.dismiss();
            }
        });
        contentView.findViewById(R.id.tv_ok).setOnClickListener(v -> {
            if (listener != null) {
                if (bottomDialog != null) {
                    bottomDialog.dismiss();
                }
                listener.onItemClick(0);
            }
        });
        bottomDialog.setContentView(contentView);
        bottomDialog.setCanceledOnTouchOutside(true);
        Window window = bottomDialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
        bottomDialog.show();
    }


    /**
     * 对TextView设置不同样式
     *
     * @param htmlStr
     * @return
     * @使用 holder.tvContent.setText(getHtmlText("您的输入有误，请重新输入(剩余<font color='#C3C3C3'>2次</font>)"));
     */
    public static Spanned getHtmlText(String htmlStr) {
        // From API 24 (N) the two-argument fromHtml is used in legacy mode, which separates block
        // elements the same way the one-argument form does on older releases.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(htmlStr, Html.FROM_HTML_MODE_LEGACY);
        } else {
            return Html.fromHtml(htmlStr);
        }
    }

    /**
     * 显示中间Edittext弹出对话框事件 姓名｜身份证
     */
    public static void showEdittextDialog(Context context, String title, OnSheetEditClickListener listener) {
        // Centered form with two fields: a name, then an identity card number.
        bottomDialog = new Dialog(context, R.style.CenterBottom);
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_edittext, null);

        ((TextView) contentView.findViewById(R.id.tv_title)).setText(title);
        EditText tv_edit1 = contentView.findViewById(R.id.tv_edit1);
        EditText tv_edit2 = contentView.findViewById(R.id.tv_edit2);
        // Focus goes to the first field, so typing starts in the name box when the form opens.
        tv_edit1.setFocusable(true);
        tv_edit1.setFocusableInTouchMode(true);
        tv_edit1.requestFocus();

        contentView.findViewById(R.id.iv_cancel).setOnClickListener((v) -> {
            if (bottomDialog != null) {
                bottomDialog.dismiss();
                bottomDialog = null;
            }
        });

        // Submit checks the fields in order. A name that is empty after trimming, such as "  ",
        // shows a toast and stops. The number must then be non-empty and pass
        // RegexpKit.verifyIdCard, otherwise a toast appears and the form stays open. Only when
        // both checks pass is the dialog closed and onEditClick given the name and then the
        // number. With a null listener, submit does nothing.
        contentView.findViewById(R.id.btn_submit).setOnClickListener((v) -> {
            if (listener != null) {
                String name = tv_edit1.getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    Toast.makeText(context, "输入不能为空", Toast.LENGTH_LONG).show();
                    return;
                }
                String number = tv_edit2.getText().toString().trim();
                if (!TextUtils.isEmpty(number) && RegexpKit.verifyIdCard(number)) {
                    if (bottomDialog != null) {
                        bottomDialog.dismiss();
                        bottomDialog = null;
                    }
                    listener.onEditClick(name, number);
                } else {
                    Toast.makeText(context, "请输入正确的身份证", Toast.LENGTH_LONG).show();
                }
            }
        });
        bottomDialog.setContentView(contentView);
        bottomDialog.setCanceledOnTouchOutside(true);
        Window window = bottomDialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.8);
        window.setAttributes(layoutParams);
        bottomDialog.show();
    }

    public static void showEdittextCommentDialog(Context context, String bt_text, String title
            , OnSheetEditClickListener listener) {
        // Single-field variant of the form: bt_text labels the submit button, and any non-blank
        // trimmed entry is accepted with no further check.
        bottomDialog = new Dialog(context, R.style.CenterBottom);
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_edittext_comm, null);

        ((TextView) contentView.findViewById(R.id.tv_title)).setText(title);
        EditText tv_edit = contentView.findViewById(R.id.tv_edit);
        Button btn_submit = contentView.findViewById(R.id.btn_submit);
        btn_submit.setText(bt_text);
        tv_edit.setFocusable(true);
        tv_edit.setFocusableInTouchMode(true);
        tv_edit.requestFocus();

        contentView.findViewById(R.id.iv_cancel).setOnClickListener((v) -> {
            if (bottomDialog != null) {
                bottomDialog.dismiss();
                bottomDialog = null;
            }
        });

        btn_submit.setOnClickListener((v) -> {
            if (listener != null) {
                String name = tv_edit.getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    Toast.makeText(context, "输入不能为空", Toast.LENGTH_LONG).show();
                    return;
                }

                if (bottomDialog != null) {
                    bottomDialog.dismiss();
                    bottomDialog = null;
                }
                // The second argument is always the empty string here, because this form has only
                // one field.
                listener.onEditClick(name, "");
            }
        });
        bottomDialog.setContentView(contentView);
        bottomDialog.setCanceledOnTouchOutside(true);
        Window window = bottomDialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.8);
        window.setAttributes(layoutParams);
        bottomDialog.show();
    }

    /**
     * 点击事件回调接口
     */
    public interface OnSheetClickListener {
        /**
         * which is the chosen index: the row position for sheets, and 0 or 1 for the prompt
         * buttons.
         */
        void onItemClick(int which);
    }

    /**
     * 点击事件回调接口
     */
    public interface OnSheetEditClickListener {
        /**
         * content1 carries the trimmed text of the first or only field; content2 carries the
         * second field's trimmed text, or an empty string.
         */
        void onEditClick(String content1, String content2);
    }
}
