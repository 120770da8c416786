import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Build step: makes the database that the app ships as a zipped asset from the project's SQL text.
 * Usage: java -cp sqlite-jdbc.jar DatabaseZip.java SQL_FILE OUT_DIR DATABASE_NAME
 * Writes OUT_DIR/DATABASE_NAME.zip holding one entry named DATABASE_NAME.
 */
public class DatabaseZip {

	public static void main(String[] args) throws IOException, SQLException {
		File db = File.createTempFile("database", ".db");
		db.delete();
		try (Connection conn = DriverManager.getConnection("jdbc:sqlite:" + db.getAbsolutePath());
				Statement statement = conn.createStatement()) {
			conn.setAutoCommit(false);
			String sql = new String(Files.readAllBytes(new File(args[0]).toPath()), StandardCharsets.UTF_8);
			for (String part : sql.split(";\\s*(\\r?\\n|$)")) {
				if (!part.trim().isEmpty()) {
					statement.executeUpdate(part);
				}
			}
			conn.commit();
		}
		File outDir = new File(args[1]);
		outDir.mkdirs();
		try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(new File(outDir, args[2] + ".zip")))) {
			zip.putNextEntry(new ZipEntry(args[2]));
			Files.copy(db.toPath(), zip);
			zip.closeEntry();
		}
		db.delete();
	}
}
