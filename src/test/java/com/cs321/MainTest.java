package com.cs321;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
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
        String input = "1\n7\nReview\n1\n7\nReview\n1\n8\nreview\n2\nReview\n2\nApprove\n9\n3\n";
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        InputStream in = System.in;
        PrintStream out = System.out;
        try {
            System.setIn(new ByteArrayInputStream(input.getBytes()));
            System.setOut(new PrintStream(output, true));
            Main.main(new String[0]);
        } finally {
            System.setIn(in);
            System.setOut(out);
        }
        String text = output.toString();
        assertTrue(text.contains("Workflow item added successfully!"), text);
        assertTrue(text.contains("Error: Form ID already exists or is invalid."), text);
        assertTrue(text.contains("Error: Invalid Next Step."), text);
        assertTrue(text.contains("Next workflow item Form ID: 7"), text);
        assertTrue(text.contains("No workflow items available with that status."), text);
        assertTrue(text.contains("Invalid option. Please try again."), text);
        assertTrue(text.contains("Goodbye!"), text);
    }
}
