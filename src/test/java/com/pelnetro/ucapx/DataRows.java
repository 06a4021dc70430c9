package com.pelnetro.ucapx;

import com.pelnetro.ucap.db.Rows;
import com.pelnetro.ucap.platform.cache.user.User;
import com.pelnetro.ucap.session.Session;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.concurrent.Callable;
import java.util.stream.Stream;

/** Inserts the platform rows the platform data tests use, under fresh unids, and checks what a call left open. */
public class DataRows {

	/**
	 * Only touched inside the synchronized unid(), so two ids taken at the same nanoTime still
	 * differ.
	 */
	private static int seq;

	/** A new unid of 32 characters. */
	public static synchronized String unid() {
		String s = "D4" + Long.toHexString(System.nanoTime()) + (seq++);
		// Padded with zeros and cut to 32. Hex "1a2b3c4d5e6f" with seq 7 gives "D41A2B3C4D5E6F7"
		// followed by 17 zeros.
		return (s + "00000000000000000000000000000000").substring(0, 32).toUpperCase();
	}

	/** insert into table values (v1, v2, ...) */
	public static void row(String table, Object... values) {
		// There is no column list, so the values must match the table's column order and count.
		StringBuilder sb = new StringBuilder("insert into ").append(table).append(" values (");
		for (int i = 0; i < values.length; i++) {
			// null becomes SQL NULL. Every other value, numbers included, goes through Rows.q as
			// text.
			sb.append(i == 0 ? "" : ",").append(values[i] == null ? "NULL" : Rows.q(values[i].toString()));
		}
		Rows.update(sb.append(")").toString());
	}

	/** A new user's session in an app. */
	public static Session session(String appUnid) throws Exception {
		User user = new User();
		user.setUnid(unid());
		row("ucap_user", user.getUnid(), user.getUnid(), null, null, null, null, null);
		return new Session(user, appUnid);
	}

	/** Runs a call on an empty database, where every platform query fails. */
	public static <T> T onEmptyDatabase(Callable<T> call) throws Exception {
		System.setProperty("ucap.db.url", "jdbc:h2:mem:empty");
		try {
			return call.call();
		} finally {
			// Cleared in finally, so a throwing call still leaves the property unset for later
			// tests.
			System.clearProperty("ucap.db.url");
		}
	}

	/** The number of open connections to the platform database. */
	public static int connections() {
		return Integer.parseInt(Rows.column("select count(*) from information_schema.sessions").get(0));
	}

	/** How many of this process's open files are the given file (Linux /proc/self/fd). */
	public static long openHandles(File file) throws IOException {
		Path path = file.toPath().toRealPath();
		// Links in /proc/self/fd point to real paths, hence toRealPath above. A link that cannot
		// be read counts as no match.
		try (Stream<Path> fds = Files.list(Paths.get("/proc/self/fd"))) {
			return fds.filter(fd -> {
				try {
					return Files.readSymbolicLink(fd).equals(path);
				} catch (IOException e) {
					return false;
				}
			}).count();
		}
	}
}
