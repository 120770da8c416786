/*
 * Cancelable untitled dialog for entering a trip name. It pre-fills a given name, opens the
 * keyboard on the text field and limits typing to letters, digits and whitespace. The OK click
 * goes to TripNameOkListener.
 */
package com.tordeno.core.util;

import android.app.Dialog;
import android.content.Context;
import android.text.InputFilter;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.tordeno.LayoutResources;
import com.tordeno.ViewIds;

public final class TripNameDialog extends Dialog {
	
	/**
	 * Read only when a dialog is built, so changing it later does not affect a dialog already
	 * created.
	 */
	public static boolean shareEnabled = false;

    public TripNameDialog(final Context context, final String name) {
        super(context);
        
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        
        setContentView(LayoutResources.widget_edit_trip_name);
        setCancelable(true);
        
        final EditText edtName = (EditText) findViewById(ViewIds.widget_edit_name_trip_edit_name);
        final Button btnOK = (Button) findViewById(ViewIds.widget_edit_name_trip_buton_ok);
        final TextView txtShare = (TextView) findViewById(ViewIds.widget_edit_name_trip_text_share);
        
        if(shareEnabled){
        	txtShare.setVisibility(View.VISIBLE);
        } else{
        	txtShare.setVisibility(View.GONE);
        }
        edtName.requestFocus(); 
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        
        // A null or blank name leaves the field empty, and a non-blank one is set untrimmed.
        if (name != null && !"".equals(name.trim())) {
          edtName.setText(name);
        }
        
        btnOK.setOnClickListener(new TripNameOkListener(this, edtName, context));
        
        // Installed after setText, so the pre-filled name is not filtered. setFilters also
        // replaces any filters the layout set on the field.
        edtName.setFilters(new InputFilter[] {new AlphanumericInputFilter(this)});
        
    }

}
