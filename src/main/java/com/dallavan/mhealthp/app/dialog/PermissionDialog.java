/*
 * Modal two-button prompt that shows a title and message given at construction and reports the
 * user's choice to an OnListener. The text is applied in initViews, which BaseDialog runs after
 * the layout is set. Each button notifies the listener and then closes the dialog.
 */
package com.dallavan.mhealthp.app.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dallavan.mhealthp.app.R;

public class PermissionDialog extends BaseDialog {

    public OnListener listener;

    public String title;
    public String content;

    public TextView titleView;
    public TextView contentView;
    public TextView confirmView;
    public TextView cancelView;


    /**
     * The listener must be non-null, because both buttons call it directly.
     */
    public PermissionDialog(Context context, String title, String content, OnListener listener) {
        super(context);
        this.title = title;
        this.content = content;
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_permission;
    }

    @Override
    public void initViews() {
        titleView = findViewById(R.id.tv_title);
        contentView=findViewById(R.id.tv_content);
        confirmView = findViewById(R.id.tv_confirm);
        cancelView= findViewById(R.id.tv_cancel);

        titleView.setText(title);
        contentView.setText(content);
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onConfirm();
                dismiss();
            }
        });

        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onCancel();
                dismiss();
            }
        });
        // The back key and outside taps are disabled, so the user can leave only through a button,
        // and every exit the user makes reaches the listener.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void initData() {

    }

    public interface OnListener {
        void onConfirm();
        void onCancel();
    }
}
