/*
 * Timer callback that hands each tick to home's handler as a new BackgroundSwitchTask, so the
 * views change on the handler's thread.
 */
package com.tordeno.login;

import java.util.TimerTask;

final class BackgroundTimerTask extends TimerTask {
	
	final LoginHome home;
	
	BackgroundTimerTask(LoginHome home){
		this.home = home;
	}
	
	@Override
	public final void run() {
		home.handler.post(new BackgroundSwitchTask(this));
	}

}
