package com.tordeno.login.email;

import android.view.View;

import com.tordeno.core.util.TordenoUtils;

/**
 * Opens the terms and conditions when the terms text is clicked.
 */
final class TermsClickListener implements View.OnClickListener {

	/** The register controller. */
	final RegisterEmailController registerController;
	
	/**
	 * Instantiates a new terms click listener.
	 *
	 * @param registerController the register controller
	 */
	TermsClickListener(RegisterEmailController registerController) {
		this.registerController = registerController;
	}

	/*
	 * (non-Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public final void onClick(View button) {
		// fadeAnimation is a single shared animation, started on whichever view was clicked.
		button.startAnimation(TordenoUtils.fadeAnimation);
		// The form is passed as the context for opening the terms.
		TordenoUtils.openTerms(this.registerController.form);
	}
}
