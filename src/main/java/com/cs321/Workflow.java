package com.cs321;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Workflow Management System
 */
public class Workflow {
    
    protected DatabaseManager dbManager;
    
    /**
     * Default Constructor
     * Initializes the database connection and creates the workflow table
     */
    public Workflow() {
        this.dbManager = new DatabaseManager();
        dbManager.initializeDatabase();
    }
    
    /**
     * AddWFItem Function
     * Adds a workflow item to the database
     * 
     * @param FormID - User identifier for form
     * @param NextStep - String of "Review", "Approve" or "Supervisor"
     * @return 0 on success, -1 for improper next step, -2 for other problem
     */
    public int AddWFItem(int FormID, String NextStep) {
        int ReturnCode = 0; // Assume success
        
        // Validate FormID
        if (FormID <= 0) {
            ReturnCode = -2;
            return ReturnCode;
        }
        
        // Validate NextStep
        if (!NextStep.equals("Review") && !NextStep.equals("Approve") && !NextStep.equals("Supervisor")) {
            ReturnCode = -1;
            return ReturnCode;
        }
        
        // Form IDs are unique across all steps: an ID still queued for one step cannot also be
        // queued for another until GetNextWFItem removes it.
        try (Connection conn = dbManager.getConnection()) {
            // Check if FormID already exists
            String checkQuery = "SELECT COUNT(*) FROM workflow_records WHERE form_id = ?";
            try (PreparedStatement checkStmt = conn.prepareStatement(checkQuery)) {
                checkStmt.setInt(1, FormID);
                ResultSet rs = checkStmt.executeQuery();
                // COUNT(*) always yields one row, so a false rs.next() is not expected here.
                if (rs.next() && rs.getInt(1) > 0) {
                    // FormID already exists
                    return -2;
                }
            }
            
            // Insert the workflow item into the database
            String insertQuery = "INSERT INTO workflow_records (form_id, next_step) VALUES (?, ?)";
            try (PreparedStatement insertStmt = conn.prepareStatement(insertQuery)) {
                insertStmt.setInt(1, FormID);
                insertStmt.setString(2, NextStep);
                insertStmt.executeUpdate();
            }
            
        } catch (SQLException e) {
            System.err.println("Database error in AddWFItem: " + e.getMessage());
            // Any SQL failure returns -2, the same code as a duplicate ID, so callers cannot tell
            // the two apart.
            ReturnCode = -2;
        }
        
        return ReturnCode;
    }
    
    /**
     * GetNextWFItem Function
     * Returns next item for assigned position and removes it from storage
     * 
     * @param NextStep - Position to find next item for
     * @return Form ID for the record, -1 for improper next step, or -3 for null result
     */
    public int GetNextWFItem(String NextStep) {
        int ReturnID = 0;
        
        // Validate NextStep
        if (!NextStep.equals("Review") && !NextStep.equals("Approve") && !NextStep.equals("Supervisor")) {
            return -1; // Invalid NextStep
        }
        
        try (Connection conn = dbManager.getConnection()) {
            // Start a transaction
            conn.setAutoCommit(false);
            
            // Select the oldest record for this step
            String selectQuery = "SELECT wfid, form_id FROM workflow_records WHERE next_step = ? ORDER BY wfid ASC LIMIT 1";
            try (PreparedStatement selectStmt = conn.prepareStatement(selectQuery)) {
                selectStmt.setString(1, NextStep);
                ResultSet rs = selectStmt.executeQuery();
                
                if (rs.next()) {
                    int wfid = rs.getInt("wfid");
                    ReturnID = rs.getInt("form_id");
                    
                    // Now delete using the wfid
                    String deleteQuery = "DELETE FROM workflow_records WHERE wfid = ?";
                    try (PreparedStatement deleteStmt = conn.prepareStatement(deleteQuery)) {
                        deleteStmt.setInt(1, wfid);
                        deleteStmt.executeUpdate();
                    }
                    
                    // Commit the transaction
                    conn.commit();
                } else {
                    // No records found, return null result code
                    ReturnID = -3;
                    // Nothing was changed, so this only ends the open transaction.
                    conn.rollback();
                }
            }
            
            // Reset auto-commit
            conn.setAutoCommit(true);
            
        } catch (SQLException e) {
            System.err.println("Database error in GetNextWFItem: " + e.getMessage());
            // A database error maps to -3, the same code as an empty queue.
            ReturnID = -3;
        }
        
        return ReturnID;
    }
    
    /**
     * Close connection to database
     */
    public void closeConnection() {
        if (dbManager != null) {
            dbManager.closeConnection();
        }
    }
    
    /**
     * Main method for testing purposes
     */
    public static void main(String[] args) {
        Workflow w = new Workflow();
        w.closeConnection();
    }
}
