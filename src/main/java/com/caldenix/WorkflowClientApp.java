/*
 * Wraps the Workflow queue in a console client that offers either an interactive menu or, with the
 * argument demo, a scripted run. Each path reads input and calls addWorkflowItem or
 * getNextWorkflowItem, which forward to AddWFItem and GetNextWFItem. It then turns the integer
 * result into text with getAddStatusMessage or getRetrieveStatusMessage. One Workflow instance is
 * built in the constructor, shared by every call, and released by close once the chosen mode ends.
 */
package com.caldenix;

import com.cs321.Workflow;

import java.util.Scanner;

/**
 * Application that utilizes the Workflow API
 * Demonstrates how the API can be integrated into applications
 */
public class WorkflowClientApp {
    private Workflow workflow;
    
    /**
     * Building the Workflow creates its DatabaseManager and initializes the database, so setup
     * happens before any item is added or retrieved.
     */
    public WorkflowClientApp() throws Exception {
        workflow = new Workflow();
    }
    
    public int addWorkflowItem(int formId, String status) {
        // Returns 0 when stored and -1 for a step other than the exact strings Review, Approve or
        // Supervisor. It returns -2 for a form ID of zero or less, for an ID already queued under
        // any step, or for a database error.
        return workflow.AddWFItem(formId, status);
    }
    
    public int getNextWorkflowItem(String status) {
        // Removes and returns the form ID of the entry with the lowest wfid for that step; -1
        // means an unknown step, and -3 means an empty step or a database error.
        return workflow.GetNextWFItem(status);
    }
    
    public void close() {
        if (workflow != null) {
            workflow.closeConnection();
        }
    }
    
    /**
     * Returns a user-friendly message based on the status code from AddWFItem
     */
    public static String getAddStatusMessage(int statusCode) {
        switch (statusCode) {
            case 0:  return "Success";
            case -1: return "Invalid status (must be Review, Approve, or Supervisor)";
            // AddWFItem folds three cases into -2: a form ID of zero or below, a duplicate ID, and
            // a database error.
            case -2: return "Form ID already exists or is invalid";
            default: return "Unknown status code: " + statusCode;
        }
    }
    
    /**
     * Returns a user-friendly message based on the status code from GetNextWFItem
     */
    public static String getRetrieveStatusMessage(int statusCode) {
        // Any positive value is a form ID, since AddWFItem never stores IDs of zero or below.
        if (statusCode > 0) {
            return "Retrieved form ID: " + statusCode;
        } else if (statusCode == -1) {
            return "Invalid status (must be Review, Approve, or Supervisor)";
        } else if (statusCode == -3) {
            // GetNextWFItem also returns -3 when its query fails, so this text covers a database
            // error too.
            return "No items available with the specified status";
        } else {
            return "Unknown status code: " + statusCode;
        }
    }
    
    /**
     * Interactive demo menu
     */
    public void runInteractiveDemo() {
        Scanner scanner = new Scanner(System.in);
        boolean running = true;
        
        while (running) {
            System.out.println("\nWorkflow API - Interactive Menu");
            System.out.println("--------------------------------");
            System.out.println("1. Add workflow item");
            System.out.println("2. Get next workflow item");
            System.out.println("3. Run automated demo");
            System.out.println("4. Exit");
            System.out.print("\nEnter your choice: ");
            
            // Choices are compared as exact strings, so input such as " 1" or "1 " falls to the
            // invalid branch.
            String choice = scanner.nextLine();
            
            switch (choice) {
                case "1":
                    addWorkflowItemMenu(scanner);
                    break;
                case "2":
                    getWorkflowItemMenu(scanner);
                    break;
                case "3":
                    runAutomatedDemo();
                    break;
                case "4":
                    running = false;
                    break;
                default:
                    System.out.println("Invalid choice. Please try again.");
            }
        }
        
        System.out.println("Exiting Workflow API Demo.");
    }
    
