/*
 * Keeps one JDBC connection to an HSQLDB database stored under the HistDbFacade path, or in memory
 * when that path is null. getInstance builds the single instance, whose constructor runs
 * upgradeSchema, so an older "nia" script is rewritten into "nia2" before connect opens it, then
 * registers a shutdown hook. connect recovers from lock-file and other SQL failures by deleting or
 * renaming files, switching to a timestamped database name and retrying, and falls back to an
 * in-memory database after MAX_RETRIES failures. shutdown writes the script, closes the connection
 * and copies any timestamped files back onto the "nia2" names.
 */
package com.ib.nia.histdb;

import com.ib.jolt.util.LogWriter;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.hsqldb.util.DatabaseManagerSwing;

public class HistDbManager {

	/**
	 * Bounds how many failed attempts connect may count in connectAttempts before it gives up on
	 * files and opens an in-memory database.
	 */
	private static final int MAX_RETRIES = 5;
	public static final String DB_NAME = "nia";
	public static final String BACKUP_DB_NAME = "nia2";
	private static HistDbManager instance = null;
	private Connection uniqueObsvnConnection = null;
	private boolean terminated = false;
	/**
	 * Starts as "nia2"; connect replaces it with "nia2_" plus the current milliseconds when a lock
	 * file can't be removed, and shutdown copies that database back onto "nia2".
	 */
	private String dbName = BACKUP_DB_NAME;
	/**
	 * Set true only after the in-memory fallback connects, and false after a file-based
	 * connection.
	 */
	private boolean inMemory = false;
	/**
	 * Reset to 0 after every successful connection, so the retry limit applies to each run of
	 * consecutive failures.
	 */
	private int connectAttempts = 0;

	/**
	 * Synchronized so concurrent callers share one instance; while testMode is set and no instance
	 * exists yet, it returns null.
	 */
	public static synchronized HistDbManager getInstance() {
		if (instance == null && !VolCurveKeyCodec.testMode) {
			instance = new HistDbManager();
		}
		return instance;
	}

	private HistDbManager() {
		// Must run before connect so the "nia2" script already holds the upgraded schema when
		// HSQLDB opens it.
		upgradeSchema(HistDbFacade.getInstance().getDbPath());
		if (connect() != null) {
			ShutdownHook shutdownHook = new ShutdownHook(this);
			Runtime.getRuntime().addShutdownHook(shutdownHook);
			try {
				Statement createStatement = uniqueObsvnConnection
						.createStatement();
				// Limits how long committed changes may stay unwritten in the HSQLDB log.
				createStatement.execute("SET WRITE_DELAY 1");
			} catch (SQLException e) {
				LogWriter.Error(this,
						"Abortive trying to set write delay", e);
			}
			if (!VolCurveKeyCodec.testMode) {
				return;
			}
		}
		LogWriter.Warn(this,
				"Abortive trying to connect nia in memory db!");
	}

