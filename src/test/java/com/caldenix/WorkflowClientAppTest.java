/*
 * Drives WorkflowClientApp.main through Console.run and checks its printed output, deleting
 * workflow.db before each test so no queued rows carry over from an earlier run.
 */
package com.caldenix;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.cs321.Console;
import com.cs321.Workflow;

/**
 * Tests of the client's demo and menu through WorkflowClientApp.main, each from an empty database
 */
public class WorkflowClientAppTest {
    
    @BeforeEach
    public void emptyDatabase() throws Exception {
        Files.deleteIfExists(Path.of("workflow.db"));
    }
    
    @Test
    public void automatedDemo() {
        String output = Console.run("", () -> WorkflowClientApp.main(new String[] {"demo"}));
        for (int formId = 1001; formId <= 1003; formId++) {
            Console.assertShows(output,
                    "Form ID " + formId + ": Success",
                    "Processing form ID " + formId + " (Review)",
                    "Processing form ID " + formId + " (Approve)",
                    "Supervisor approved form ID " + formId);
        }
        Console.assertShows(output, "Demo completed successfully!");
        
        Workflow workflow = new Workflow();
        // -3 means no item is waiting at that step, so all three queues being empty shows that the
        // demo carried every form through Review, Approve and Supervisor.
        assertEquals(-3, workflow.GetNextWFItem("Review"));
        assertEquals(-3, workflow.GetNextWFItem("Approve"));
        assertEquals(-3, workflow.GetNextWFItem("Supervisor"));
        workflow.closeConnection();
        
        Console.assertShows(Console.run("", () -> WorkflowClientApp.main(new String[] {"bogus"})),
                "Unknown command");
    }
    
    @Test
    public void interactiveMenu() {
        // Menu choice 1 adds form 55 at Supervisor, 1 with abc fails the number check, 2
        // Supervisor takes back 55, 2 Approve finds nothing, lowercase supervisor is rejected, 9
        // is not an option and 4 exits.
        String input = "1\n55\nSupervisor\n1\nabc\n2\nSupervisor\n2\nApprove\n2\nsupervisor\n9\n4\n";
        Console.assertShows(Console.run(input, () -> WorkflowClientApp.main(new String[0])),
                "Result: Success",
                "Invalid form ID. Please enter a number.",
                "Result: Retrieved form ID: 55",
                "Result: No items available with the specified status",
                "Result: Invalid status",
                "Invalid choice. Please try again.",
                "Exiting Workflow API Demo.");
    }
}
