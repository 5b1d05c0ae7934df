package com.ib.nia.histdb;

import com.ib.jolt.util.LogWriter;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

/**
 * Base of the history stores: each keeps its rows in one table of the NIA database, made on first
 * use, and reaches it through the manager's single connection. Values are always bound as
 * parameters. A failed statement is logged and reads as no rows.
 */
abstract class HistDbStore {
	private final String createSql;
	/**
	 * Set only after CREATE succeeds, so a failed create is tried again on the next statement.
	 */
	private boolean created;

	HistDbStore(String createSql) {
		this.createSql = createSql;
	}

	private Connection connection() throws SQLException {
		HistDbManager manager = HistDbManager.getInstance();
		// Without a manager or a connection every statement fails and is logged, and queries read
		// as no rows.
		Connection connection = manager == null ? null : HistDbManager.getConnection(manager);
		if (connection == null) {
			throw new SQLException("NIA db is not connected");
		}
		if (!created) {
			Statement statement = connection.createStatement();
			statement.execute(createSql);
			statement.close();
			created = true;
		}
		return connection;
	}

	private PreparedStatement prepare(String sql, Object[] params) throws SQLException {
		PreparedStatement statement = connection().prepareStatement(sql);
		for (int i = 0; i < params.length; i++) {
			// JDBC parameters are numbered from 1.
			statement.setObject(i + 1, params[i]);
		}
		return statement;
	}

	/** Runs an insert, update or delete. */
	void update(String sql, Object... params) {
		try {
			PreparedStatement statement = prepare(sql, params);
			statement.executeUpdate();
			statement.close();
		} catch (SQLException e) {
			LogWriter.Error(this, sql, e);
		}
	}

	/** The rows of a query, each as an array of its column values. */
	List query(String sql, Object... params) {
		List rows = new ArrayList();
		try {
			PreparedStatement statement = prepare(sql, params);
			ResultSet rs = statement.executeQuery();
			int columns = rs.getMetaData().getColumnCount();
			// Rows are copied out before the statement closes, since closing it also closes its
			// ResultSet.
			while (rs.next()) {
				Object[] row = new Object[columns];
				for (int i = 0; i < columns; i++) {
					row[i] = rs.getObject(i + 1);
				}
				rows.add(row);
			}
			statement.close();
		} catch (SQLException e) {
			// Rows read before a failure are still returned.
			LogWriter.Error(this, sql, e);
		}
		return rows;
	}

	/** The first column of the first row, or null when there is none. */
	Object queryValue(String sql, Object... params) {
		List rows = query(sql, params);
		// A first column that is SQL NULL also reads as null, the same as no row.
		return rows.isEmpty() ? null : ((Object[]) rows.get(0))[0];
	}
}
