package com.cs321;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * Database Manager
 * Keeps the connection to the SQLite file that holds the workflow records
 */
public class DatabaseManager {
    
    private static final String DB_URL = "jdbc:sqlite:workflow.db";
    
    private Connection connection;
    
    /**
     * initializeDatabase Function
     * Creates the workflow table when it is not there yet; rows already queued stay
     */
    public void initializeDatabase() {
        String createQuery = "CREATE TABLE IF NOT EXISTS workflow_records ("
                + "wfid INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "form_id INTEGER NOT NULL, "
                + "next_step TEXT NOT NULL)";
        try (Statement stmt = getConnection().createStatement()) {
            stmt.executeUpdate(createQuery);
        } catch (SQLException e) {
            System.err.println("Database error in initializeDatabase: " + e.getMessage());
        }
    }
    
    /**
     * getConnection Function
     * Returns the kept connection, opening a new one when there is none or it was closed
     * 
     * @return an open connection to the workflow database
     */
    public Connection getConnection() throws SQLException {
        if (connection == null || connection.isClosed()) {
            connection = DriverManager.getConnection(DB_URL);
        }
        return connection;
    }
    
    /**
     * Close connection to database
     */
    public void closeConnection() {
        try {
            if (connection != null && !connection.isClosed()) {
                connection.close();
            }
        } catch (SQLException e) {
            System.err.println("Database error in closeConnection: " + e.getMessage());
        }
    }
}
