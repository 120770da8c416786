/*
 * Collects the integer assignments from each id class source, gathers the names of every resource
 * found under the resource directories, and joins the two by type into aapt input. The "pinned"
 * map holds type to field name to value, and the "shipped" map holds type to field-style name to
 * resource name. The join step emits a public entry only where a field name has a shipped resource
 * of the same type. Every field of the "id" class is written to ids.xml and also shipped, so each
 * of those fields always gets a public entry.
 */
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Build step: writes values/ids.xml and values/public.xml so that aapt gives every shipped resource
 * whose name stands in one of the app's id classes the value that class holds.
 * Usage: java PublicIds.java OUT_RES_DIR ID_CLASS_DIR RES_DIR...
 */
public class PublicIds {

	/**
	 * Pairs of class file name in ID_CLASS_DIR and the resource type its fields pin; since pinned
	 * is a LinkedHashMap, this order is the order of types in public.xml.
	 */
	static final String[][] ID_CLASSES = { { "ViewIds", "id" }, { "StringResourceIds", "string" },
			{ "DrawableResources", "drawable" }, { "LayoutResources", "layout" }, { "StyleResources", "style" },
			{ "ColorResources", "color" }, { "AnimationRes", "anim" }, { "HotelRes", "array" } };

	/**
	 * Captures a name and a decimal or 0x hex value before a semicolon, e.g. "foo = 0x10;" gives
	 * ("foo", "0x10").
	 */
	static final Pattern FIELD = Pattern.compile("\\b([A-Za-z_][A-Za-z0-9_$]*)\\s*=\\s*(0x[0-9a-fA-F]+|\\d+)\\s*;");
	/**
	 * Opening tags of values entries; group 2 holds the attributes, searched below for name and
	 * type.
	 */
	static final Pattern VALUE = Pattern.compile(
			"<(string-array|integer-array|string|color|style|dimen|bool|integer|drawable|array|plurals|item)\\b([^>]*)>");
	static final Pattern NAME = Pattern.compile("\\bname=\"([^\"]+)\"");
	static final Pattern TYPE = Pattern.compile("\\btype=\"([^\"]+)\"");

	public static void main(String[] args) throws IOException {
		File out = new File(args[0], "values");
		out.mkdirs();
		// type -> (java name -> value)
		Map<String, Map<String, Long>> pinned = new LinkedHashMap<>();
		for (String[] idClass : ID_CLASSES) {
			String text = read(new File(args[1], idClass[0] + ".java"));
			Map<String, Long> values = new TreeMap<>();
			Matcher m = FIELD.matcher(text);
			while (m.find()) {
				// Long.decode reads "0x10" and "16" alike as 16; the TreeMap sorts by name and
				// keeps the last value for a repeated name.
				values.put(m.group(1), Long.decode(m.group(2)));
			}
			pinned.put(idClass[1], values);
		}
		// type -> (java name -> resource name) of every shipped resource
		Map<String, Map<String, String>> shipped = new TreeMap<>();
		StringBuilder ids = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
		// Declaring each id here lets aapt create it even when no layout defines it.
		for (String name : pinned.get("id").keySet()) {
			ids.append("\t<item type=\"id\" name=\"").append(name).append("\"/>\n");
			ship(shipped, "id", name);
		}
		for (int i = 2; i < args.length; i++) {
			File[] dirs = new File(args[i]).listFiles();
			if (dirs == null) {
				continue;
			}
			for (File dir : dirs) {
				// The qualifier is dropped, so "drawable-hdpi" and "drawable" both give
				// "drawable".
				String type = dir.getName().split("-")[0];
				File[] files = dir.listFiles();
				if (files == null) {
					continue;
				}
				for (File file : files) {
					if (type.equals("values")) {
						Matcher m = VALUE.matcher(read(file));
						while (m.find()) {
							Matcher name = NAME.matcher(m.group(2));
							if (!name.find()) {
								continue;
							}
							String tag = m.group(1);
							// An item takes its type from its type attribute; one without it is
							// skipped.
							if (tag.equals("item")) {
								Matcher itemType = TYPE.matcher(m.group(2));
								if (!itemType.find()) {
									continue;
								}
								tag = itemType.group(1);
							}
							// string-array and integer-array are filed under "array", the only
							// array type the id classes pin.
							ship(shipped, tag.endsWith("array") ? "array" : tag, name.group(1));
						}
					} else {
						// Strips the extension and any ".9", e.g. "icon.9.png" gives "icon".
						ship(shipped, type, file.getName().replaceFirst("(\\.9)?\\.[^.]+$", ""));
					}
				}
			}
		}
		StringBuilder pub = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
		for (Map.Entry<String, Map<String, Long>> type : pinned.entrySet()) {
			Map<String, String> names = shipped.get(type.getKey());
			if (names == null) {
				continue;
			}
			for (Map.Entry<String, Long> field : type.getValue().entrySet()) {
				// Field names with no shipped resource are left out; a value of 16 is written as
				// "0x10".
				String name = names.get(field.getKey());
				if (name != null) {
					pub.append("\t<public type=\"").append(type.getKey()).append("\" name=\"").append(name)
							.append("\" id=\"0x").append(Long.toHexString(field.getValue())).append("\"/>\n");
				}
			}
		}
		write(new File(out, "ids.xml"), ids.append("</resources>\n"));
		write(new File(out, "public.xml"), pub.append("</resources>\n"));
	}

	static void ship(Map<String, Map<String, String>> shipped, String type, String name) {
		// Dots become underscores in the key to match the Java field name, e.g. "Theme.App" under
		// "Theme_App", while the value keeps the resource name; the first sighting wins.
		shipped.computeIfAbsent(type, t -> new TreeMap<>()).putIfAbsent(name.replace('.', '_'), name);
	}

	static String read(File file) throws IOException {
		return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
	}

	static void write(File file, CharSequence text) throws IOException {
		Files.write(file.toPath(), text.toString().getBytes(StandardCharsets.UTF_8));
	}
}
