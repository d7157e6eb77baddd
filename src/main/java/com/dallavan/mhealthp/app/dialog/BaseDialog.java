/*
 * Abstract base for centered dialogs that use the MyDialog style. onCreate sets the layout from
 * getLayoutId, then calls initViews and then initData, so subclasses can wire up their views
 * before loading data.
 */
package com.dallavan.mhealthp.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;

import com.dallavan.mhealthp.app.R;

public abstract class BaseDialog extends Dialog {

    public Dialog dialog;

    public BaseDialog(Context context) {
        super(context, R.style.MyDialog);
    }

    public void dismissCurrentDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void dismiss() {
        // First closes any nested dialog held in the dialog field, skipping it when it is null or
        // not showing.
        dismissCurrentDialog();
        super.dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setGravity(Gravity.CENTER);
        setContentView(getLayoutId());
        initViews();
        initData();
    }

    public abstract int getLayoutId();

    public abstract void initViews();

    public abstract void initData();

    public interface IConfirmListener {
    }
}
