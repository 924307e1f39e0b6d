/*
 * Runs a numbered console menu that adds items to, or takes the next item from, a single Workflow
 * until option 3 is chosen. Each choice is read with a hasNextInt guard and passed to a helper
 * that prompts for details, calls AddWFItem or GetNextWFItem, and maps the returned code to a
 * message. On exit, the database connection and the scanner are closed.
 */
package com.cs321;

import java.util.Scanner;

/**
 * Main application for Workflow Management System
 * Provides interactive command-line interface to manage workflow records
 */
public class Main {
    
    public static void main(String[] args) {
        System.out.println("Workflow Management System");
        System.out.println("==========================");
        
        try {
            Workflow workflow = new Workflow();
            Scanner scanner = new Scanner(System.in);
            boolean running = true;
            
            while (running) {
                System.out.println("\nOptions:");
                System.out.println("1. Add workflow item");
                System.out.println("2. Get next workflow item");
                System.out.println("3. Exit");
                System.out.print("Choose an option: ");
                
                // A non-numeric line is discarded and shown as an invalid option.
                if (!scanner.hasNextInt()) {
                    scanner.nextLine();
                    System.out.println("Invalid option. Please try again.");
                    continue;
                }
                int choice = scanner.nextInt();
                // Without this, the remainder of the choice line, at least its newline, would be
                // taken as the answer to the helper's next prompt.
                scanner.nextLine(); // consume newline
                
                switch (choice) {
                    case 1:
                        addWorkflowItem(workflow, scanner);
                        break;
                    case 2:
                        getNextWorkflowItem(workflow, scanner);
                        break;
                    case 3:
                        running = false;
                        break;
                    default:
                        System.out.println("Invalid option. Please try again.");
                }
            }
            
            // Reached only through option 3; at end of input, nextLine throws instead, which skips
            // this cleanup and goes to the catch.
            workflow.closeConnection();
            scanner.close();
            System.out.println("Goodbye!");
            
        } catch (Exception e) {
            System.err.println("Error: " + e.getMessage());
            e.printStackTrace();
        }
    }
    
    /**
     * Add a new workflow item
     */
    private static void addWorkflowItem(Workflow workflow, Scanner scanner) {
        System.out.print("Enter Form ID: ");
        // Same guard as the menu: a non-numeric line is discarded, and nothing is added.
        if (!scanner.hasNextInt()) {
            scanner.nextLine();
            System.out.println("Error: Form ID must be a number.");
            return;
        }
        int formId = scanner.nextInt();
        scanner.nextLine(); // consume newline
        
        System.out.print("Enter Next Step (Review/Approve/Supervisor): ");
        String nextStep = scanner.nextLine();
        
        // The codes follow AddWFItem, where -2 combines a nonpositive ID, an ID already queued
        // under any step, and a database error.
        int result = workflow.AddWFItem(formId, nextStep);
        
        switch (result) {
            case 0:
                System.out.println("Workflow item added successfully!");
                break;
            case -1:
                System.out.println("Error: Invalid Next Step. Use 'Review', 'Approve' or 'Supervisor'.");
                break;
            case -2:
                System.out.println("Error: Form ID already exists or is invalid.");
                break;
            default:
                System.out.println("Unknown error occurred.");
        }
    }
    
    /**
     * Get next workflow item for a step
     */
    private static void getNextWorkflowItem(Workflow workflow, Scanner scanner) {
        System.out.print("Enter Next Step (Review/Approve/Supervisor): ");
        String nextStep = scanner.nextLine();
        
        // -3 comes back both for a step with nothing queued and for a database error, so both
        // print the no-items message; -1, an unrecognised step, reaches the final error branch.
        int formId = workflow.GetNextWFItem(nextStep);
        
        if (formId > 0) {
            System.out.println("Next workflow item Form ID: " + formId);
        } else if (formId == -3) {
            System.out.println("No workflow items available with that status.");
        } else {
            System.out.println("Error retrieving next workflow item.");
        }
    }
}
