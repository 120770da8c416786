package com.tordeno;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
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
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start command's host: starts the replacement server, launches the launcher activity (Splash),
 * starts each activity the app starts, prints each screen (its activity and visible texts) and saves
 * a screenshot of it in target/screens, then ends by itself. Input the user types is given as
 * -Dsteps="step; step; ...": "click TEXT|ID" (or the end of a view's description; as a finger: the clickable
 * view or list row it is in), "item N [TEXT|ID]" (item N of the list on screen, or of the first list in that
 * view, e.g. the drawer's left_drawer), "type ID TEXT", "dialog TEXT" (a button of the open dialog),
 * "menu ID|TITLE|home", "tap TEXT|ID" (a touch on the view, for views that act on touch events), "back" (the
 * Back key), "pick FILE" (the file picked in the other app the last intent went to, e.g. an image picker),
 * "start CLASS [KEY=VALUE...]" (an activity that nothing in the app opens, started by intent as the host
 * would; CLASS under com.tordeno), "drawer TEXT" (the drawer's item showing that text), "day N" (day N of
 * the month the calendar on screen shows), "location LAT LNG" (the device's last known position).
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

	private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
	private int screen;
	private int toasts;
	private Activity shown;
	private Intent outside;

	@Test
	public void run() throws Exception {
		server.TordenoServer.start();
		open(new Intent(RuntimeEnvironment.getApplication(), Splash.class), -1);
		settle();
		for (String step : System.getProperty("steps", "").split(";")) {
			if (!step.trim().isEmpty()) {
				System.out.println("> " + step.trim());
				shadowOf(Looper.getMainLooper()).idle(); // what the last screenshot's drawing posted
				perform(step.trim().split(" ", 2));
				settle();
				show();
			}
		}
	}

	/** Runs the main looper until the app is quiet, following the activities it starts and finishes. */
	private void settle() throws Exception {
		for (int quiet = 0; quiet < 30;) {
			shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100)); // the clock goes on, so animations end
			Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			Activity top = top();
			if (next != null) {
				ShadowActivity.IntentForResult forResult = top == null ? null : shadowOf(top).getNextStartedActivityForResult();
				if (next.getComponent() == null) {
					// for another app (dial, pick an image): printed; "pick" answers the last one
					System.out.println("  [outside the app] " + next);
					outside = next;
				} else {
					open(next, forResult != null && forResult.intent == next ? forResult.requestCode : -1);
				}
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
		// FLAG_ACTIVITY_CLEAR_TOP: an instance already in the stack is destroyed, with all above it
		for (int i = 0; (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0 && i < stack.size(); i++) {
			if (stack.get(i).get().getClass() == type) {
				while (stack.size() > i) {
					stack.remove(stack.size() - 1).destroy();
					requestCodes.remove(requestCodes.size() - 1);
				}
			}
		}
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

	private void perform(String[] step) throws Exception {
		Activity activity = top();
		String arg = step.length > 1 ? step[1] : "";
		Dialog dialog = ShadowDialog.getLatestDialog();
		View root = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : activity.getWindow().getDecorView();
		switch (step[0]) {
		case "click":
			click(find(root, arg));
			break;
		case "dialog":
			find(dialog.getWindow().getDecorView(), arg).performClick();
			break;
		case "type":
			String[] field = arg.split(" ", 2);
			((EditText) find(root, field[0])).setText(field.length > 1 ? field[1] : "");
			break;
		case "item":
			String[] at = arg.split(" ", 2);
			AdapterView<?> list = (AdapterView<?>) find(at.length > 1 ? find(root, at[1]) : root, "#list");
			if (list == null) {
				throw new IllegalArgumentException("no list on screen");
			}
			int position = Integer.parseInt(at[0]);
			View row = list.getChildAt(position - list.getFirstVisiblePosition());
			// a row below the shown part of the list: the row as the list shows it once scrolled to
			list.performItemClick(row != null ? row : list.getAdapter().getView(position, null, list), position, list.getItemIdAtPosition(position));
			break;
		case "menu":
			if (arg.equals("home")) {
				// the action bar's up/home item, titled as the bar is
				activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, new org.robolectric.fakes.RoboMenuItem(android.R.id.home).setTitle(activity.getTitle()));
			} else if (id(arg) != 0) {
				shadowOf(activity).clickMenuItem(id(arg));
			} else {
				activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, menuItem(activity, arg));
			}
			break;
		case "pick":
			shadowOf(activity).receiveResult(outside, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(arg).getAbsoluteFile())));
			break;
		case "tap":
			View target = find(root, arg);
			int[] xy = new int[2];
			target.getLocationInWindow(xy);
			float x = xy[0] + target.getWidth() / 2f;
			float y = xy[1] + target.getHeight() / 2f;
			long now = android.os.SystemClock.uptimeMillis();
			root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
			root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
			shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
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
						float dayX = (d + 0.5f) * week.getWidth() / days.length;
						week.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, dayX, week.getHeight() / 2f, 0));
						week.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, dayX, week.getHeight() / 2f, 0));
					}
				}
			}
			break;
		case "location":
			String[] latLng = arg.split(" ");
			android.location.Location fix = new android.location.Location(android.location.LocationManager.GPS_PROVIDER);
			fix.setLatitude(Double.parseDouble(latLng[0]));
			fix.setLongitude(Double.parseDouble(latLng[1]));
			fix.setTime(System.currentTimeMillis());
			shadowOf((android.location.LocationManager) activity.getSystemService(android.content.Context.LOCATION_SERVICE))
					.setLastKnownLocation(android.location.LocationManager.GPS_PROVIDER, fix);
			break;
		case "back":
			// as the Back key: down, then up (which calls onBackPressed unless the activity keeps the key)
			activity.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
			activity.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_BACK));
			break;
		case "start":
			String[] words = arg.split(" ");
			Intent intent = new Intent(activity, Class.forName("com.tordeno." + words[0]));
			for (int i = 1; i < words.length; i++) {
				String[] extra = words[i].split("=", 2);
				if (extra[1].matches("-?\\d+")) {
					intent.putExtra(extra[0], Integer.parseInt(extra[1]));
				} else {
					intent.putExtra(extra[0], extra[1]);
				}
			}
			activity.startActivity(intent);
			break;
		default:
			throw new IllegalArgumentException("unknown step: " + step[0]);
		}
	}

	/** The options menu item of that title, as the activity builds its menu (items without an id). */
	private MenuItem menuItem(Activity activity, String title) {
		Menu menu = new RoboMenu(activity);
		activity.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu);
		activity.onPreparePanel(Window.FEATURE_OPTIONS_PANEL, null, menu);
		for (int i = 0; i < menu.size(); i++) {
			if (title.equalsIgnoreCase(String.valueOf(menu.getItem(i).getTitle()))) {
				return menu.getItem(i);
			}
		}
		throw new IllegalArgumentException("no menu item " + title);
	}

	/** Clicks the view as a finger does: its first clickable ancestor, or the list row it is in, takes the click. */
	private void click(View view) {
		while (!view.isClickable() && view.getParent() instanceof View && !(view.getParent() instanceof AdapterView)) {
			view = (View) view.getParent();
		}
		if (!view.isClickable() && view.getParent() instanceof AdapterView) {
			AdapterView<?> list = (AdapterView<?>) view.getParent();
			int position = list.getPositionForView(view);
			list.performItemClick(view, position, list.getItemIdAtPosition(position));
		} else {
			view.performClick();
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
				: view.getId() > 0 && id(key) != 0 && view.getId() == id(key)
						|| view instanceof TextView && key.equalsIgnoreCase(((TextView) view).getText().toString().trim())
						|| (", " + view.getContentDescription()).toLowerCase().endsWith(", " + key.toLowerCase())) {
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