    private void addWorkflowItemMenu(Scanner scanner) {
        System.out.println("\nAdd Workflow Item");
        System.out.println("-----------------");
        System.out.print("Enter form ID: ");
        
        int formId;
        try {
            // parseInt does not trim, so an entry like " 42" is rejected here and nothing reaches
            // the workflow.
            formId = Integer.parseInt(scanner.nextLine());
        } catch (NumberFormatException e) {
            System.out.println("Invalid form ID. Please enter a number.");
            return;
        }
        
        System.out.println("Valid statuses: Review, Approve, Supervisor");
        System.out.print("Enter status: ");
        // The status is passed unchanged and matched case-sensitively, so "review" comes back as
        // -1.
        String status = scanner.nextLine();
        
        int result = addWorkflowItem(formId, status);
        System.out.println("Result: " + getAddStatusMessage(result));
    }
    
    private void getWorkflowItemMenu(Scanner scanner) {
        System.out.println("\nGet Next Workflow Item");
        System.out.println("---------------------");
        System.out.println("Valid statuses: Review, Approve, Supervisor");
        System.out.print("Enter status: ");
        String status = scanner.nextLine();
        
        int result = getNextWorkflowItem(status);
        System.out.println("Result: " + getRetrieveStatusMessage(result));
    }
    
    /**
     * Run an automated demo of the workflow system
     */
    public void runAutomatedDemo() {
        System.out.println("\nRunning Automated Workflow Demo");
        System.out.println("-------------------------------");
        
        try {
            // Add some items
            System.out.println("1. Adding workflow items to Review stage");
            // Adds forms 1001, 1002 and 1003; if an earlier run left any of them queued, that add
            // reports -2 instead of Success.
            for (int i = 1; i <= 3; i++) {
                int formId = 1000 + i;
                int result = addWorkflowItem(formId, "Review");
                System.out.println("   - Form ID " + formId + ": " + getAddStatusMessage(result));
            }
            
            // Process review items
            System.out.println("\n2. Processing items through Review stage");
            int formId;
            // GetNextWFItem deletes each item it returns, which lets the same form ID pass the
            // uniqueness check when re-added under Approve. The loop ends on -3 once Review is
            // empty, and it also moves Review items the demo did not add.
            while ((formId = getNextWorkflowItem("Review")) > 0) {
                System.out.println("   - Processing form ID " + formId + " (Review)");
                addWorkflowItem(formId, "Approve");
            }
            
            // Process approve items
            System.out.println("\n3. Processing items through Approve stage");
            // Same hand-off one stage later: each Approve item is removed, then queued again under
            // Supervisor.
            while ((formId = getNextWorkflowItem("Approve")) > 0) {
                System.out.println("   - Processing form ID " + formId + " (Approve)");
                addWorkflowItem(formId, "Supervisor");
            }
            
            // Final stage
            System.out.println("\n4. Final supervisor review");
            // Items are deleted on retrieval and never re-added, so forms reaching this stage
            // leave the queue entirely.
            while ((formId = getNextWorkflowItem("Supervisor")) > 0) {
                System.out.println("   - Supervisor approved form ID " + formId);
                // Item is complete and not re-added to workflow
            }
            
            System.out.println("\nDemo completed successfully!");
            
        } catch (Exception e) {
            System.out.println("Error in demo: " + e.getMessage());
        }
    }
    
    /**
     * Main method to run the application
     */
    public static void main(String[] args) {
        System.out.println("Starting Workflow Client Application");
        System.out.println("===================================");
        
        try {
            WorkflowClientApp app = new WorkflowClientApp();
            
            if (args.length > 0) {
                // Matching ignores case, so demo or DEMO both start the automated run, which then
                // exits without showing the menu.
                if (args[0].equalsIgnoreCase("demo")) {
                    app.runAutomatedDemo();
                } else {
                    System.out.println("Unknown command: " + args[0]);
                    System.out.println("Available commands: demo");
                }
            } else {
                app.runInteractiveDemo();
            }
            
            // Reached after either mode or an unknown command; if the constructor throws, this is
            // skipped and the catch reports the error.
            app.close();
            
        } catch (Exception e) {
            System.out.println("Error initializing Workflow Client: " + e.getMessage());
            e.printStackTrace();
        }
    }
}
