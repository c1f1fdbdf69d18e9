package stark.common.basic.base;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

/**
 * Stand-in for the maker's two-button dialog: its content, a cancel button, and a confirm button
 * that runs the right-button listener and closes the dialog.
 */
public class GeneralEvtDialog {

    private final AlertDialog dialog;

    private GeneralEvtDialog(Builder builder) {
        dialog = new AlertDialog.Builder(builder.context)
                .setMessage(builder.content)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, null)
                .create();
        dialog.setOnShowListener(d -> dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
            if (builder.rightListener != null) builder.rightListener.onClick(v);
            dialog.dismiss();
        }));
    }

    public void show() {
        dialog.show();
    }

    public static class Builder {
        private final Context context;
        private String content;
        private View.OnClickListener rightListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder content(String content) {
            this.content = content;
            return this;
        }

        public Builder rightBtnListener(View.OnClickListener listener) {
            this.rightListener = listener;
            return this;
        }

        public GeneralEvtDialog build() {
            return new GeneralEvtDialog(this);
        }
    }
}
