/*
 * Stand-in written for this project from the app's calls. It replaces GraphUser of the Facebook
 * Android SDK 3.x.
 */
package com.facebook.model;

public interface GraphUser extends GraphObject {

	String getId();

	String getName();

	String getFirstName();

	String getLastName();

	String getUsername();
}
