package com.sydevan.me.data.model;

/** A delivery instruction the user can pick for an order. */
public class Instructions {
    private String instructionText;

    public String getInstructionText() {
        return instructionText;
    }
}
