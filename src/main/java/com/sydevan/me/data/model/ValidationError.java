package com.sydevan.me.data.model;

/** Why a field's input is refused: left empty, or not matching its rule (pattern or length). */
public enum ValidationError {
    EMPTY_DATA,
    INCORRECT_LENGTH
}