	/**
	 * Returns the existing connection if there is one; otherwise it tries to open one, recursing
	 * after each cleanup step, and returns null when every recovery path fails.
	 */
	protected synchronized Connection connect() {
		if (!VolCurveKeyCodec.testMode && uniqueObsvnConnection == null) {
			if (!terminated) {
				String path = HistDbFacade.getInstance().getDbPath();
				LogWriter.Info(this, "connecting to NIA RDBMS...", path,
						dbName);

				try {
					Class.forName("org.hsqldb.jdbcDriver");
					uniqueObsvnConnection = DriverManager
							.getConnection("jdbc:hsqldb:"
									+ ((path == null) ? "mem:./"
											: path) + dbName, "sa", "");
					LogWriter.Info(this, "Connection done.",
							uniqueObsvnConnection.getMetaData()
									.getDatabaseProductVersion());
					connectAttempts = 0;
					inMemory = false;
				} catch (ClassNotFoundException cnf) {
					LogWriter.Fatal(this, "NIA db can't be started", cnf);
				} catch (SQLException sqle) {
					if (connectAttempts < MAX_RETRIES) {
						// Each failure is counted before any recursive retry, which bounds the
						// recursion: after five counted failures the next failing call takes the
						// in-memory branch.
						connectAttempts++;
						// Lock-file recovery is tried only when HSQLDB reports that another
						// process holds the database.
						if (sqle.getLocalizedMessage().startsWith(
								"The database is already in use by another process")) {
							if (path != null) {
								File lockFile = new File(path, dbName
										+ ".lck");
								if (lockFile.exists()) {
									try {
										boolean del = lockFile.delete();
										if (del) {
											LogWriter
													.Info(this,
															"LCK file was removed from the way");
											return connect();
										} else {
											// If delete fails, the lock is renamed to ".lck.old"
											// and that copy deleted; connect retries only if the
											// original ".lck" name is gone afterwards.
											boolean renamed = lockFile
													.renameTo(new File(path, dbName
															+ ".lck.old"));
											if (renamed) {
												new File(path, dbName + ".lck.old")
														.delete();
												LogWriter
														.Info(this,
																"LCK file was renamed, and tried to delete.");
												if (!new File(path, dbName
														+ ".lck").exists()) {
													return connect();
												}
												LogWriter
														.Info(this,
																"Abortive trying to remove with rename!");
											}
											// Thrown so that every unresolved lock case ends in
											// the catch below, which switches to a new database
											// name.
											throw new IOException(
													"failed lck removal");
										}
									} catch (IOException ior) {
										LogWriter
												.Warn(this, sqle);
										dbName = HistDbManager.BACKUP_DB_NAME
												+ "_"
												+ System.currentTimeMillis();
										LogWriter
												.Info(
														this,
														"LCK file is in the way and it can't be removed! Trying db renaming",
														dbName);
										try {
											// Seeds the new timestamped name from the "nia2"
											// ".bak" backups; copyFile also uses string
											// concatenation, so the path needs a trailing
											// separator here too.
											HistDbFacade.copyFile(path
													+ HistDbManager.BACKUP_DB_NAME
													+ ".script.bak", path
													+ dbName + ".script");
											HistDbFacade.copyFile(path
													+ HistDbManager.BACKUP_DB_NAME
													+ ".properties.bak", path
													+ dbName + ".properties");
											LogWriter
													.Debug(this,
															"Restoring backuped nia db files...");
											return connect();
										} catch (FileNotFoundException fnfe) {
											LogWriter
													.Info(this,
															"No existing nia db backup file, try with empty restart",
															connectAttempts);
											// With no backup, any leftover files under the new
											// name are removed so HSQLDB starts an empty database.
											deleteDbFiles(path);
											return connect();
										} catch (IOException ioe) {
											// Other copy errors are only logged; the connection
											// stays null and connect returns null without
											// retrying.
											LogWriter.Error(this,
													"Nia connection error",
													connectAttempts, sqle);
											LogWriter
													.Fatal(this,
															"NIA db can't be started");
										}
									}
								} else {
									// A lock error with no ".lck" file present is logged and not
									// retried, so connect returns null.
									LogWriter
											.Error(this,
													"Connection problem with user dir",
													path, connectAttempts, sqle);
								}
							} else {
								LogWriter
										.Error(this,
												"Connection problem, missing user directory",
												connectAttempts, sqle);
							}
						} else {
							LogWriter
									.Warn(this,
											"NIA db can't be started, unknown SQLException occured",
											connectAttempts, sqle);
							// Any other SQL error wipes the files of the current database name
							// before retrying, so its stored data is lost.
							deleteDbFiles(path);
							return connect();
						}
					} else {
						try {
							// Uses whatever dbName is current, which may be the timestamped one;
							// nothing from disk is loaded.
							uniqueObsvnConnection = DriverManager
									.getConnection("jdbc:hsqldb:mem:./"
											+ dbName, "sa", "");
							LogWriter
									.Warn(this,
											"Connection to in-memory db is done, former settings will not be used!",
											dbName);
							inMemory = true;
							connectAttempts = 0;
						} catch (SQLException err) {
							LogWriter
									.Fatal(this,
											"NIA db can't be started, maximum error no on connection obtained",
											MAX_RETRIES,
											"also the following in-memory error occured",
											sqle);
						}
					}
				}
			} else {
				// Once terminated is set, no connection is attempted and the current, null
				// connection is returned.
				LogWriter.Info(this,
						"Abortive trying to connect terminated NIA RDBMS...");
			}
		}
		return uniqueObsvnConnection;
	}

