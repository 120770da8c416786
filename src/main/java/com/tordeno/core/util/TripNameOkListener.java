/*
 * OK-button handler for the trip name dialog. A blank name shows a short toast and keeps the
 * dialog open, while a non-blank one is trimmed and passed to the context as a Callback, and then
 * the dialog is dismissed.
 */
package com.tordeno.core.util;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.tordeno.Applic;
import com.tordeno.StringResourceIds;

final class TripNameOkListener implements View.OnClickListener {
	final TripNameDialog dialog;
	final EditText nameField;
	final Context context;
	
	TripNameOkListener(final TripNameDialog dialog, final EditText nameField, final Context context) {
		this.dialog = dialog;
		this.nameField = nameField;
		this.context = context;
	}
	
	@Override
	public final void onClick(final View view) {
        if (nameField.getText().toString().trim().equals("")) {
          Toast toast = Toast.makeText(context, Applic.getInstance().getString(StringResourceIds.widget_edit_trip_name_text_name_field_required), Toast.LENGTH_SHORT);
          toast.show();
        } else {
          // The context must implement Callback<String>. If the cast or the callback throws, the
          // error is printed and the dialog is still dismissed.
          try {
            ((Callback<String>)this.context).onResult(nameField.getText().toString().trim());
          } catch (final Exception e) {
        	  e.printStackTrace();
          }
          dialog.dismiss();
        }
        
    }

}
