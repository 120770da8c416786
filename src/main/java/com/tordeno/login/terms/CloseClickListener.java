/*
 * Click listener that keeps the LoginTerms activity it was given and finishes it on any click.
 */
package com.tordeno.login.terms;

import android.view.View;

/**
 * Closes the terms screen.
 */
final class CloseClickListener implements View.OnClickListener {

	final LoginTerms terms;

	CloseClickListener(LoginTerms terms) {
		this.terms = terms;
	}

	@Override
	public final void onClick(View view) {
		terms.finish();
	}
}
