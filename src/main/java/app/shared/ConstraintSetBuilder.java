package app.shared;

import androidx.constraintlayout.widget.ConstraintSet;

/** A ConstraintSet: load a layout's constraints, then applyTo a ConstraintLayout to switch to them. */
public class ConstraintSetBuilder extends ConstraintSet {
}
