package com.tordeno;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start command's host: starts the replacement server, launches the launcher activity (Splash),
 * starts each activity the app starts, prints each screen (its activity and visible texts) and saves
 * a screenshot of it in target/screens, then ends by itself. Input the user types is given as
 * -Dsteps="step; step; ...": "click TEXT|ID", "item N" (item N of the list on screen),
 * "type ID TEXT", "dialog TEXT" (a button of the open dialog), "menu ID",
 * "drawer TEXT" (the drawer's item showing that text), "day N" (day N of the month
 * the calendar on screen shows), "location LAT LNG" (the device's last known position), "back".
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

	private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
	private int screen;
	private int toasts;
	private Activity shown;

	@Test
	public void run() throws Exception {
		server.TordenoServer.start();
		open(new Intent(RuntimeEnvironment.getApplication(), Splash.class), -1);
		settle();
		for (String step : System.getProperty("steps", "").split(";")) {
			if (!step.trim().isEmpty()) {
				System.out.println("> " + step.trim());
				perform(step.trim().split(" ", 2));
				settle();
				show();
			}
		}
	}

	/** Runs the main looper until the app is quiet, following the activities it starts and finishes. */
	private void settle() throws Exception {
		for (int quiet = 0; quiet < 30;) {
			shadowOf(Looper.getMainLooper()).idle();
			Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			Activity top = top();
			if (next != null) {
				ShadowActivity.IntentForResult forResult = top == null ? null : shadowOf(top).getNextStartedActivityForResult();
				open(next, forResult != null && forResult.intent == next ? forResult.requestCode : -1);
				quiet = 0;
			} else if (top != null && top.isFinishing()) {
				close();
				quiet = 0;
			} else {
				if (top != shown) {
					show();
				}
				quiet++;
				Thread.sleep(100);
			}
		}
	}

	private void open(Intent intent, int requestCode) throws Exception {
		if (!stack.isEmpty()) {
			controller().pause().stop();
		}
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		stack.add(Robolectric.buildActivity(type, intent).setup());
		requestCodes.add(requestCode);
		show();
	}

	private final List<Integer> requestCodes = new ArrayList<>();

	private void close() {
		ActivityController<? extends Activity> closing = stack.remove(stack.size() - 1);
		int requestCode = requestCodes.remove(requestCodes.size() - 1);
		ShadowActivity finished = shadowOf(closing.get());
		closing.pause().stop().destroy();
		if (!stack.isEmpty()) {
			Activity top = top();
			if (requestCode >= 0) {
				shadowOf(top).receiveResult(closing.getIntent(), finished.getResultCode(), finished.getResultIntent());
			}
			if (!top.isFinishing()) {
				controller().restart().start().resume();
			}
		}
	}

	private ActivityController<? extends Activity> controller() {
		return stack.get(stack.size() - 1);
	}

	private Activity top() {
		return stack.isEmpty() ? null : controller().get();
	}

	private void perform(String[] step) {
		Activity activity = top();
		String arg = step.length > 1 ? step[1] : "";
		Dialog dialog = ShadowDialog.getLatestDialog();
		View root = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : activity.getWindow().getDecorView();
		switch (step[0]) {
		case "click":
			View target = find(root, arg);
			// a tap on a plain text lands on the nearest view around it that takes clicks
			while (!target.isClickable() && target.getParent() instanceof View) {
				target = (View) target.getParent();
			}
			target.performClick();
			break;
		case "dialog":
			find(dialog.getWindow().getDecorView(), arg).performClick();
			break;
		case "type":
			String[] field = arg.split(" ", 2);
			((EditText) find(root, field[0])).setText(field.length > 1 ? field[1] : "");
			break;
		case "item":
			AdapterView<?> list = (AdapterView<?>) find(root, "#list");
			int position = Integer.parseInt(arg);
			list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position, list.getItemIdAtPosition(position));
			break;
		case "menu":
			shadowOf(activity).clickMenuItem(id(arg));
			break;
		case "drawer":
			AdapterView<?> drawer = (AdapterView<?>) activity.findViewById(id("left_drawer"));
			for (int i = 0; i < drawer.getCount(); i++) {
				if (texts(drawer.getAdapter().getView(i, null, (ViewGroup) drawer)).equalsIgnoreCase(arg)) {
					drawer.performItemClick(null, i, drawer.getItemIdAtPosition(i));
				}
			}
			break;
		case "day":
			AdapterView<?> weeks = (AdapterView<?>) find(root, "#list");
			for (int i = 0; i < weeks.getCount(); i++) {
				View week = weeks.getAdapter().getView(i, null, (ViewGroup) weeks);
				week.measure(View.MeasureSpec.makeMeasureSpec(weeks.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
				week.layout(0, 0, week.getMeasuredWidth(), week.getMeasuredHeight());
				String[] days = (String[]) field(week, "mDayNumbers");
				boolean[] shownMonth = (boolean[]) field(week, "mFocusDay");
				for (int d = 0; d < days.length; d++) {
					if (shownMonth[d] && days[d].equals(arg)) {
						float x = (d + 0.5f) * week.getWidth() / days.length;
						week.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, week.getHeight() / 2f, 0));
						week.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, week.getHeight() / 2f, 0));
					}
				}
			}
			break;
		case "location":
			String[] at = arg.split(" ");
			android.location.Location fix = new android.location.Location(android.location.LocationManager.GPS_PROVIDER);
			fix.setLatitude(Double.parseDouble(at[0]));
			fix.setLongitude(Double.parseDouble(at[1]));
			fix.setTime(System.currentTimeMillis());
			shadowOf((android.location.LocationManager) activity.getSystemService(android.content.Context.LOCATION_SERVICE))
					.setLastKnownLocation(android.location.LocationManager.GPS_PROVIDER, fix);
			break;
		case "back":
			activity.onBackPressed();
			break;
		default:
			throw new IllegalArgumentException("unknown step: " + step[0]);
		}
	}

	/** A field of a framework view (the calendar's weeks keep their day numbers to themselves). */
	private static Object field(Object owner, String name) {
		try {
			java.lang.reflect.Field field = owner.getClass().getDeclaredField(name);
			field.setAccessible(true);
			return field.get(owner);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	private int id(String name) {
		return RuntimeEnvironment.getApplication().getResources().getIdentifier(name, "id", "com.tordeno");
	}

	/** The first shown view whose text, description (an action-bar item) or id name is the given one ("#list": the first list). */
	private View find(View view, String key) {
		if (view.getVisibility() != View.VISIBLE || view.getParent() instanceof android.support.v4.view.ViewPager
				&& view.getLeft() != ((android.support.v4.view.ViewPager) view.getParent()).getCurrentItem() * ((View) view.getParent()).getWidth()) {
			return null; // hidden, or a page of a pager other than the one it shows
		}
		if (key.equals("#list") ? view instanceof AdapterView
				: view.getId() > 0 && view.getId() == id(key)
						|| view instanceof TextView && key.equalsIgnoreCase(((TextView) view).getText().toString().trim())
						|| key.equalsIgnoreCase(String.valueOf(view.getContentDescription()))) {
			return view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = find(((ViewGroup) view).getChildAt(i), key);
				if (found != null) {
					return found;
				}
			}
		}
		if (view.getParent() == null) {
			throw new IllegalArgumentException("nothing on screen is " + key);
		}
		return null;
	}

	/** Prints the screen on top (activity, open dialog, new toasts) and saves its screenshot. */
	private void show() throws Exception {
		Activity activity = top();
		shown = activity;
		if (activity == null) {
			System.out.println("== the app has closed");
			return;
		}
		System.out.println("== " + activity.getClass().getSimpleName());
		View root = activity.getWindow().getDecorView();
		print(root, "  ");
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog != null && dialog.isShowing()) {
			System.out.println("  [dialog]");
			print(dialog.getWindow().getDecorView(), "    ");
		}
		List<Toast> shownToasts = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
		for (; toasts < shownToasts.size(); toasts++) {
			View toast = shownToasts.get(toasts).getView();
			System.out.println("  [toast] " + (toast instanceof ViewGroup ? texts(toast) : org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
		}
		if (root.getWidth() > 0 && root.getHeight() > 0) {
			Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
			root.draw(new Canvas(bitmap));
			File file = new File("target/screens", String.format("%02d-%s.png", ++screen, activity.getClass().getSimpleName()));
			file.getParentFile().mkdirs();
			try (FileOutputStream out = new FileOutputStream(file)) {
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
			System.out.println("  (screenshot " + file + ")");
		}
	}

	private String texts(View view) {
		StringBuilder text = new StringBuilder();
		if (view instanceof TextView) {
			text.append(((TextView) view).getText());
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				text.append(texts(((ViewGroup) view).getChildAt(i)));
			}
		}
		return text.toString();
	}

	private void print(View view, String indent) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView) {
			TextView text = (TextView) view;
			String value = text.getText().toString().trim();
			if (view instanceof EditText) {
				value = "[" + value + "] (" + text.getHint() + ")";
			}
			String name = view.getId() > 0 && (view.getId() >>> 24) == 0x7f ? " #" + view.getResources().getResourceEntryName(view.getId()) : "";
			if (!value.isEmpty()) {
				System.out.println(indent + value.replace('\n', ' ') + name);
			}
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i), indent);
			}
		}
	}
}