	/**
	 * Does nothing when "nia2.script" already exists or when no "nia.script" exists; otherwise it
	 * writes an upgraded copy as "nia2.script" and copies the properties file across.
	 */
	public static void upgradeSchema(String dbPath) {
		File scriptFile = new File(dbPath, BACKUP_DB_NAME + ".script");
		if (VolCurveKeyCodec.testMode || !scriptFile.exists()) {
			scriptFile = new File(dbPath, DB_NAME + ".script");
			if (VolCurveKeyCodec.testMode || scriptFile.exists()) {
				LogWriter.Info(HistDbManager.class,
						"Updating NIA db schema...");
			} else {
				return;
			}
		} else {
			LogWriter
					.Info(HistDbManager.class,
							"NIA2 db exists. Loading persisted NIA configs...");
			return;
		}

		try {
			BufferedReader br = new BufferedReader(new FileReader(scriptFile));
			String cur_line = null;
			PrintWriter pw = new PrintWriter(new BufferedWriter(
					new FileWriter(new File(dbPath, BACKUP_DB_NAME
							+ ".script"))));
			while ((cur_line = br.readLine()) != null) {
				if (VolCurveKeyCodec.testMode
						|| cur_line.startsWith("CREATE MEMORY")) {
					// Gives bare VARCHAR columns a length of 255, widens the listed value columns
					// to 5000 or 10000, and turns the TIMESTAMP column into BIGINT.
					cur_line = cur_line
							.replaceAll(" VARCHAR ", " VARCHAR(255) ")
							.replaceFirst("CFGVALUE VARCHAR\\(255\\)",
									"CFGVALUE VARCHAR(5000)")
							.replaceFirst("IRF VARCHAR\\(255\\)",
									"IRF VARCHAR(5000)")
							.replaceFirst("DIVIDEND VARCHAR\\(255\\)",
									"DIVIDEND VARCHAR(5000)")
							.replaceFirst("VOLCURVE VARCHAR\\(255\\)",
									"VOLCURVE VARCHAR(10000)")
							.replaceFirst("YIELD VARCHAR\\(255\\)",
									"YIELD VARCHAR(5000)")
							.replaceFirst("TIMESTAMP TIMESTAMP ",
									"TIMESTAMP BIGINT ");
					pw.println(cur_line);
				} else if (VolCurveKeyCodec.testMode
						|| cur_line.startsWith("INSERT INTO MODELVOLCURVES")) {
					// Finds a quoted "yyyy-MM-dd HH:mm:ss.f…" value so it can be replaced by epoch
					// milliseconds to match the BIGINT column.
					String regex = "(.*)'(\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}.\\d+)'(.*)";
					Matcher matcher = Pattern.compile(regex).matcher(cur_line);
					if (matcher.matches()) {
						try {
							// The date part is parsed in the default time zone; the digits after
							// index 20 are padded with "00" and cut to three, so ".5" adds 500 ms
							// and ".123456" adds 123 ms.
							cur_line = new StringBuilder(cur_line.length())
									.append(matcher.group(1))
									.append(new SimpleDateFormat(
											"yyyy-MM-dd HH:mm:ss")
											.parse(matcher.group(2)).getTime()
											+ Long.parseLong((matcher.group(2)
													.substring(20) + "00")
													.substring(0, 3)))
									.append(matcher.group(3)).toString();
						} catch (ParseException e) {
							LogWriter.Warn(HistDbManager.class,
									cur_line, e);
							// An unparsable row is written out as an empty line, dropping that
							// insert.
							cur_line = "";
						}
					}
					pw.println(cur_line);
				} else {
					pw.println(cur_line);
				}
			}
			br.close();
			pw.flush();
			pw.close();
			HistDbFacade.copyFile(dbPath + DB_NAME + ".properties", dbPath
					+ BACKUP_DB_NAME + ".properties");
		} catch (Throwable e) {
			LogWriter.Warn(HistDbManager.class,
					"Abortive trying to update NIA db schema...", e);
		}
	}

	/**
	 * Removes the four HSQLDB files of the current dbName; deleteFile skips files that don't
	 * exist.
	 */
	private void deleteDbFiles(String path) {
		deleteFile(new File(path, dbName + ".lck"));
		deleteFile(new File(path, dbName + ".log"));
		deleteFile(new File(path, dbName + ".script"));
		deleteFile(new File(path, dbName + ".properties"));
	}

