/*
 * Runs one scripted menu session of Main.main on a freshly deleted workflow.db and checks that
 * each expected message appears.
 */
package com.cs321;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;

/**
 * Test of the command menu through Main.main, from an empty database
 */
public class MainTest {
    
    @Test
    public void menu() throws Exception {
        Files.deleteIfExists(Path.of("workflow.db"));
        // Form 7 is added and then repeated, lowercase review is rejected, 7 is taken from Review,
        // Approve is empty, 9 and x are bad options, abc is not a number and 3 quits.
        String input = "1\n7\nReview\n1\n7\nReview\n1\n8\nreview\n2\nReview\n2\nApprove\n9\nx\n1\nabc\n3\n";
        Console.assertShows(Console.run(input, () -> Main.main(new String[0])),
                "Workflow item added successfully!",
                "Error: Form ID already exists or is invalid.",
                "Error: Invalid Next Step.",
                "Next workflow item Form ID: 7",
                "No workflow items available with that status.",
                "Invalid option. Please try again.",
                "Error: Form ID must be a number.",
                "Goodbye!");
    }
}
