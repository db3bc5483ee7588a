package app.core.lib.common.shared.util;

import androidx.transition.TransitionManager;

/** androidx's TransitionManager (beginDelayedTransition) under the name the profile calls it by. */
public class TransitionHelper extends TransitionManager {
}
