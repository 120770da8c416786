/*
 * Singleton DAO for the User table. saveUser opens the connection and looks the user up by id. It
 * returns the stored copy if one exists, or inserts the given user, then closes the connection and
 * records the result as Applic's currentUser. getUserById opens, fetches by id and closes. readRow
 * and columns() map the same nine columns, password and access token included.
 */
package com.tordeno.resources;

import android.content.Context;
import android.database.Cursor;
import android.widget.Toast;

import com.tordeno.Applic;
import com.tordeno.StringResourceIds;
import com.tordeno.core.database.BaseDao;
import com.tordeno.core.database.BaseEntity;
import com.tordeno.core.util.LogLevel;
import com.tordeno.core.util.TordenoUtils;

public final class UserDao extends BaseDao<User> {

	private static UserDao instance;

	public UserDao() throws Exception {
		super("User");
	}

	public static User saveUser(Context ctx, User user) {
		try {

			getInstance().open();

			// An existing row wins: the stored user replaces the argument, so field values passed
			// in are not saved over it.
			User dbUser = (User) getInstance().findOne(
					"_id = '" + user.id + "'");
			if (dbUser != null) {
				user = dbUser;
			} else {
				Long rowId = getInstance().insert(user);

				// A non-positive row id counts as failure: the user sees a long toast, the error
				// is logged, and null is returned, leaving currentUser unchanged.
				if (rowId <= 0) {
					Toast.makeText(ctx, ctx.getString(StringResourceIds.error_message_insert_user_error),
							Toast.LENGTH_LONG).show();
					TordenoUtils.logMessage(LogLevel.ERROR, TordenoUtils.logTag, ctx.getString(StringResourceIds.error_message_insert_user_error));
					user = null;
				} else {
					// The new row id is copied back, so the returned object and currentUser carry
					// the database key.
					user.id = rowId.intValue();
					// a failure while logging keeps the saved user
					try {
						TordenoUtils.logMessage(LogLevel.INFO, TordenoUtils.logTag, ctx.getString(StringResourceIds.sucess_message_insert_user) + " id = " + rowId);
					} catch (Exception e) {
						TordenoUtils.logException(LogLevel.ERROR, TordenoUtils.logTag, e.getMessage(), e);
					}
				}

			}

		} catch (Exception e) {
			TordenoUtils.logException(LogLevel.ERROR, TordenoUtils.logTag, e.getMessage(), e);
			// Any exception during the lookup or the insert also yields null.
			user = null;
		} finally {
			try {
				getInstance().close();
			} catch (Exception e) {
				TordenoUtils.logException(LogLevel.ERROR, TordenoUtils.logTag, e.getMessage(), e);
			}
		}
		// currentUser changes only on success, whether the user was found or newly inserted.
		if (user != null)
			Applic.getInstance().currentUser = user;

		return user;
	}

	public static User getUserById(int id) {
		User user = null;
		try {

			getInstance().open();
			// The result is null both when no row has that id and when open or the lookup throws.
			user = (User) getInstance().findById(id);

		} catch (Exception e) {
			TordenoUtils.logException(LogLevel.ERROR, TordenoUtils.logTag, e.getMessage(), e);
		} finally {
			try {
				getInstance().close();
			} catch (Exception e) {
				TordenoUtils.logException(LogLevel.ERROR, TordenoUtils.logTag, e.getMessage(), e);
			}
		}
		return user;
	}

	public static UserDao getInstance() {
		if (instance == null) {
			try {
				instance = new UserDao();
			} catch (Exception e) {
				TordenoUtils.logException(LogLevel.ERROR, TordenoUtils.logTag, e.getMessage(), e);
			}
		}
		return instance;
	}

	@Override
	public User readRow(Cursor c) {

		User user = new User();
		user.id = c.getInt(c.getColumnIndexOrThrow("_id"));
		user.firstName = c.getString(c.getColumnIndexOrThrow(User.firstNameKey));
		user.lastName = c.getString(c.getColumnIndexOrThrow(User.lastNameKey));
		user.password = c.getString(c.getColumnIndexOrThrow(User.passwordKey));
		user.email = c.getString(c.getColumnIndexOrThrow(User.emailKey));
		user.phone = c.getString(c.getColumnIndexOrThrow(User.phoneKey));
		user.facebookId = c.getString(c.getColumnIndexOrThrow(User.facebookIdKey));
		user.accessToken = c.getString(c.getColumnIndexOrThrow(User.accessTokenKey));
		user.pictureUrl = c.getString(c.getColumnIndexOrThrow(User.pictureUrlKey));
		return user;
	}

	@Override
	public String[] columns() {
		return new String[] { "_id", User.firstNameKey, User.lastNameKey, User.passwordKey,
				User.emailKey, User.phoneKey, User.facebookIdKey, User.accessTokenKey,
				User.pictureUrlKey };
	}
}
