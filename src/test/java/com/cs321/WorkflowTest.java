/*
 * Checks Workflow's return codes and per-step queue order, starting each test without a
 * workflow.db file.
 */
package com.cs321;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Tests of the workflow queue through Workflow, each from an empty database
 */
public class WorkflowTest {
    
    @BeforeEach
    public void emptyDatabase() throws Exception {
        Files.deleteIfExists(Path.of("workflow.db"));
    }
    
    @Test
    public void queueAndTake() {
        Workflow w = new Workflow();
        assertEquals(0, w.AddWFItem(5, "Review"));
        assertEquals(0, w.AddWFItem(3, "Approve"));
        assertEquals(0, w.AddWFItem(4, "Review"));
        // Review yields 5 before 4 because items leave in the order they were added, not by form
        // ID, while Approve's 3 waits in its own queue.
        assertEquals(5, w.GetNextWFItem("Review"));
        assertEquals(3, w.GetNextWFItem("Approve"));
        assertEquals(4, w.GetNextWFItem("Review"));
        assertEquals(-3, w.GetNextWFItem("Review"));
        assertEquals(-3, w.GetNextWFItem("Approve"));
        w.closeConnection();
    }
    
    @Test
    public void errorCodes() {
        Workflow w = new Workflow();
        // -1 marks a status that does not match a step name's exact case, -2 a form ID of 0 or one
        // already queued even under another step, and -3 an empty queue.
        assertEquals(-1, w.AddWFItem(1, "review"));
        assertEquals(-1, w.GetNextWFItem("review"));
        assertEquals(-2, w.AddWFItem(0, "Review"));
        assertEquals(0, w.AddWFItem(1, "Review"));
        assertEquals(-2, w.AddWFItem(1, "Approve"));
        assertEquals(-3, w.GetNextWFItem("Approve"));
        w.closeConnection();
    }
    
    @Test
    public void queueIsKept() {
        Workflow first = new Workflow();
        first.AddWFItem(8, "Review");
        first.AddWFItem(2, "Review");
        first.closeConnection();
        
        // A new Workflow still sees the first object's items after that connection was closed, so
        // the queue is kept in the database file rather than in the object.
        Workflow second = new Workflow();
        assertEquals(8, second.GetNextWFItem("Review"));
        assertEquals(2, second.GetNextWFItem("Review"));
        second.closeConnection();
    }
}
