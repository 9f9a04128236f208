/*
 * Builds and shows a titled list dialog whose rows come from a DialogsListAdapter over the given
 * strings. A tap on a row goes to the supplied listener, which receives the tapped row's index as
 * its which argument.
 */
package com.selrolor.sportlifes.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.selrolor.sportlifes.adapter.DialogsListAdapter;

import java.util.ArrayList;

/*
** This class show build select dialog list items
 */

public class AlertItemsDialog {
    public static void showItemsDialog(Activity context, String title, ArrayList<String> data, DialogInterface.OnClickListener dialog_listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);

        DialogsListAdapter adapter = new DialogsListAdapter(context, data);
        builder.setAdapter(adapter, dialog_listener);

        builder.create().show();
    }
}
