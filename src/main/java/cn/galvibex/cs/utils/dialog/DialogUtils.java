package cn.galvibex.cs.utils.dialog;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

/**
 * Shows the app's plain dialogs. A button whose text is empty is left out.
 */
public class DialogUtils {

    /**
     * A message dialog with up to two buttons, shown at once.
     */
    public static AlertDialog dialogBuilder(Context context, String title, String message,
                                            String positiveText, DialogInterface.OnClickListener positiveListener,
                                            String negativeText, DialogInterface.OnClickListener negativeListener,
                                            DialogInterface.OnCancelListener cancelListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setOnCancelListener(cancelListener);
        if (!TextUtils.isEmpty(positiveText)) {
            builder.setPositiveButton(positiveText, positiveListener);
        }
        if (!TextUtils.isEmpty(negativeText)) {
            builder.setNegativeButton(negativeText, negativeListener);
        }
        AlertDialog dialog = builder.create();
        dialog.show();
        return dialog;
    }

    /**
     * A progress dialog (0 to 100) with up to two buttons, shown at once.
     *
     * @param style ProgressDialog.STYLE_HORIZONTAL or STYLE_SPINNER
     */
    public static ProgressDialog progress(Context context, int style, String title, String message,
                                          String positiveText, DialogInterface.OnClickListener positiveListener,
                                          String negativeText, DialogInterface.OnClickListener negativeListener,
                                          DialogInterface.OnCancelListener cancelListener) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setProgressStyle(style);
        dialog.setTitle(title);
        dialog.setMessage(message);
        dialog.setMax(100);
        dialog.setOnCancelListener(cancelListener);
        if (!TextUtils.isEmpty(positiveText)) {
            dialog.setButton(DialogInterface.BUTTON_POSITIVE, positiveText, positiveListener);
        }
        if (!TextUtils.isEmpty(negativeText)) {
            dialog.setButton(DialogInterface.BUTTON_NEGATIVE, negativeText, negativeListener);
        }
        dialog.show();
        return dialog;
    }
}
