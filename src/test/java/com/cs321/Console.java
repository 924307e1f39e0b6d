package com.cs321;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;

/**
 * Test helper that runs a program's main with typed input and reads what it printed
 */
public class Console {
    
    /**
     * Runs the program with the given input on System.in and returns its output
     */
    public static String run(String input, Runnable program) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        InputStream in = System.in;
        PrintStream out = System.out;
        try {
            System.setIn(new ByteArrayInputStream(input.getBytes()));
            System.setOut(new PrintStream(output, true));
            program.run();
        } finally {
            System.setIn(in);
            System.setOut(out);
        }
        return output.toString();
    }
    
    /**
     * Asserts that the output holds each of the expected texts
     */
    public static void assertShows(String output, String... expected) {
        for (String text : expected) {
            assertTrue(output.contains(text), "missing \"" + text + "\" in:\n" + output);
        }
    }
}