	/**
	 * SHUTDOWN SCRIPT makes HSQLDB write its whole state into the script file before closing; the
	 * connection is set to null at the end even after an error, so a later connect can reopen it.
	 */
	protected synchronized void shutdown() {
		try {
			if (VolCurveKeyCodec.testMode || uniqueObsvnConnection == null) {
				LogWriter.Info(this, "NIA DB is already closed");
			} else if (VolCurveKeyCodec.testMode
					|| !uniqueObsvnConnection.isClosed()) {
				LogWriter.Info(this, "Shutdown NIA RDBMS");
				Statement stm = uniqueObsvnConnection.createStatement();
				stm.execute("SHUTDOWN SCRIPT");
				uniqueObsvnConnection.close();
				LogWriter.Info(this, "NIA DB Closed");
				if (VolCurveKeyCodec.testMode
						|| !BACKUP_DB_NAME.equals(dbName)) {
					String path;
					try {
						path = VolCurveKeyCodec.testMode ? BACKUP_DB_NAME
								: HistDbFacade.getInstance().getDbPath();
						HistDbFacade.copyFile(path + dbName + ".script", path
								+ BACKUP_DB_NAME + ".script");
						HistDbFacade.copyFile(path + dbName + ".properties",
								path + BACKUP_DB_NAME + ".properties");
						LogWriter.Info(this, "Nia db copy is restored", dbName);
						deleteFile(new File(path, dbName + ".lck"));
						deleteFile(new File(path, BACKUP_DB_NAME + ".lck"));
						deleteFile(new File(path, dbName + ".log"));
						deleteFile(new File(path, dbName + ".script"));
						deleteFile(new File(path, dbName + ".properties"));
					} catch (FileNotFoundException fnf) {
						LogWriter.Info(this,
								"Abortive trying to restore nia db copy");
					} catch (IOException e) {
						LogWriter.Error(this, e);
						if (VolCurveKeyCodec.testMode) {
							LogWriter.Info(this, "NIA DB is already closed");
						}
					}
				}
			} else {
				LogWriter.Info(this, "NIA DB is already closed");
			}
		} catch (SQLException e) {
			LogWriter.Error(this, e);
		}
		uniqueObsvnConnection = null;
	}

	/**
	 * Outside test mode a missing file is skipped silently; an existing file is deleted, success
	 * is logged as info and failure as a warning.
	 */
	private void deleteFile(File file) {
		boolean del = file.exists();
		if (!VolCurveKeyCodec.testMode) {
			if (!del) {
				return;
			}
			del = file.delete();
		}
		if (del) {
			LogWriter.Info(
					this,
					"file was removed from the way",
					file.getAbsolutePath(), file.getName());
			if (!VolCurveKeyCodec.testMode) {
				return;
			}
		}
		LogWriter.Warn(this,
				"Abortive trying to remove file ", file.getAbsolutePath(),
				file.getName());
	}

	/**
	 * CHECKPOINT makes HSQLDB write its current state to the script file; it does nothing when no
	 * connection is open, and SQL errors are only logged.
	 */
	public void checkpoint() {
		try {
			if (VolCurveKeyCodec.testMode || uniqueObsvnConnection != null) {
				Statement stm = uniqueObsvnConnection.createStatement();
				stm.execute("CHECKPOINT");
			}
		} catch (SQLException e) {
			LogWriter.Error(this, "RDBMS chechkpoint error", e);
		}
	}

	/**
	 * Opens HSQLDB's Swing manager in the same JVM, always on the "nia2" name even when connect
	 * switched dbName; a null path gives the in-memory URL.
	 */
	public void openManagerGui() {
		String path = HistDbFacade.getInstance().getDbPath();
		DatabaseManagerSwing
				.main(new String[] {
						"--url",
						"jdbc:hsqldb:"
								+ ((VolCurveKeyCodec.testMode || path != null) ? path
										: "mem:./") + BACKUP_DB_NAME, "--user",
						"sa", "--password", "" });

	}

	public boolean isConnected() {
		return uniqueObsvnConnection != null;
	}

	/**
	 * Package-level access to the live connection, which is null before connect succeeds or after
	 * shutdown.
	 */
	static Connection getConnection(HistDbManager manager) {
		return manager.uniqueObsvnConnection;
	}
}
