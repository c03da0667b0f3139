/*
 * Builds and shows AlertDialogs in the device-default light theme: a message dialog with at most
 * one button, and list dialogs backed by an adapter. createBuilder sets the title and message,
 * plus buttons and a cancel hook that forward to a DialogListener. The show methods then add the
 * adapter, build the dialog through createDialog and show it at once. Every callback tolerates a
 * null listener except the item tap in showItemDialog.
 */
package com.cymeno.fitway.customer.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.BaseAdapter;

public class DialogUtils {

        /**
         * Callback base with empty button and cancel handlers, so subclasses override only the
         * ones they need; onItemSelected must always be implemented, even for dialogs without a
         * list.
         */
        public abstract static class DialogListener<T> {
        public void onNegativeClick(AlertDialog dialog){

        }
        public void onPositiveClick(AlertDialog dialog){

        }
        public void onCancelled(AlertDialog dialog){

        }

        public abstract void onItemSelected(T item);
    }

        /**
         * Only turns the builder into a dialog; callers show it themselves.
         */
        private static AlertDialog createDialog(AlertDialog.Builder builder, boolean cancelable, int textColor){

        final AlertDialog dialog = builder.create();

        return dialog;
    }

    public static AlertDialog.Builder createBuilder(final Context context, View view, String title, String message,
                                                    String positiveButton, String negativeButton, final DialogListener listener){
        final AlertDialog.Builder builder = new AlertDialog.Builder(context, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);

        builder.setTitle(title)
                .setMessage(message);

        // A button is added only for a non-blank label, so a null, empty or whitespace label
        // leaves it out.
        if(!StringUtils.isBlank(negativeButton)){
            builder.setNegativeButton(negativeButton, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {

                    if(listener != null){
                        listener.onNegativeClick(builder.create());
                    }
                }
            });
        }

        // Runs when the dialog is cancelled, for example by the back key, rather than closed by a
        // button.
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                if(listener != null){
                    listener.onCancelled(builder.create());
                }
            }
        });

        if(!StringUtils.isBlank(positiveButton)){

            builder.setPositiveButton(positiveButton, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {

                    if(listener != null){
                        listener.onPositiveClick(builder.create());
                    }

                }
            });
        }

        return builder;
    }


        public static void showMessageDialog(Context context, String title, String message, String positiveButton, final DialogListener listener){

        // Passing a null negative label means the message dialog has at most the positive button.
        AlertDialog.Builder builder = createBuilder(context, null, title, message, positiveButton, null, listener);

        AlertDialog dialog = createDialog(builder, true, 0);

        dialog.show();
    }

        public static void showAdapterDialog(Context context, String title, final BaseAdapter adapter, final DialogListener listener){

        AlertDialog.Builder builder = createBuilder(context, null, title, null, null, null, listener);

        // The adapter item at the tapped position goes to the listener untyped, since this
        // overload takes a raw DialogListener.
        builder.setAdapter(adapter, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {

                    if(listener != null){
                        listener.onItemSelected(adapter.getItem(which));
                    }
                }
            });

        AlertDialog dialog = DialogUtils.createDialog(builder, true, 0);
        dialog.show();
    }

    /**
     * A list of choices; tapping one hands that item to the listener and closes the dialog.
     */
    public static <T> void showItemDialog(Context context, String title, final android.widget.ArrayAdapter<T> adapter,
                                          final DialogListener<T> listener){
        AlertDialog.Builder builder = createBuilder(context, null, title, null, null, null, listener);
        builder.setAdapter(adapter, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // There is no null check here, so callers must pass a listener.
                listener.onItemSelected(adapter.getItem(which));
            }
        });
        createDialog(builder, true, 0).show();
    }
}
